package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.MyKitsHistoryResult;
import com.ixneren.reader.model.MyKitsResult;
import com.ixneren.reader.support.HornSendSuccessEvent;
import com.ixneren.reader.ui.adapter.MyKitsAdapter;
import com.ixneren.reader.ui.adapter.MyKitsHistoryAdapter;
import com.ixneren.reader.ui.contract.MyKitsHistoryContract;
import com.ixneren.reader.ui.contract.MyKitsListContract;
import com.ixneren.reader.ui.presenter.MyKitsHistoryPresenter;
import com.ixneren.reader.ui.presenter.MyKitsListPresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's kits: the free horns held, each of which opens the horn's first step with the kit,
 * and the horns already sent.
 */
@Deprecated
public class MyKitsActivity extends BaseActivity implements MyKitsListContract.View, MyKitsHistoryContract.View {

    @Inject
    public MyKitsListPresenter mListPresenter;
    @Inject
    public MyKitsHistoryPresenter mHistoryPresenter;

    public TextView mTvCount;
    public MyKitsAdapter mKits;
    public MyKitsHistoryAdapter mHistory;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyKitsActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_kits;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_my_kits_activity);
    }

    @Override
    public void initDatas() {
        mListPresenter.attachView(this);
        mHistoryPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        mTvCount = (TextView) findViewById(R.id.tv_kits_count);
        mKits = new MyKitsAdapter(mContext);
        mHistory = new MyKitsHistoryAdapter(mContext);
        list(R.id.rv_kits).setAdapter(mKits);
        list(R.id.rv_kits_history).setAdapter(mHistory);
        // a kit goes to the horn's first step, with what it allows
        mKits.setOnItemClickListener(position -> {
            MyKitsResult.DataBean kit = mKits.getItem(position);
            HornSendBean bean = new HornSendBean();
            bean.hornCount = mKits.getCount();
            bean.horn_user_id = kit.horn_user_id;
            bean.horn_time = kit.expire_at;
            HornStep1Activity.startActivity(mContext, bean);
        });
        showDialog();
        mListPresenter.getMyKitsList();
        mHistoryPresenter.getUsedList();
    }

    private RecyclerView list(int id) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        return list;
    }

    /** a horn sent from a kit: the kits and the horns sent as they now are */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hornSent(HornSendSuccessEvent event) {
        mListPresenter.getMyKitsList();
        mHistoryPresenter.getUsedList();
    }

    @Override
    public void showMyKitsList(MyKitsResult kitsResult) {
        mKits.clear();
        if (kitsResult.data != null) mKits.addAll(kitsResult.data);
        mTvCount.setText("可用喇叭" + mKits.getCount() + "个");
    }

    @Override
    public void showUsedList(List<MyKitsHistoryResult.DataBean> dataBeans) {
        mHistory.clear();
        mHistory.addAll(dataBeans);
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
        mListPresenter.detachView();
        mHistoryPresenter.detachView();
    }
}
