/*
 * Shows one type of message, the type passed to newInstance, in a paged list. It loads 20 items
 * per request through MessagePresenter, which calls back into the View methods here. Clicking an
 * item opens its content or target and reports it read, while markAllRead and showReadResult
 * together mark every loaded item read and clear the static unread counters. A delete arrives as a
 * DeleteMsgEvent on the EventBus, goes to the presenter and comes back through onDelMsg. The
 * EventBus registration made in initDatas is undone in onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.support.DeleteMsgEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.ui.activity.NoticeDetailActivity;
import com.ixneren.reader.ui.adapter.MessageAdapter;
import com.ixneren.reader.ui.contract.MessageCenterContract;
import com.ixneren.reader.ui.presenter.MessagePresenter;
import com.ixneren.reader.utils.Constant;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterFragment extends BaseRVFragment<MessagePresenter, Messages.Message> implements MessageCenterContract.View {

    public static final String TYPE = "type";//类型
    public int mType;
    public boolean mMarkAllReadIsClick;

    @Inject
    public MessagePresenter presenter;

    public boolean mDeleteData = true;

    /**
     * The type is kept in the arguments bundle so initDatas can read it back; showReadResult
     * treats 1 as announcements and any other value as notifications.
     */
    public static MessageCenterFragment newInstance(int type) {
        MessageCenterFragment fragment = new MessageCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {
        initAdapter(MessageAdapter.class, true, true);
        mRecyclerView.showEmpty();
        TextView emptyMessage = (TextView) mRecyclerView.getEmptyView().findViewById(R.id.tv_empty_text);
        emptyMessage.setText("暂时还没有消息哦~");
        // The first page is requested as soon as the adapter exists, and the request uses mType,
        // which initDatas reads from the arguments.
        onRefresh();
    }

    @Override
    public void initDatas() {
        presenter.attachView(this);
        mType = getArguments().getInt(TYPE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void complete() {
        hideDialog();
        if (mRecyclerView != null) mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        loaddingError();
    }

    @Override
    public void showMessageList(Messages data) {
        if(mAdapter == null || data == null) return;

        addData(data.data.lists);

        // Paging stops once the loaded items reach the server total: with totalNum 45, pages of
        // 20, 20 and 5 bring the count to 45 and stopMore is called.
        if (mAdapter.getCount() >= data.data.totalNum) {
            mAdapter.stopMore();
        }
    }

    @Override
    public void showReadResult(BaseBean data) {
        // Acts only on a success code while the flag set by markAllRead is up, and the flag is
        // cleared only after such a success.
        if (data.status.code == 0 && mMarkAllReadIsClick) {
            if (mAdapter != null) {
                List<Messages.Message> allData = mAdapter.getRealAllData();
                if (allData != null) {
                    Iterator<Messages.Message> iterator = allData.iterator();
                    while(iterator.hasNext()){
                        Messages.Message message = iterator.next();
                        message.isread = -1;
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // This tab's own counter is subtracted from the total before it is zeroed: a total
                // of 7 with 3 announcements leaves 4 for type 1.
                if (mType == 1) {
                    Constant.sUnreadTotalCount -= Constant.sUnreadAnnouncementCount;
                    Constant.sUnreadAnnouncementCount = 0;
                } else {
                    Constant.sUnreadTotalCount -= Constant.sUnreadNotificationCount;
                    Constant.sUnreadNotificationCount = 0;
                }
                EventBus.getDefault().post(new UpdateMyMessageEvent());
            }
            mMarkAllReadIsClick = false;
        }
    }

    @Override
    public void onDelMsg(BaseBean data, String msgId) {
        List<Messages.Message> allData = mAdapter.getRealAllData();
        for (int i = 0, size = allData.size(); i < size; i++) {
            Messages.Message temp = allData.get(i);
            // Ids are compared as strings because msgId arrives as a String. The loop must break
            // right after the removal, since size was cached and the later indices would run past
            // the end of the shortened list.
            if (msgId.equals("" + temp.id)) {
                allData.remove(temp);
                mAdapter.notifyItemRemoved(i);
                SnackbarUtil.showSnackbarOnCurrentActivity("删除成功");
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelMsgEvent(DeleteMsgEvent data) {
        // The dialog shown here is hidden again by complete or showError once the presenter
        // finishes.
        showDialog();
        mPresenter.delMessage(data.msgId);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mDeleteData = true;
        presenter.getMessageList(start, 20, mType);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mDeleteData = false;
        loadMessageData();
    }

    private void loadMessageData() {
        if (mAdapter != null) {
            presenter.getMessageList(start, 20, mType);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (mAdapter == null || mAdapter.getAllData() == null || position < 0) {
            return;
        }
        final Messages.Message item = mAdapter.getAllData().get(position);
        if (item == null) return;
        // A message without a target shows its content in NoticeDetailActivity, with the title
        // chosen by type; otherwise the target string is handed to TypeParse.
        if (TextUtils.isEmpty(item.target))
            NoticeDetailActivity.startActivity(mContext, mType == 1 ? "公告详情" : "通知详情", "", "", item.content);//加载消息详情
        else
            TypeParse.parseTarget(mContext, item.target);

        // An unread item (isread 0) is reported with its id and flag 0, then set to -1 locally so
        // it shows as read without waiting for the server.
        if (item.isread == 0) {
            presenter.sendReadMessage(mType, item.id, 0);
            item.isread = -1;
            mAdapter.notifyDataSetChanged();
        }
    }

    public void markAllRead(int type) {
        // Id 0 with flag 1 asks about the whole type, and the flag set here lets showReadResult
        // apply the response to every loaded item.
        mPresenter.sendReadMessage(type, 0, 1);
        mMarkAllReadIsClick = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows each time the screen comes back to the front.
        if(mAdapter  != null) mAdapter.notifyDataSetChanged();
    }
}
