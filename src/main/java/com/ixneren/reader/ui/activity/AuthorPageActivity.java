/*
 * Shows an author's page in a full-screen list under a transparent status bar. configViews reads
 * the author id from the intent, starts a swipe-refresh load through the presenter, and adds a
 * scroll listener that gives the toolbar a background and title once the header has scrolled under
 * it. The presenter answers through showBookAuthor, which installs a new adapter for the data. It
 * also calls complete or showError, and each of these marks loading finished and stops the
 * spinner. A login-finished event reloads the author with the same id.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import app.util.StatusBarUtil;
import app.util.UiUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AuthorPageData;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.ui.adapter.AuthorPageRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.AuthorPageContract;
import com.ixneren.reader.ui.dialog.BenefitPackage;
import com.ixneren.reader.ui.presenter.AuthorPagePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class AuthorPageActivity extends BaseFullScreenActivity implements AuthorPageContract.View {
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    public AuthorPagePresenter authorPagePresenter;

    public BenefitPackage benefitPackage;
    public static final String INTENT_ID = "authorId";
    public static final String INTENT_INDEX = "index";
    public static final String INTENT_TITLE = "title";
    public String authorId, title;
    public int index;
    public SwipeRefreshLayout.OnRefreshListener listener;

    public static void startActivity(Context context, String authorId, String title, int index) {
        Intent intent=new Intent(context,AuthorPageActivity.class);
        intent.putExtra(INTENT_ID,authorId);
        intent.putExtra(INTENT_TITLE,title);
        intent.putExtra(INTENT_INDEX,index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_page;
    }

    @Override
    public void configViews() {
        super.configViews();
        // The extras are read here, before the first load below uses authorId.
        authorId=getIntent().getStringExtra(INTENT_ID);
        title=getIntent().getStringExtra(INTENT_TITLE);
        index=getIntent().getIntExtra(INTENT_INDEX,0);
        decodeView = getWindow().getDecorView();
        // A fully transparent status bar color lets the page header show through the status bar
        // view.
        statusBarColor = 0x00000000;
        statusBarView = StatusBarUtil.createStatusBarView(this, statusBarColor);
        showStatusBar();
        // Lets the content draw behind the status bar, so the header reaches the top of the
        // screen.
        decodeView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        listener= () -> {
            authorPagePresenter.getAuthorInfo(authorId);
        };
        swipeRefreshLayout.setOnRefreshListener(listener);
        // Posted so the spinner is set after layout, and only if the load has not already finished
        // by then.
        swipeRefreshLayout.post(() -> {
            if (!isLoadFinish) {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // Calls the listener directly to start the first load; the pull gesture only triggers
        // later refreshes.
        listener.onRefresh();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滚过头部后显示标题栏背景和标题
                int scroll = UiUtils.getScrollOffset(recyclerView);
                // Example: with a 600 px header and a 150 px toolbar, the toolbar stays clear
                // until the scroll offset reaches 450.
                if (scroll < recyclerView.getChildAt(0).getHeight() - mCommonToolbar.getHeight()) {
                    // The background null checks make each switch happen once, not on every scroll
                    // event.
                    if (mCommonToolbar.getBackground() != null) {
                        mCommonToolbar.setBackground(null);
                        tv_title.setText("");
                    }
                } else if (mCommonToolbar.getBackground() == null) {
                    mCommonToolbar.setBackgroundResource(R.color.common_bg);
                    tv_title.setText("作者主页");
                }
            }
        });
    }

    @Override
    public void initDatas() {
        authorPagePresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.titlebar_back_white_icon);
        tv_title.setText("");
    }

    @Override
    public void onDestroy() {
        if (authorPagePresenter != null) {
            authorPagePresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showBookAuthor(AuthorPageData authorPageData) {
        // Each result builds a fresh adapter rather than updating the existing one.
        AuthorPageRecyclerViewAdapter authorPageRecyclerViewAdapter = new AuthorPageRecyclerViewAdapter(mContext, authorPageData);
        recyclerView.setAdapter(authorPageRecyclerViewAdapter);
    }

    @Override
    public void showError(Exception exception) {
        // Setting the flag lets the posted spinner task skip showing the spinner when the load has
        // already ended.
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void complete() {
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEndFinish(LoginEndEvent loginEndEvent) {
        // Reloads the author after a login, reusing the id read from the intent.
        authorPagePresenter.getAuthorInfo(authorId);
    }
}
