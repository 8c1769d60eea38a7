/*
 * Shows hot search keys as tags in a FlowLayout, one page at a time. change() slices the inherited
 * mTagDatas into pages of maxCount and stores the current slice in lists, which getCount, getItem
 * and getView read. The constructor calls change() once, so the first page is ready.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.core.base.ui.tag.TagAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.view.flowlayout.FlowLayout;

import java.util.List;

public class SearchHotWordAdapter extends TagAdapter<HotSearchResult.SearchDetailData> {
    public int page=0;
    public List<HotSearchResult.SearchDetailData> lists;

    public SearchHotWordAdapter(List<HotSearchResult.SearchDetailData> datas) {
        super(datas);
        change();
    }

    /**
     * Each call shows the next page and wraps around: with 10 items and maxCount 4, calls show
     * 0-3, then 4-7, then 8-9 and reset page to 0. A list no longer than maxCount is shown whole.
     * The slice is a subList view of mTagDatas.
     */
    public void change() {
        if(mTagDatas!=null){
            if(mTagDatas.size()<=maxCount){
                lists=mTagDatas;
            }else{
                int end = (page+1)*maxCount;
                if(end >=mTagDatas.size()){
                    lists=mTagDatas.subList(page*maxCount,mTagDatas.size());
                    page=0;
                }else{
                    lists=mTagDatas.subList(page*maxCount,end);
                    page++;
                }
            }
            notifyDataChanged();
        }
    }

    @Override
    public int getCount() {
        return lists==null ? 0 : lists.size();
    }

    public List<HotSearchResult.SearchDetailData> getLists() {
        return lists;
    }

    @Override
    public HotSearchResult.SearchDetailData getItem(int position) {
        return lists.get(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, HotSearchResult.SearchDetailData data) {
        View view=View.inflate(parent.getContext(), R.layout.search_hot_word_item,null);
        TextView textView=view.findViewById(R.id.book_name_txt);
        textView.setText(data.key);
        return view;
    }
}
