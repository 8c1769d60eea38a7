/*
 * Drives the first step of composing a horn message as a fixed three-row list: row 0 is a preview,
 * row 1 a two-column grid of background styles and row 2 the message text with buttons to cycle
 * the text and to continue. All rows read the shared HornData in mDatas and write the user's
 * choices into mHornSendBean, and each style or text change is reported through
 * OnStyleChangeListener. Call setMyKits and setStyleChangeListener before setDatas and before the
 * rows bind, because setDatas and the bound rows write to the send bean and call the listener
 * directly.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.ui.activity.HornStep2Activity;

import java.util.ArrayList;
import java.util.Map;

public class HornStep1Adapter extends RecyclerView.Adapter {

    public Context mContext;
    public HornSendBean mHornSendBean;
    /**
     * Starts as an empty HornData, so getItemCount returns 0 until setDatas supplies data.
     */
    public HornData mDatas = new HornData();
    public String mHornText;
    /**
     * Index into content.lists of the message text currently shown.
     */
    public int mCurHornTextIndex;
    /**
     * Index into style.lists of the style last picked in the grid.
     */
    public int mCurImgTextIndex;
    public OnStyleChangeListener mStyleChangeListener;
    /**
     * True until the bottom row has bound once; that first bind sets the initial text and preview,
     * and later rebinds skip it.
     */
    public boolean needNotify = true;

    public HornStep1Adapter(Context context) {
        mContext = context;
    }

    public HornSendBean getHornInfo() {
        return mHornSendBean;
    }

    @Override
    public int getItemCount() {
        // The three rows are shown only once the style list has at least one entry; otherwise the
        // list is empty.
        if (mDatas != null && mDatas.data != null && mDatas.data.style != null && mDatas.data.style.lists.size() > 0) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            PreviewViewHolder topHolder = (PreviewViewHolder) holder;
            // Calls the preview's setData once for each checked style.
            for (int i = 0; i < mDatas.data.style.lists.size(); i++) {
                if (mDatas.data.style.lists.get(i).isChecked) {
                    topHolder.setData(mDatas.data);
                }
            }
        } else if (position == 1) {
            StylesViewHolder bodyHolder = (StylesViewHolder) holder;
            bodyHolder.setData(mDatas.data.style.lists);

        } else if (position == 2) {
            BottomViewHolder bottomHolder = (BottomViewHolder) holder;
            bottomHolder.setData(mDatas.data);
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_horn_head, parent, false);
                return new PreviewViewHolder(view);

            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_horn_body, parent, false);
                return new StylesViewHolder(view);
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_horn_fooder, parent, false);
                return new BottomViewHolder(view);
        }
        return null;
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {

        private PreviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(HornData.DataBean data) {

        }
    }


    public class StylesViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rv_horn_style)
        public RecyclerView mRecyclerView;
        public HornTypeAdapter mAdapter;

        private StylesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The inner grid adapter is created once per holder and reused across binds, laid out
            // in two columns.
            mAdapter = new HornTypeAdapter(mContext);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerView.setAdapter(mAdapter);
        }

        public void setData(ArrayList<HornData.DataBean.StyleBean.ListsBean> datas) {
            mAdapter.setData(datas);
            // On a style click the loop marks only the clicked index as checked. It copies that
            // style's image, price and id into the send bean, records the index in
            // mCurImgTextIndex and reports the image with the current text. The whole list is then
            // rebound so the grid shows the new selection.
            mAdapter.setOnClickListener((v, position) -> {
                for (int i = 0; i < mDatas.data.style.lists.size(); i++) {
                    mDatas.data.style.lists.get(i).isChecked = position == i;
                    mHornSendBean.hornBgUrl = mDatas.data.style.lists.get(position).img;
                    mHornSendBean.skinPrice = mDatas.data.style.lists.get(position).price;
                    mStyleChangeListener.onStyleChange(mDatas.data.style.lists.get(position).img, mHornText);
                    mHornSendBean.style_id = mDatas.data.style.lists.get(position).id;
                    mCurImgTextIndex = position;
                    mHornText = mDatas.data.content.lists.get(mCurHornTextIndex).content;
                }
                HornStep1Adapter.this.notifyDataSetChanged();
            });
        }

    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_horn_content)
        public TextView mTvContent;
        @Bind(R.id.tv_horn_describe)
        public TextView mTvHornDescribe;
        public String role;

        private BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData(HornData.DataBean data) {
            // The description comes from the first explain entry and is refreshed on every bind.
            role = data.explain.lists.get(0).content;
            mTvHornDescribe.setText(role);
            if (needNotify) {
                // On the first bind only, this shows the text at mCurHornTextIndex, stores it in
                // the send bean and reports the first style's image to the listener.
                mHornText = mDatas.data.content.lists.get(mCurHornTextIndex).content;
                mHornSendBean.content = mHornText;
                mHornSendBean.skinPrice = mDatas.data.style.lists.get(mCurHornTextIndex).price;
                mTvContent.setText(mHornText);
                mStyleChangeListener.onStyleChange(data.style.lists.get(0).img, mHornText);
                needNotify = false;
            }

        }

        @OnClick(R.id.purchase_btn)
        public void nextStep() {
            // Hands the filled send bean to the second step.
            HornStep2Activity.startActivity(mContext, mHornSendBean);
        }

        @OnClick(R.id.refresh_btn)
        public void change() {
            // Cycles through content.lists and wraps to the start, so with 3 entries the index
            // goes 0, 1, 2, 0.
            if (mCurHornTextIndex == mDatas.data.content.lists.size() - 1) {
                mCurHornTextIndex = 0;
            } else {
                ++mCurHornTextIndex;
            }

            mHornText = mDatas.data.content.lists.get(mCurHornTextIndex).content;
            mHornSendBean.content = mHornText;
            mTvContent.setText(mHornText);
            // The preview keeps the currently chosen style image, and only the text changes.
            mStyleChangeListener.onStyleChange(mDatas.data.style.lists.get(mCurImgTextIndex).img, mHornText);

        }

    }

    /**
     * Requires non-empty style, content and explain lists and a send bean already set through
     * setMyKits. The first style is preselected and the bean takes defaults from the first entry
     * of each list, with hornPrice set to 0 when the price list is empty.
     */
    public void setDatas(HornData data) {
        this.mDatas = data;
        mDatas.data.style.lists.get(0).isChecked = true;
        mHornSendBean.content = mDatas.data.content.lists.get(0).content;
        mHornSendBean.style_id = mDatas.data.style.lists.get(0).id;
        mHornSendBean.role = mDatas.data.explain.lists.get(0).content;
        mHornSendBean.hornPrice = mDatas.data.price.lists.size() == 0 ? 0 : mDatas.data.price.lists.get(0).price;
        mHornSendBean.hornBgUrl = mDatas.data.style.lists.get(0).img;
        notifyDataSetChanged();
    }

    public void setImages(Map<String, String> datas) {
        notifyDataSetChanged();
    }

    public void setMyKits(HornSendBean kit) {
        mHornSendBean = kit;
    }

    public void setStyleChangeListener(OnStyleChangeListener listener) {
        mStyleChangeListener = listener;
    }

    /**
     * Receives the background image URL of the selected style and the message text whenever either
     * one changes.
     */
    public interface OnStyleChangeListener {
        void onStyleChange(String url, String newText);
    }
}
