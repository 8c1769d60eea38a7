/*
 * Shows a paged book-list feed from BookListPresenter and opens each entry's URL in a web view,
 * with sharing data when the entry allows it. Loading starts right away in configViews rather than
 * waiting for visibility. Results are merged through a diff callback keyed on id. The fragment
 * also reports page-view info and sets a light status bar on each resume.
 */
package com.ixneren.reader.ui.fragment;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;

import butterknife.Bind;

import app.util.ChannelFeatureHelper;
import app.util.DiffHelper;
import app.util.StatusBarUtil;
import app.util.TabLayoutHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookListResult;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.adapter.BookListAdapter;
import com.ixneren.reader.ui.contract.BookListContract;
import com.ixneren.reader.ui.presenter.BookListPresenter;

public class TopicListFragment extends BaseRVFragment<BookListPresenter, BookListResult.BookListData>
        implements BookListContract.View {
    @Bind(R.id.rl_top)
    public View rl_top;

    public static TopicListFragment newInstance() {
        return new TopicListFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_topic_list;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        // The adapter must exist before onRefresh below, because the results are added to it.
        initAdapter(BookListAdapter.class, true, true);
        mRecyclerView.showProgress();
        // The first page is requested right after the progress view is shown. The view stays in
        // progress until showBookList or showError replaces it.
        onRefresh();
        TabLayoutHelper.adjustTabLayout(rl_top);
    }


    /**
     * 统计页面打开
     */
    @Override
    public ArrayMap<String, String> getPageInfo() {
        MainActivity activity = (MainActivity) getActivity();
        //界面不在前台不科学上传
        if (activity != null && activity.getCurrentTab() != 2) {
            return null;
        }
        ArrayMap<String, String> dMap = new ArrayMap<>();
        dMap.put("page_id", "14");
        dMap.put("page_name", "书单页面");
        return dMap;
    }

    @Override
    public void onItemClick(int position) {
        BookListResult.BookListData item = mAdapter.getItem(position);
        if (null == item) {
            return;
        }

        String share = item.share;
        // Only the exact value "1" enables sharing. The five share fields are copied into a
        // WebShareMode that goes with the URL.
        if (share != null && share.equals("1")) {
            WebShareMode webShareMode = new WebShareMode();
            webShareMode.share = item.share;
            webShareMode.shareUrl = item.shareUrl;
            webShareMode.sharetitle = item.sharetitle;
            webShareMode.sharecontent = item.sharecontent;
            webShareMode.shareicon = item.shareicon;
            WebViewActivity.startShareActivity(mContext, item.url, webShareMode);

        } else {
            WebViewActivity.startActivity(mContext, item.url + "");
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getBookList(start);
    }

    @Override
    public void onRefresh() {
        // The base refresh runs first, then the page resets to 1. Load-more continues from
        // whatever start the base class advances.
        super.onRefresh();
        start = 1;
        mPresenter.getBookList(start);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showBookList(BookListResult result) {
        addData(result.data, new DiffHelper.DiffCallback<BookListResult.BookListData>() {
            @Override
            public boolean isItemSame(BookListResult.BookListData oldData, BookListResult.BookListData newData) {
                // Identity is decided by id alone. Content is compared only by cover, so an entry
                // whose title changes but whose cover stays the same counts as unchanged.
                return TextUtils.equals(oldData.id, newData.id);
            }

            @Override
            public boolean isContentSame(BookListResult.BookListData oldData, BookListResult.BookListData newData) {
                return TextUtils.equals(oldData.cover, newData.cover);
            }
        });
    }

    @Override
    public void showError(Exception ex) {
        loaddingError();
    }

    @Override
    public void onResume() {
        super.onResume();
        // One of two paths sets dark status-bar text: the helper when the channel feature is
        // enabled, otherwise the window flags directly.
        if (ChannelFeatureHelper.isEnabled()) {
            StatusBarUtil.setLightMode(getActivity(), true);
        } else {
            Window window = getActivity().getWindow();
            //设置状态栏字体为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Runs on every resume, after the status bar is set.
        tracePageShow();
    }


}
