package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.OrderPriceData;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.service.ChapterDownloadService;
import com.ixneren.reader.support.SuccessSubscribeEvent;
import com.ixneren.reader.ui.contract.ChapterDownloadContract;
import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloading a book's chapters: the book's chapters to tick, the price of the ticked ones not
 * yet bought, and the download, which subscribes those first and then caches every ticked
 * chapter through ChapterDownloadService.
 */
public class ChapterDownloadActivity extends BaseActivity implements ChapterDownloadContract.View {

    @Inject
    public ChapterDownloadPresenter mPresenter;
    public long bookId;
    public String title;
    public BookDirectoryList mDirectory;
    public final List<ChaptersBean> mChapters = new ArrayList<>();
    public ListView lv_chapters;
    public TextView tv_order_price;
    public TextView tv_chapter_download;

    public static void startActivity(Context context, Object bookId, Object title) {
        Intent intent = new Intent(context, ChapterDownloadActivity.class);
        intent.putExtra("bookId", String.valueOf(bookId));
        intent.putExtra("title", String.valueOf(title));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_download;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        String name = getIntent().getStringExtra("title");
        tv_title.setText(TextUtils.isEmpty(name) ? getString(R.string.screen_chapter_download_activity)
                : getString(R.string.screen_chapter_download_activity) + "《" + name + "》");
    }

    @Override
    public void initDatas() {
        bookId = Long.parseLong(getIntent().getStringExtra("bookId").trim());
        title = getIntent().getStringExtra("title");
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        lv_chapters = findViewById(R.id.lv_chapters);
        tv_order_price = findViewById(R.id.tv_order_price);
        tv_chapter_download = findViewById(R.id.tv_chapter_download);
        lv_chapters.setOnItemClickListener((parent, view, position, id) -> requestPrice());
        tv_chapter_download.setOnClickListener(v -> download());
        showDialog();
        mPresenter.getBookDirectory(bookId);
    }

    @Override
    public void showBookDirectory(BookDirectoryList bookDirectory) {
        mDirectory = bookDirectory;
        mChapters.clear();
        if (bookDirectory.data != null && bookDirectory.data.volumes != null) {
            for (Volume volume : bookDirectory.data.volumes) {
                if (volume.chapters != null) {
                    mChapters.addAll(volume.chapters);
                }
            }
            if (TextUtils.isEmpty(title) || "null".equals(title)) {
                title = bookDirectory.data.bookName;
            }
        }
        List<String> rows = new ArrayList<>();
        for (ChaptersBean chapter : mChapters) {
            rows.add(chapter.chapterName + "  " + (needsBuying(chapter) ? chapter.price + "书币" : chapter.price > 0 ? "已购" : "免费"));
        }
        lv_chapters.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, rows));
        for (int i = 0; i < rows.size(); i++) {
            lv_chapters.setItemChecked(i, true);
        }
        requestPrice();
    }

    private static boolean needsBuying(ChaptersBean chapter) {
        return chapter.free != 1 && chapter.price > 0;
    }

    private List<ChaptersBean> checkedChapters() {
        List<ChaptersBean> checked = new ArrayList<>();
        SparseBooleanArray positions = lv_chapters.getCheckedItemPositions();
        for (int i = 0; i < mChapters.size(); i++) {
            if (positions != null && positions.get(i)) {
                checked.add(mChapters.get(i));
            }
        }
        return checked;
    }

    private List<Long> chaptersToBuy() {
        List<Long> ids = new ArrayList<>();
        for (ChaptersBean chapter : checkedChapters()) {
            if (needsBuying(chapter)) {
                ids.add(chapter.chapterId);
            }
        }
        return ids;
    }

    /** Asks for the price of the ticked chapters that are not bought yet. */
    private void requestPrice() {
        List<Long> ids = chaptersToBuy();
        if (ids.isEmpty()) {
            tv_order_price.setText("已选" + checkedChapters().size() + "章，无需购买");
            tv_chapter_download.setText("下载");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        params.put("chapterIds", TextUtils.join(",", ids));
        params.put("productTypeId", "1");
        params.put("count", ids.size() + "");
        mPresenter.getOrderPrice(params);
    }

    @Override
    public void showOrderPrice(OrderPriceData price) {
        if (price.data == null) {
            return;
        }
        tv_order_price.setText("已选" + checkedChapters().size() + "章，需购买" + chaptersToBuy().size() + "章：共"
                + price.data.totalPrice + "书币");
        tv_chapter_download.setText("购买并下载");
    }

    private void download() {
        if (checkedChapters().isEmpty()) {
            SnackbarUtil.showSnackbarOnCurrentActivity("请选择要下载的章节");
            return;
        }
        List<Long> ids = chaptersToBuy();
        if (ids.isEmpty()) {
            startDownload();
        } else {
            showDialog();
            mPresenter.subscribe(bookId, ids);
        }
    }

    @Override
    public void successSubscribe(OrderInfoResult result) {
        hideDialog();
        for (ChaptersBean chapter : checkedChapters()) {
            chapter.free = 1;
        }
        EventBus.getDefault().post(new SuccessSubscribeEvent());
        startDownload();
    }

    /** One ChapterDownloadService start per ticked chapter, counted under the book as the reader does. */
    private void startDownload() {
        Map<String, HashMap<String, Integer>> sourceCounts = ReaderApplication.getInstance().sourceCounts;
        if (!sourceCounts.containsKey(bookId + "")) {
            sourceCounts.put(bookId + "", new HashMap<String, Integer>());
        }
        HashMap<String, Integer> counts = sourceCounts.get(bookId + "");
        long last = 0;
        for (ChaptersBean chapter : checkedChapters()) {
            if (!counts.containsKey(chapter.chapterId + "")) {
                counts.put(chapter.chapterId + "", 0);
            }
            Intent intent = new Intent(mContext, ChapterDownloadService.class);
            intent.putExtra(ChapterDownloadService.BOOK_ID, bookId);
            intent.putExtra(ChapterDownloadService.CHAPTER_ID, chapter.chapterId);
            intent.putExtra(ChapterDownloadService.CHAPTER_UPDATE_TIME, chapter.updateTime);
            intent.putExtra(ChapterDownloadService.BOOK_NAME, title);
            intent.putExtra(ChapterDownloadService.DOWNLOAD_TYPE, 3);
            startService(intent);
            last = chapter.chapterId;
        }
        ReaderApplication.getInstance().timestamps.put(bookId + "", last);
        tv_order_price.setText("开始下载" + checkedChapters().size() + "章");
        tv_chapter_download.setText("下载中");
        SnackbarUtil.showSnackbarOnCurrentActivity("开始下载");
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).getDisplayMessage())) {
            tv_order_price.setText(((ApiException) e).getDisplayMessage());
        }
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
