/*
 * Builds one row per hobby group, titled with the first entry's site_name, and fills it at bind
 * time with a grid of borderless check boxes for the group's categories. The selected category ids
 * live in listKey, which every row shares. After each tap, the whole set is written into sb as a
 * comma-separated list and posted as a PreferenceSetEvent. Pre-selection comes from each entry's
 * statusX flag when the entry is first bound.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import app.util.DensityUtil;
import app.util.ViewClickUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.support.PreferenceSetEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreferenceListAdapter extends BaseRecyclerAdapter<List<UserHobbyRequest.DataBean.ChannelBean>> {
    /**
     * Reused buffer for the posted string; it is cleared and rebuilt on every tap.
     */
    public StringBuilder sb = new StringBuilder();
    /**
     * Maps selected category ids to 1, and only the keys matter. SparseArray keeps its keys in
     * ascending order, so the posted list is sorted; ticking 12 and then 3 posts "3,12".
     */
    public SparseArray<Integer> listKey = new SparseArray<>();

    public PreferenceListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<List<UserHobbyRequest.DataBean.ChannelBean>>(parent, R.layout.item_preference_list) {

            @Override
            public void setData(List<UserHobbyRequest.DataBean.ChannelBean> data) {
                super.setData(data);
                // Each group must hold at least one entry, since the title is read from the first.
                holder.setText(R.id.tv_title, data.get(0).site_name);

                // 获取要显示的标签数量
                int listCount = data.size();
                // At most two rows of four slots are built, so a group displays only its first
                // eight categories and later entries are not shown.
                int rowMaxCount = 4;
                int columnCount = 2;

                LinearLayout layout = (LinearLayout) holder.getItemView().findViewById(R.id.ll_container);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(layoutParams);

                // index值，用于循环添加文本
                int index = 0;

                int sizeHot = listCount;

                // Views from the previous binding are removed first, because holders are recycled
                // and the grid is rebuilt on every bind.
                layout.removeAllViews();
                //index最大超过sizeHot则跳出循环
                for (int rowindex = 0; rowindex < columnCount && sizeHot > index; rowindex++) {
                    //创建每行水平布局
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    // Each row spans the full width and is 54dp high.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 54.0F));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    linearLayout.setLayoutParams(param);
                    for (int itemindex = 0; itemindex < rowMaxCount; itemindex++) {
                        //创建item
                        final CheckBox item = new CheckBox(getContext());
                        // Zero width with weight 1 makes the four slots of a row share its width
                        // equally.
                        LinearLayout.LayoutParams txtview_param = new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Removing the button drawable leaves only the text, whose color follows
                        // the checked state through the selector.
                        item.setButtonDrawable(null);
                        item.setGravity(Gravity.CENTER);
                        item.setTextColor(getContext().getResources().getColorStateList(R.drawable.selector_cb_txt));
                        txtview_param.weight = 1;
                        //设置文本信息，
                        if (index < sizeHot) {
                            UserHobbyRequest.DataBean.ChannelBean vo = data.get(index);
                            item.setText(vo.category_name_2);
                            item.setTag(vo.category_2);
                            if (vo.statusX == 1) {
                                // Entries the server marks with statusX == 1 are seeded into
                                // listKey once, so they appear in the first string posted.
                                listKey.put(vo.category_2, 1);
                                vo.statusX = 0;
                            }
                            // The checked state comes from listKey, not from the view, so a
                            // recycled box shows the current selection.
                            item.setChecked(listKey.get(vo.category_2) != null);
                            item.setVisibility(View.VISIBLE);
                        } else {
                            // Unused slots stay in the row as INVISIBLE, so the visible slots keep
                            // the same width they would have in a full row.
                            item.setVisibility(View.INVISIBLE);
                        }
                        item.setTextSize(14);
                        item.setLayoutParams(txtview_param);
                        linearLayout.addView(item);
                        // The click has already toggled the box, so its new state decides whether
                        // its category id is added to or removed from listKey.
                        ViewClickUtils.setClick(item, o -> {
                            int key = (int) item.getTag();
                            if (item.isChecked()) {
                                listKey.put(key, 1);
                            } else {
                                listKey.remove(key);
                            }
                            // 遍历
                            sb.setLength(0);
                            // The list is rebuilt from scratch in key order and the trailing comma
                            // is dropped; keys 3 and 12 give "3,12", and no selection posts a
                            // string with no ids.
                            for (int i = 0, size = listKey.size(); i < size; i++) {
                                int value = listKey.keyAt(i);
                                sb.append(value);
                                sb.append(",");
                            }
                            if (sb.length() > 0) {
                                // 删除最后一个","
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            // 发送event通知选中结果
                            EventBus.getDefault().post(new PreferenceSetEvent(sb.toString()));
                        });

                        //index自增
                        index++;
                        //判断index是否超出上限
                        if (index <= sizeHot && itemindex < rowMaxCount - 1) {
                            //创建分割View
                            View divide = new View(getContext());
                            // A 1px by 10dp black divider follows each of the first three slots
                            // while index has not passed the entry count. With 5 entries, row one
                            // gets three dividers, and row two gets one divider after its single
                            // entry and none after its empty slots.
                            LinearLayout.LayoutParams view_param = new LinearLayout.LayoutParams(
                                    1, DensityUtil.dp2px(getContext(), 10.0F));
                            divide.setBackgroundColor(Color.BLACK);
                            divide.setLayoutParams(view_param);
                            linearLayout.addView(divide);
                        }
                    }

                    layout.addView(linearLayout);
                }
            }
        };
    }
}
