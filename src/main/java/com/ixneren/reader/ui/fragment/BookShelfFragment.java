/*
 * Runs the bookshelf screen: books stored locally through greenDAO are shown most recently read
 * first, in a list or a three-column grid, under a collapsing app bar that holds the user's
 * avatar, the monthly sign-in count and a sign-in button. configViews builds both layout managers,
 * loads mList and attaches the adapter, and initDatas registers for EventBus and requests sign-in
 * data. The presenter's results arrive in showUserBookshelf, which merges server chapter updates
 * into the stored rows, and in showSignBookShelfInfo, which sets the sign-in text. Events reload
 * the shelf, switch its layout, refresh user data or open the reward screen.
 */
package com.ixneren.reader.ui.fragment;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.core.shared.widget.recycler.decoration.DividerItemDecoration;

import app.util.PreferenceHelper;
import app.util.RequestHelper;
import app.util2.FileUtils2;
import app.util.BookRewardRouter;
import app.report.StatisticsTracker;
import app.core.common.util.UserManager;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.UserBookshelfResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.BookShelfDashangEvent;
import com.ixneren.reader.support.ChangeBookshelfMode;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserSignEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.adapter.BookShelfRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.BookshelfContract;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.ui.presenter.BookshelfPresenter;
import com.ixneren.reader.view.AppBarStateChangeListener;
import com.google.gson.Gson;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

public class BookShelfFragment extends BaseFragment implements BookshelfContract.View {

    public static final String TAG = BookShelfFragment.class.getSimpleName();
    @Inject
    public BookshelfPresenter mPresenter;
    @Bind(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    public BookShelfRecyclerViewAdapter adapter;
    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Both managers are created once in configViews and swapped on the same RecyclerView by
     * changeBookshelfStyle.
     */
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;

    /**
     * The adapter is constructed with this list, so reloads clear and refill it in place instead
     * of assigning a new list.
     */
    public List<BookShelf> mList = new ArrayList<>();

    @Bind(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.collapsing_toolbar_layout)
    public CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.iv_left)
    public ImageView iv_left;
    @Bind(R.id.tv_month_sign_count)
    public TextView tv_month_sign_count;
    @Bind(R.id.tv_sign)
    public TextView tv_sign;

