package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

import java.io.Serializable;

import app.util.ViewClickHelper;

/**
 * One day's reading recommendation: a book, its author and introduction, and a button to read it.
 */
public class DailyReadingFragment extends BaseFragment {

    public static DailyReadingFragment getInstance(Object item) {
        DailyReadingFragment fragment = new DailyReadingFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", (Serializable) item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_content_screen;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void attachView() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        UserBookshelf.DataBean.ShelfBean book = (UserBookshelf.DataBean.ShelfBean) getArguments().getSerializable("item");
        ((TextView) parentView.findViewById(R.id.tv_content_title)).setText(book.bookName + "　" + book.authorPenName);
        ((TextView) parentView.findViewById(R.id.tv_content_text)).setText(book.introduction);
        TextView read = (TextView) parentView.findViewById(R.id.tv_content_action);
        read.setText(R.string.daily_reading_read);
        read.setVisibility(View.VISIBLE);
        ViewClickHelper.setOnClick(read, v -> ReaderMainActivity.startActivity(mContext, book.bookId, 0, 0));
    }
}
