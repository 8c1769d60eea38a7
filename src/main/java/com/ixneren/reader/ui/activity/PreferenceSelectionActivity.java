/*
 * Runs the full-screen step where the user ticks preferred book categories spread over pages of a
 * swiping pager, then moves on to PreLoginActivity. initDatas attaches the presenter and calls
 * refresh, which opens a blocking dialog and requests both the category pages and the boot config.
 * The presenter answers through showBooksClassification (stores mData and fills the pager),
 * saveConfigData, showError (shows the retry view) and complete. Tick changes arrive as
 * ChoosePreferenceSelectionEvent on the main thread; they update isChecked inside mData and the
 * selected-count label. The next-step button turns the ticked ids into a comma-separated
 * preference before leaving.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util.ViewClickHelper;
import app.util.PreferenceHelper;
import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.PreferenceSelectionData;
import com.ixneren.reader.support.ChoosePreferenceSelectionEvent;
import com.ixneren.reader.ui.adapter.PreferenceSelectionPagerAdapter;
import com.ixneren.reader.ui.contract.PreferenceSelectionContract;
import com.ixneren.reader.ui.presenter.PreferenceSelectionPresenter;
import com.ixneren.reader.view.indicator.ViewPagerIndicator;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 偏好设置选择
 */
public class PreferenceSelectionActivity extends BaseFullScreenActivity implements PreferenceSelectionContract.View {


    @Inject
    public PreferenceSelectionPresenter mPresenter;

    @Bind(R.id.tv_interest_title)
    public TextView mTvInterestTitle;

    @Bind(R.id.tv_choose_count)
    public TextView mTvChooseCount;

    @Bind(R.id.vp_book_sort)
    public ViewPager mVpBookSort;

    @Bind(R.id.viewpager_indicator)
    public ViewPagerIndicator mViewpagerIndicator;


    @Bind(R.id.tv_next_step)
    public TextView mTvNextStep;

    @Bind(R.id.ll_empty_view)
    public LinearLayout mLlEmptyView;

    @Bind(R.id.tv_retry)
    public TextView mTvRetry;

    public PreferenceSelectionPagerAdapter mBookSortPagerAdapter;

    /**
     * Time of the last back press that only showed the prompt. Starting at 0 means the first press
     * is always more than 2000 ms later, so it prompts rather than exits.
     */
    public long lastBackPressTime = 0;
    /**
     * Stays null until showBooksClassification runs. Every loop over it checks for null first, so
     * events and saving before data arrives do nothing.
     */
    public PreferenceSelectionData mData;

    @Override
    public int getLayoutId() {
        return R.layout.act_reader_peferenceselection;
    }

    @Override
    public void initToolBar() {

    }


    /**
     * Makes the dialog non-cancelable so it cannot be dismissed while both requests are in flight.
     * complete or showError dismisses it. The retry button calls this again.
     */
    private void refresh() {
        getDialog().setCancelable(false);
        showDialog();
        mPresenter.getBooksClassification();
        mPresenter.getBookConfig();
    }

    @Override
    public void configViews() {
        isLightStatusBar=true;
        super.configViews();
        setSwipeBackEnable(false);

        // Marks the category step as shown as soon as the screen is configured, whether or not
        // anything is ticked later.
        PreferenceHelper.getInstance().put("has_user_book_category", true);

        mVpBookSort.setOffscreenPageLimit(3);
        mVpBookSort.setPageMargin(50);
        // Shrinks pages vertically by distance from the centre: scaleY = 1 - 0.2·p². The centred
        // page (p = 0) keeps full height, a half-offset page is 0.95, and a neighbour at p = ±1 is
        // 0.8.
        mVpBookSort.setPageTransformer(true, (page, position) -> {
            float normalizedposition = Math.abs(position);
            page.setScaleY(1.0F - (float) (normalizedposition * normalizedposition * 0.2));
        });

        mBookSortPagerAdapter = new PreferenceSelectionPagerAdapter(getSupportFragmentManager());
        mVpBookSort.setAdapter(mBookSortPagerAdapter);

        mViewpagerIndicator.setFillColor(this.getResources().getColor(R.color.indicator_fill_color_gray));

        ViewClickHelper.setClickListener(mTvRetry, (View) -> refresh());
        ViewClickHelper.setClickListener(mTvNextStep, (View) -> {
            // The choices are written before navigating, so PreLoginActivity and later screens can
            // read user_book_category.
            saveUserPreference();

            PreLoginActivity.start(mContext);
        });
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        refresh();
    }

