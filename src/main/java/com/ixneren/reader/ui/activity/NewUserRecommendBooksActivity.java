package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.RecommendBooks;
import com.ixneren.reader.ui.contract.MengXinUserRecommendBooksContract;
import com.ixneren.reader.ui.presenter.MengXinUserRecommendBooksPresenter;

import javax.inject.Inject;

/**
 * Books recommended to a new user (OverallGiftDialogActivity's new-user gift): one batch at a
 * time, "换一批" loads the next; a book opens its detail page.
 */
@Deprecated
public class NewUserRecommendBooksActivity extends BaseActivity implements MengXinUserRecommendBooksContract.View {

    @Inject
    public MengXinUserRecommendBooksPresenter mPresenter;

    public LinearLayout mBooks;
    public int mScreen = 1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NewUserRecommendBooksActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_new_user_recommend_books;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_new_user_recommend_books_activity);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        mBooks = (LinearLayout) findViewById(R.id.ll_recommend_books);
        findViewById(R.id.tv_change_books).setOnClickListener(v -> {
            showDialog();
            mPresenter.getRecommendBooks(++mScreen);
        });
        showDialog();
        mPresenter.getRecommendBooks(mScreen);
    }

    @Override
    public void showRecommendBooks(RecommendBooks recommendBooks) {
        mBooks.removeAllViews();
        if (recommendBooks == null || recommendBooks.data == null) return;
        for (RecommendBooks.Book book : recommendBooks.data) {
            TextView row = new TextView(mContext);
            row.setText(book.bookName);
            row.setOnClickListener(v -> BookDetailActivity.startActivity(mContext, book.bookId, book.bookName, 0));
            mBooks.addView(row);
        }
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
