/*
 * Fills a list of monthly sign-in rewards through an ArrayAdapter and reuses row views through a
 * holder stored as the view's tag. Each row's string status is mapped to an internal code. That
 * code picks the button background, whether it is enabled, and the color of the award line in a
 * two-line HTML-styled label. The row's button reports its position and item to the registered
 * listener.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.model.WelfareCenterBean;

public class SignDateVerAdapter extends ArrayAdapter<WelfareCenterBean.AwardMonth> {
    public final Context context;
    /**
     * Layout inflated for each new row. It has to contain tv_get_content and tv_get.
     */
    public final int resource;

    public SignDateVerAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and its two text
        // views are cached in a holder set as the view's tag. Otherwise the tag returns the holder
        // made earlier.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, resource, null);
            viewHolder.tv_get_content = view.findViewById(R.id.tv_get_content);
            viewHolder.tv_get = view.findViewById(R.id.tv_get);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // getItem reads from the ArrayAdapter's own list. The constructor passes no data, so items
        // arrive through the adapter's add methods.
        viewHolder.setData(getItem(position), position);
        return view;
    }

    public class ViewHolder {
        public TextView tv_get_content, tv_get;

        public void setData(WelfareCenterBean.AwardMonth awardMonth, int position) {
            //0：未完成
            //1：可以领取
            //2：已经领取
            int status = -1;
            switch (awardMonth.status) {
                case "0":
                    status = 1;
                    break;
                case "1":
                    status = 2;
                    break;
                case "2":
                    status = 3;
                    break;
            }
            switch (status) {
                //可以领取
                case 2:
                    tv_get.setText("");
                    tv_get.setTextColor(Color.parseColor(""));
                    tv_get.setEnabled(true);
                    tv_get.setBackgroundResource(R.drawable.shape_sign_get);
                    // Claimable: the button is enabled and the award is shown in the highlight
                    // color under a gray text line.
                    tv_get_content.setText(Html.fromHtml("<font color='#989898'size='7'>"+awardMonth.text+"</font>"+"<br/>"+"<font color='#FF9664'size='6'>"+awardMonth.award+"</font>"));
                    break;
                //已领取
                case 3:
                    tv_get.setText("");
                    tv_get.setTextColor(Color.parseColor(""));
                    tv_get.setEnabled(false);
                    tv_get.setBackgroundResource(R.drawable.shape_sign_already_received);
                    // Claimed: the button is disabled and the award line is grayed like the text
                    // line.
                    tv_get_content.setText(Html.fromHtml("<font color='#989898'size='7'>"+awardMonth.text+"</font>"+"<br/>"+"<font color='#989898'size='6'>"+awardMonth.award+"</font>"));
                    break;
                //未完成
                default:
                    tv_get.setText("");
                    tv_get.setTextColor(Color.parseColor(""));
                    tv_get.setEnabled(false);
                    tv_get.setBackgroundResource(R.drawable.shape_sign_unfinished);
                    tv_get_content.setText(Html.fromHtml("<font color='#989898'size='7'>"+awardMonth.text+"</font>"+"<br/>"+"<font color='#FF9664'size='6'>"+awardMonth.award+"</font>"));
                    break;
            }

            // Set on every bind so the lambda captures this row's current position and item, not
            // those from an earlier use of the recycled view.
            ViewClickHelper.setOnClickListener(tv_get, view -> {
                if (listener!=null){
                    listener.onGetSignAwardClick(position,awardMonth);
                }
            });
        }
    }

    /**
     * Read when the button is tapped. Null means taps do nothing.
     */
    public OnGetSignAwardClickListener listener;

    public void setGetSignAwaedClickListener(OnGetSignAwardClickListener listener) {
        this.listener = listener;
    }

    public interface OnGetSignAwardClickListener {
        void onGetSignAwardClick(int position, WelfareCenterBean.AwardMonth bean);
    }
}
