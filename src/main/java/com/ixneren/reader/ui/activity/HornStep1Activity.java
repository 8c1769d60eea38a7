/*
 * Lets the user choose content and a style for a horn message before moving on to
 * HornStep2Activity. initDatas reads the HornSendBean extra, attaches the presenter and prepares a
 * looping slide animation, and configViews must follow it because it starts that animation and
 * sends requests. With no bean passed, one is created and showMyKitsList fills it from the user's
 * kits. showHornInfo loads horn info into the adapter and the preview, and a HornSendSuccessEvent
 * closes the screen.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.util.ImageLoader;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.HornSendSuccessEvent;
import com.ixneren.reader.ui.adapter.HornStep1Adapter;
import com.ixneren.reader.ui.contract.HornStep1Contract;
import com.ixneren.reader.ui.presenter.HornStep1Presenter;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class HornStep1Activity extends BaseRVActivity<HornData.DataBean> implements HornStep1Contract.View {

    @Bind(R.id.ll_empty)
    public LinearLayout mEmptyView;
    @Bind(R.id.tv_click_retry)
    public TextView mTvRetry;
    @Bind(R.id.iv_style_bg)
    public TextView mIvStyleBg;
    @Bind(R.id.next_step)
    public TextView mTvNextStep;


    @Inject
    public HornStep1Presenter mPresenter;

    public HornStep1Adapter mAdapter;
    /**
     * Set while a pull-to-refresh request is pending, so further refreshes are ignored; complete
     * and showError clear it.
     */
    public boolean isRefresh = false;

    public static final String MYKITS = "myKits";
    public HornSendBean mHornSendBean;
    public TranslateAnimation mAnimation;
    public ArrayList<String> mImgUrlList;

    public static void startActivity(Context context, HornSendBean kitBean) {
        Intent intent = new Intent(context, HornStep1Activity.class);
        intent.putExtra(MYKITS, kitBean);
        context.startActivity(intent);
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void complete() {
        dismissDialog();
        isLoadFinish = true;
        isRefresh = false;
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        mAdapter = new HornStep1Adapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // A bean from the intent is used as is; without one, a fresh bean is created and the kit
        // list is requested to fill in its count, expiry and user id.
        if (mHornSendBean == null) {
            mHornSendBean = new HornSendBean();
            showDialog();
            mPresenter.getMyKitsList();
        }

        mAdapter.setMyKits(mHornSendBean);

        mIvStyleBg.startAnimation(mAnimation);


        // When the adapter reports a new style, the preview shows its text over the style image,
        // and an empty image URL or a null drawable falls back to the default horn background.
        mAdapter.setStyleChangeListener((img, content) -> {
            mIvStyleBg.setText(content);
            if (TextUtils.isEmpty(img)) {
                mIvStyleBg.setBackground(getResources().getDrawable(R.drawable.horn_moren));
            } else {
                ImageLoader.loadDrawable(mContext, img, new SampleProgressObserver<Drawable>() {
                    @Override
                    public void onNext(Drawable drawable) {
                        if (drawable != null) {
                            mIvStyleBg.setBackground(drawable);
                        } else {
                            mIvStyleBg.setBackground(getResources().getDrawable(R.drawable.horn_moren));
                        }
                    }
                });
            }
        });

        // Retry shows the progress dialog and asks for horn info again; showHornInfo hides the
        // empty view only when both lists have entries.
        ViewClickHelper.click(mTvRetry, view -> {
            showDialog();
            mPresenter.getHornInfo();
        });
        ViewClickHelper.click(mTvNextStep, view -> HornStep2Activity.startActivity(mContext, mAdapter.getHornInfo()));

        mPresenter.getHornInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_hornstep1;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(HornSendSuccessEvent event) {
        finish();
    }

    @Override
    public void initDatas() {
        mHornSendBean = (HornSendBean) getIntent().getSerializableExtra(MYKITS);
        mPresenter.attachView(this);
        // Slides the preview horizontally from one parent width right to one parent width left, at
        // linear speed over 10 seconds, repeated 1024 more times.
        mAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        LinearInterpolator lir = new LinearInterpolator();
        mAnimation.setInterpolator(lir);
        mAnimation.setRepeatCount(1024);
        mAnimation.setDuration(10000);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("发布喇叭");
    }

    @Override
    public void onDestroy() {
        // The animation is cleared before the base teardown, and the presenter is detached only if
        // injection supplied one.
        mIvStyleBg.clearAnimation();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Ignored before configViews has created the adapter or while an earlier refresh is still
        // pending.
        if (mAdapter == null) {
            return;
        }
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        mPresenter.getHornInfo();
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception ex) {
        dismissDialog();
        isRefresh = false;
        isLoadFinish = true;
        mRecyclerView.setRefreshing(false);
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showHornInfo(HornData datas) {
        // Both lists need entries; otherwise the adapter keeps its earlier data.
        if (datas.data.content.lists.size() == 0 || datas.data.style.lists.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setDatas(datas);
        // Empty content or style lists show the empty view above. The first entry of each is the
        // initial preview.
        mIvStyleBg.setText(datas.data.content.lists.get(0).content);

        // Collects every style image URL in list order, and the preview background starts from the
        // first style's image, falling back to the default when it loads as null.
        mImgUrlList = new ArrayList<>();
        for (int i = 0; i < datas.data.style.lists.size(); i++) {
            mImgUrlList.add(datas.data.style.lists.get(i).img);
        }

        ImageLoader.loadDrawable(mContext, datas.data.style.lists.get(0).img, new SampleProgressObserver<Drawable>() {
            @Override
            public void onNext(Drawable drawable) {
                if (drawable != null) {
                    mIvStyleBg.setBackground(drawable);
                } else {
                    mIvStyleBg.setBackground(getResources().getDrawable(R.drawable.horn_moren));
                }
            }


        });

    }

    @Override
    public void showMyKitsList(MyKitsResult result) {
        dismissDialog();
        // hornCount is the number of kits returned, possibly zero; expiry time and horn user id
        // come only from the first kit and stay unset when the list is empty.
        mHornSendBean.hornCount = result.data.size();
        if (result.data.size() > 0) {
            mHornSendBean.horn_time = result.data.get(0).expire_at;
            mHornSendBean.horn_user_id = result.data.get(0).horn_user_id;
        }


    }
}