    @OnClick(R.id.tv_sign)
    public void Sign() {
        // The analytics label follows the button's current text, 去签到 (go sign in) or otherwise 已签到
        // (signed in); the screen launch is then handed to RequestHelper.request as a callback.
        if (tv_sign.getText().toString().equals("去签到")) {
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shujia", "quqiandao"));
        } else {
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("shujia", "yiqiandao"));
        }
        RequestHelper.request(mContext, () -> SignDetailsActivity.startSignActivity(mContext, BookShelfFragment.class.getName()));
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBookshelfStyle(ChangeBookshelfMode mode) {
        // Mode 0 selects the linear list and any other value selects the three-column grid;
        // notifyDataSetChanged rebinds every item for the new layout.
        if (mode.mMode == 0) {
            mRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            mRecyclerView.setLayoutManager(gridLayoutManager);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void complete() {

    }

    private BookShelfDao getBookshelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    @Override
    public void configViews() {
        AppCompatActivity activity = (AppCompatActivity) mContext;
        mCommonToolbar.setOverflowIcon(mContext.getResources().getDrawable(R.drawable.btn_more_selector));
        DrawerLayout rootView = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        Glide.with(mContext)
                .load(R.drawable.profile_default_small_avator)
                .into(iv_left);

        mCollapsingToolbarLayout.setTitle("");
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        mCollapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        linearLayoutManager = new LinearLayoutManager(mContext);
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The initial load orders by last read time only, descending, and an empty shelf hides the
        // list view entirely.
        List<BookShelf> list = getBookshelfDao().queryBuilder().orderDesc(BookShelfDao.Properties.LastReaderTime).build().list();
        mList.addAll(list);
        if(list.size() == 0){
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter = new BookShelfRecyclerViewAdapter(mContext, mList, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Within this listener, only the fully expanded bar enables pull-to-refresh and
                // only the fully collapsed bar shows the 书架 (bookshelf) title; in between, refresh
                // is disabled and titles are cleared, and the collapsed case leaves the refresh
                // setting as it was.
                if (state == State.EXPANDED) {
                    swipeRefreshLayout.setEnabled(true);
                    mCollapsingToolbarLayout.setTitle("");
                    tv_title.setText("");
                } else if (state == State.COLLAPSED) {
                    mCollapsingToolbarLayout.setTitle("书架");
                    tv_title.setText("书架");
                } else {
                    tv_title.setText("");
                    swipeRefreshLayout.setEnabled(false);
                    mCollapsingToolbarLayout.setTitle("");
                }
            }
        });
        mRecyclerView.setItemAnimator(null);
        DividerItemDecoration did = new DividerItemDecoration(getResources().getColor(R.color.divide), 1, 0, 0);
        // No divider is drawn after the last book.
        did.setDrawLastItem(false);
        mRecyclerView.addItemDecoration(did);
        // Sets the avatar, then sends the server bookshelf request whose answer lands in
        // showUserBookshelf.
        setUserIcon();
        getUserBookshelf();
    }

    private void getUserBookshelf() {
        mPresenter.getUserBookshelfResult(UserManager.getInstance().getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BookShelfDashangEvent event) {
        if (event != null) {
            // The book id is passed on as a string, and mContext must be a MainActivity for the
            // cast to succeed.
            BookRewardRouter.openReward((MainActivity) mContext, event.getBookId() + "");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void initDatas() {
        // Pairs with unregistering in onDestroyView.
        EventBus.getDefault().register(this);
        refreshSignInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null)
            mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookshelf(RefreshBookshelfEvent event) {
        // Events that arrive before configViews has created the adapter are ignored.
        if (adapter != null) {
            // This reload adds add-to-shelf time as a tie-breaker after last read time; an empty
            // result hides the list and re-expands the app bar.
            List<BookShelf> list = getBookshelfDao().queryBuilder().orderDesc(BookShelfDao.Properties.LastReaderTime).orderDesc(BookShelfDao.Properties.AddShelfTime).build().list();
            if(list.size() == 0){
                mRecyclerView.setVisibility(View.GONE);
                if(appBarLayout != null){
                    appBarLayout.setExpanded(true);
                }
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            mRecyclerView.scrollToPosition(0);
            // After scrolling to the top, mList is refilled in place and the adapter redraws every
            // item.
            mList.clear();
            mList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserIconEvent event) {
        setUserIcon();
        getUserBookshelf();
        refreshSignInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignInfo(RefreshUserSignEvent event) {
        refreshSignInfo();
    }

    public void refreshSignInfo() {
        // With no positive user id, no request is made and the button simply reads 去签到 (go sign
        // in).
        if(UserManager.getInstance().getUserId() > 0){
            mPresenter.getSignBookShelfInfo();
        }else{
            tv_sign.setText("去签到");
        }
    }

    /**
     * Colors only the first occurrence of searchText with the main color; for text "abcabc" and
     * searchText "bc" the span covers indexes 1 to 3. Empty text or an empty search returns the
     * text unstyled.
     */
    private SpannableStringBuilder buildHighlightedText(String text, String searchText) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(searchText)) return ssb;
        if (text.contains(searchText)) {
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main))
                    , text.indexOf(searchText), text.indexOf(searchText) + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        // A failed request only stops the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A preference flag lets this run through at most once: after the flag is stored every later
     * call returns at once, while an empty book.txt or content that parses to null returns before
     * storing it, so the next call tries again.
     */
    private void initDefaultBookshelf() {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        if(preferenceHelper.getBoolean("initDefaultBookshelf", false)){
            return;
        }
        String book = FileUtils2.readFile("book.txt", mContext);
        if(TextUtils.isEmpty(book)){
            return;
        }
        Gson gson = new Gson();
        BookDetail data = gson.fromJson(book, BookDetail.class);
        if(data == null || data.data == null){
            return;
        }
        long bookId = data.data.id;
        List<BookShelf> list = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder()
                .where(BookShelfDao.Properties.Bookid.eq(Long.parseLong(bookId + ""))).build().list();
        if (list.size() == 0){
        }
        preferenceHelper.putBoolean("initDefaultBookshelf", true);
    }

    private void setUserIcon() {
        AcountInfoResult result = MainActivity.sAcountInfoResult;
        if (result != null) {
            // MainActivity's static account result decides the icon: when it is present, its
            // avatar URL is loaded circle-cropped; otherwise the default picture is loaded without
            // cropping.
            Glide.with(mContext).load(result.data.avatarUrl).transform(new GlideCircleTransform(mContext)).into(iv_left);
        } else {
            Glide.with(mContext).load(R.drawable.profile_default_small_avator).into(iv_left);
        }
    }

    @Override
    public void showSignBookShelfInfo(SignBookShelfDataBean result) {
        if (result == null)
            return;
        // day_coupon equal to 1 sets the button to 已签到 (signed in); any other value sets 去签到 (go
        // sign in).
        if (result.data.day_coupon == 1) {
            tv_sign.setText("已签到");
        } else {
            tv_sign.setText("去签到");
        }

        // For day 5 this reads "本月已累计签到5天 , " with a trailing separator. The host activity must
        // implement MainActivityContract.View, which receives the same result for its exit dialog
        // text.
        tv_month_sign_count.setText("本月已累计签到" + result.data.day + "天" + " , ");
        ((MainActivityContract.View)getActivity()).setExitDiaogText(result);
    }

    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }


    @Override
    public void showSignInfo(SignStatusResult result) {

    }

    @Override
    public void showSignResult(SignStatusResult result) {

    }

    @Override
    public void showUserBookshelf(UserBookshelfResult result) {
        // Recommendation info is handed to the adapter even when the data list is empty.
        if (result != null && result.recommend_info != null) {
            adapter.setRecommentInfo(result.recommend_info);
        }
        if (result != null && result.data != null && result.data.size() > 0) {
            boolean refresh = false;
            // Each server entry is matched to a local row by book id. A match with a different
            // last chapter id gets the new chapter id and name and is saved through the DAO. An
            // entry with no local row is not inserted; it only marks the list for a redraw.
            // Updating a matched row does not trigger the redraw on its own. For example, if local
            // book 10 is at chapter 5 and the server reports book 10 at chapter 7 plus book 20,
            // book 10 is updated to 7 and saved, and book 20 triggers notifyDataSetChanged.
            for (UserBookshelfResult.DataBean bean : result.data) {
                boolean isExist = false;
                Iterator<BookShelf> iterator = mList.iterator();
                while (iterator.hasNext()) {
                    BookShelf book = iterator.next();
                    if (book.getBookid() == bean.book_id) {
                        isExist = true;
                        if (book.getLastUpdateChatperId() != bean.last_update_chapter_id) {
                            book.setLastUpdateChatperId(bean.last_update_chapter_id);
                            book.setLastUpdateChatperName(bean.last_update_chapter_name);
                            getBookshelfDao().update(book);
                        }
                        break;
                    }
                }
                if (!isExist) {
                    refresh = true;
                }
            }
            initDefaultBookshelf();
            if (refresh) {
                adapter.notifyDataSetChanged();
            }
        }
        // List visibility and the spinner are reset on every call, including a null result.
        if(mList.size() == 0){
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }
}
