package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.PreferenceHelper;
import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.FreeBooksData;
import com.ixneren.reader.ui.contract.GetFreeBooksContract;
import com.ixneren.reader.ui.presenter.GetFreeBooksPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Free books for a new user: the books offered, of which the user ticks up to the number that
 * may still be taken, and the button that takes them. The list comes with the Intent
 * (MainActivity.showFreeBuyBooks) or is loaded again.
 */
public class GetFreeBooksActivity extends BaseActivity implements GetFreeBooksContract.View {

    public static final String FREE_BOOKS = "freeBooks";

    @Inject
    public GetFreeBooksPresenter mPresenter;

    public LinearLayout mBooks;
    public TextView mTip;
    public TextView mGet;
    public int mCanBuyCount;
    public final List<CheckBox> mChecks = new ArrayList<>();

    public static void start(Context context, Object freeBooks) {
        Intent intent = new Intent(context, GetFreeBooksActivity.class);
        if (freeBooks instanceof Serializable) {
            intent.putExtra(FREE_BOOKS, (Serializable) freeBooks);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_get_free_books;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_get_free_books_activity);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        mBooks = (LinearLayout) findViewById(R.id.ll_free_books);
        mTip = (TextView) findViewById(R.id.tv_free_books_tip);
        mGet = (TextView) findViewById(R.id.tv_get_free_books);
        mGet.setOnClickListener(v -> {
            List<String> ids = new ArrayList<>();
            for (CheckBox check : mChecks) {
                if (check.isChecked()) ids.add(String.valueOf(check.getTag()));
            }
            if (ids.isEmpty()) {
                SnackbarUtil.showSnackbarOnCurrentActivity("请选择要领取的书籍");
                return;
            }
            showDialog();
            mPresenter.buyFreeBook(TextUtils.join(",", ids));
        });
        Serializable given = getIntent().getSerializableExtra(FREE_BOOKS);
        if (given instanceof FreeBooksData) {
            showFreeBooks((FreeBooksData) given);
        } else {
            showDialog();
            mPresenter.getFreeBooks();
        }
    }

    @Override
    public void showFreeBooks(FreeBooksData freeBooks) {
        mBooks.removeAllViews();
        mChecks.clear();
        if (freeBooks == null || freeBooks.data == null || freeBooks.data.books == null) return;
        mCanBuyCount = freeBooks.data.freeBuyInfo == null ? 0 : freeBooks.data.freeBuyInfo.canBuyCount;
        mTip.setText("可免费领取" + mCanBuyCount + "本");
        for (FreeBooksData.Book book : freeBooks.data.books) {
            CheckBox check = new CheckBox(mContext);
            check.setText(book.bookName);
            check.setTag(book.id);
            check.setEnabled(book.isEnable && !book.freeBuyed);
            // no more ticks than books that may still be taken
            check.setOnCheckedChangeListener((button, checked) -> {
                if (checked && checkedCount() > mCanBuyCount) button.setChecked(false);
            });
            mChecks.add(check);
            mBooks.addView(check);
        }
    }

    private int checkedCount() {
        int n = 0;
        for (CheckBox check : mChecks) {
            if (check.isChecked()) n++;
        }
        return n;
    }

    @Override
    public void showBuyFreeBooksResult(BaseBean baseBean) {
        PreferenceHelper.getInstance().put("can_free_buy_books", false);
        SnackbarUtil.showSnackbarOnCurrentActivity("领取成功，已放入书架");
        finish();
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
