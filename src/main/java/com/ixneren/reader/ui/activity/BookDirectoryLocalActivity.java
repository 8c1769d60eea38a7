package com.ixneren.reader.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.view.ContentRows;

import app.client.core.ui.reader.chapter.ChapterPaginator;
import app.util.RxUtils;
import io.reactivex.Observable;

/**
 * Directory of a local book (the reader's file, INTENT_FILEPATH): its chapters as the reader splits
 * the file; a chapter opens the reader there.
 */
public class BookDirectoryLocalActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_content_screen;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        String filePath = getIntent().getStringExtra(BookDirectoryActivity.INTENT_FILEPATH);
        RxUtils.subscribe(Observable.fromCallable(() -> ChapterPaginator.readLocalDirectory(filePath)),
                new SampleProgressObserver<BookDirectoryList>() {
                    @Override
                    public void onNext(BookDirectoryList data) {
                        ((TextView) findViewById(R.id.tv_content_title)).setText(data.data.bookName);
                        LinearLayout rows = (LinearLayout) findViewById(R.id.ll_content_rows);
                        for (ChaptersBean chapter : data.data.volumes.get(0).chapters) {
                            ContentRows.add(rows, chapter.chapterName, v -> {
                                ReaderMainActivity.startActivity(mContext, -1, chapter.chapterId, 0, filePath);
                                finish();
                            });
                        }
                    }
                });
    }
}