    /**
     * Walks every item of every page and appends each ticked id followed by a comma, then removes
     * the final comma. For example, ticked ids 3 and 7 give "3,7". If nothing is ticked, or mData
     * is null, nothing is written and any earlier stored value stays.
     */
    private void saveUserPreference() {
        StringBuilder stringBuilder = new StringBuilder();

        int i = 0, j = 0;
        while (mData != null && i < mData.pageData.size()) {
            for (j = 0; j < mData.pageData.get(i).itemData.size(); j++) {
                if (mData.pageData.get(i).itemData.get(j).isChecked) {
                    stringBuilder.append(mData.pageData.get(i).itemData.get(j).id);
                    stringBuilder.append(",");
                }
            }
            i += 1;
        }

        if (stringBuilder.toString().length() > 0) {
            stringBuilder.deleteCharAt((stringBuilder.length() - 1));
            PreferenceHelper.getInstance().put("user_book_category", stringBuilder.toString());
        }
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    /**
     * Exits only on a second press within 2000 ms of the prompted one. A slower second press just
     * shows the prompt again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            SnackbarUtil.showSnackbarOnCurrentActivity("再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * First pass sets isChecked on every item whose id matches the event, on any page. The second
     * pass recounts all ticked items instead of adjusting a running total, so the label stays
     * right even if the same id appears on several pages. For example, two ticked items give
     * "已选:2".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookChosen(ChoosePreferenceSelectionEvent event) {
        int i = 0, j = 0;
        while (mData != null && i < mData.pageData.size()) {
            for (j = 0; j < mData.pageData.get(i).itemData.size(); j++) {
                if (event.mId == mData.pageData.get(i).itemData.get(j).id) {
                    mData.pageData.get(i).itemData.get(j).isChecked = event.mIsChecked;
                }
            }

            i += 1;
        }

        i = 0;
        j = 0;
        int count = 0;
        while (mData != null && i < mData.pageData.size()) {
            for (j = 0; j < mData.pageData.get(i).itemData.size(); j++) {
                if (mData.pageData.get(i).itemData.get(j).isChecked) {
                    count += 1;
                }
            }

            i += 1;
        }

        mTvChooseCount.setText(String.format("已选:%d", count));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PreferenceSelectionActivity.class));
    }


    /**
     * Stores the boot config as a Gson JSON string under BOOT_CONFIG, so it can be rebuilt later
     * from preferences.
     */
    @Override
    public void saveConfigData(BootConfigData bootConfigData) {
        Gson gson = new Gson();
        PreferenceHelper.getInstance().put("BOOT_CONFIG", gson.toJson(bootConfigData));
    }

    /**
     * Replacing mData here makes later tick events and saving work on the newly loaded pages. The
     * indicator is connected only after the adapter has its data.
     */
    @Override
    public void showBooksClassification(PreferenceSelectionData data) {
        mData = data;
        mBookSortPagerAdapter.setData(mData.pageData);
        mViewpagerIndicator.setUpWithViewPager(mVpBookSort);

        mLlEmptyView.setVisibility(View.GONE);
        mVpBookSort.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the pager for the empty view, whose retry button re-runs refresh.
     */
    @Override
    public void showError(Exception e) {
        dismissDialog();

        mLlEmptyView.setVisibility(View.VISIBLE);
        mVpBookSort.setVisibility(View.GONE);
    }

}
