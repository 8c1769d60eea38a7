package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.util.RxUtils;
import app.util.SnackbarUtil;
import app.util2.FileUtils2;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.utils.Constant;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

/**
 * Managing the bookshelf: the shelf's books, in the shelf's order, each with a tick; the ticked
 * ones are removed from the user's shelf on the server (deleteBookshelf, ids comma-separated),
 * then from the local shelf with their cached chapters. A local book leaves the local shelf only.
 */
public class ManageBookshelfActivity extends BaseActivity {

    @Inject
    public BookApi mBookApi;

    public LinearLayout mBooks;
    public final List<CheckBox> mChecks = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ManageBookshelfActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_manage_bookshelf;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_manage_bookshelf_activity);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        mBooks = findViewById(R.id.ll_shelf_books);
        findViewById(R.id.tv_delete_books).setOnClickListener(v -> deleteChecked());
        showBooks();
    }

    private BookShelfDao dao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    /** The shelf's books in the order the shelf shows them. */
    public void showBooks() {
        mBooks.removeAllViews();
        mChecks.clear();
        List<BookShelf> books = dao().queryBuilder()
                .orderAsc(BookShelfDao.Properties.Priority)
                .orderDesc(BookShelfDao.Properties.Set_top_time)
                .orderDesc(BookShelfDao.Properties.LastReaderTime)
                .orderDesc(BookShelfDao.Properties.Last_update_chapter_time)
                .orderDesc(BookShelfDao.Properties.AddShelfTime)
                .build().list();
        for (BookShelf book : books) {
            CheckBox check = new CheckBox(mContext);
            check.setText(book.getBookname());
            check.setTag(book);
            mChecks.add(check);
            mBooks.addView(check);
        }
    }

    public void deleteChecked() {
        List<BookShelf> local = new ArrayList<>();
        List<BookShelf> server = new ArrayList<>();
        for (CheckBox check : mChecks) {
            if (!check.isChecked()) continue;
            BookShelf book = (BookShelf) check.getTag();
            if (book.getIsLocalBook()) local.add(book);
            else server.add(book);
        }
        if (local.isEmpty() && server.isEmpty()) {
            SnackbarUtil.showToast(getString(R.string.manage_bookshelf_none));
            return;
        }
        dao().deleteInTx(local);
        if (server.isEmpty()) {
            deleted(getString(R.string.manage_bookshelf_deleted));
            return;
        }
        List<String> ids = new ArrayList<>();
        for (BookShelf book : server) ids.add(String.valueOf(book.getBookid()));
        RxUtils.subscribe(mBookApi.deleteBookshelf(TextUtils.join(",", ids)), new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                for (BookShelf book : server) {
                    try {
                        FileUtils2.deleteFile(new File(Constant.BOOK_CACHE_PATH + book.getBookid() + File.separator));
                    } catch (IOException e) {
                        Logger.e(e, "");
                    }
                }
                dao().deleteInTx(server);
                deleted(getString(R.string.manage_bookshelf_deleted));
            }

            @Override
            public void onError(ApiException e) {
                deleted(e.getDisplayMessage());
            }
        });
    }

    /** Tells what became of the deletion; the shelf and this list show what is left. */
    private void deleted(String message) {
        SnackbarUtil.showToast(message);
        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
        showBooks();
    }
}
