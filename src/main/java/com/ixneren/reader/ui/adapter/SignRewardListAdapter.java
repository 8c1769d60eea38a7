/*
 * Binds sign-in reward rows, each with a title, an intro, an optional special badge and a claim
 * button. The button's enabled and selected states and its text color come from the item's status
 * code. Those states are reset first, so a recycled row carries nothing over from the item it
 * showed before.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import com.ixneren.reader.R;
import com.ixneren.reader.model.NewUserSignResult;

public class SignRewardListAdapter extends BaseRecyclerAdapter<NewUserSignResult.DataBean.AwardStrBean> {
    public StringBuilder sb = new StringBuilder();
    public SparseArray<Integer> listKey = new SparseArray<>();


    public SignRewardListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<NewUserSignResult.DataBean.AwardStrBean>(parent, R.layout.item_sign_reward) {
            @Override
            public void setData(NewUserSignResult.DataBean.AwardStrBean bean) {
                super.setData(bean);
                holder.setText(R.id.tv_title, bean.title)
                        .setText(R.id.tv_content, bean.intro);
                TextView tvGet = (TextView) holder.getView(R.id.tv_get);
                // Both flags are reset before the switch because only status 2 disables and only
                // status 1 selects. Without the reset, a reused view would keep those states.
                tvGet.setEnabled(true);
                tvGet.setSelected(false);
                // is_highlight 0 hides the badge, and any other value shows it.
                if (bean.is_highlight == 0){
                    holder.setVisible(R.id.iv_sign_special,View.GONE);
                } else {
                    holder.setVisible(R.id.iv_sign_special,View.VISIBLE);
                }
                switch (bean.statusX) {
                    // Codes 0, 3 and any unknown value share the enabled, unselected look.
                    case 0:
                    case 3:
                    default:
                        tvGet.setText("");
                        tvGet.setTextColor(mContext.getResources().getColor(R.color.task_get_ed_title));
                        tvGet.setSelected(false);
                        break;
                    // Status 1: the button is selected and gets white text.
                    case 1:
                        tvGet.setText("");
                        tvGet.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvGet.setSelected(true);
                        break;
                    // Status 2: the button is disabled, so it cannot be tapped again.
                    case 2:
                        tvGet.setText("");
                        tvGet.setTextColor(mContext.getResources().getColor(R.color.task_get_ed));
                        tvGet.setEnabled(false);
                        break;
                }

            }
        };
    }


}
