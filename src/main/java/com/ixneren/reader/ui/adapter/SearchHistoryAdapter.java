/*
 * Shows saved search keys in a RecyclerView as a collapsible list with a trailing action row.
 * getItemCount sets the number of rows from the list size and mShowAllData. onBindViewHolder fills
 * each row with a key or an action label. The row click listener then expands the list, clears all
 * history through the greenDAO session, or passes the key to searchClickListener. The per-row
 * delete icon removes one key through the same DAO, and both listeners must be set before the user
 * taps rows, since each is invoked without a null check.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.SearchAutoCmpData;

import java.util.ArrayList;
import java.util.List;

import test.greenDAO.bean.SearchHistory;

@Deprecated
public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{



    public Context mContext;
    public final int TYPE_TITLE=0;
    public final int TYPE_BODY=1;
    /**
     * Number of rows shown while collapsed: three keys plus the show-all row, which both the bind
     * code and the click code fix at index 3.
     */
    public final int LIMIT_COUNT=4;
    public List<SearchAutoCmpData.SearchTipData> searchHistories=new ArrayList<>();
    /**
     * Starts false and becomes true only when the show-all row is tapped; nothing here sets it
     * back, so setData keeps the list expanded.
     */
    public boolean mShowAllData;
    public OnSearchClickListener searchClickListener;
    public OnDeleteListener mOnDeleteListener;

    public SearchHistoryAdapter(Context mContext){
          this.mContext=mContext;
    }

    @Override
    public int getItemViewType(int position) {
          return TYPE_BODY;
    }

    /**
     * With fewer than four keys every key gets a row and there is no action row. With four or
     * more, the count is four while collapsed and size plus one while expanded, so 6 keys give 4
     * rows collapsed and 7 expanded, the last being the clear row.
     */
    @Override
    public int getItemCount() {
      if(searchHistories.size()<LIMIT_COUNT){
          return searchHistories.size();
      }else if(mShowAllData){
          return searchHistories.size()+1;
      }else if(searchHistories.size()<LIMIT_COUNT){
          return searchHistories.size()+1;
      }
      return LIMIT_COUNT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  final int position) {
          if(searchHistories.size()==0){
              return;
          }

          if(holder instanceof SearchHistoryViewHolder){
              SearchHistoryViewHolder searchHistoryViewHolder=(SearchHistoryViewHolder)holder;
              boolean showTxt=false;
              // With fewer than three keys every row is a key. With exactly three keys the count
              // stays 3, so positions stop at 2 and the branch below also shows only keys.
              if(searchHistories.size()<3){
                    searchHistoryViewHolder.mTvSearchInfo.setText(searchHistories.get(position).key);
              }else if(!mShowAllData)
              {

                  if(searchHistories.size()<4){
                      if(position==searchHistories.size()){
                          showTxt=true;
                          searchHistoryViewHolder.mTvSearchInfo.setText("清除搜索记录");
                      }else{
                          searchHistoryViewHolder.mTvSearchInfo.setText(searchHistories.get(position).key);
                      }
                  }else{
                      // Four or more keys while collapsed: rows 0 to 2 show keys and row 3 shows
                      // the show-all label in place of the fourth key.
                      if(position==3){
                          showTxt=true;
                          searchHistoryViewHolder.mTvSearchInfo.setText("全部搜索历史");
                      }else{
                          searchHistoryViewHolder.mTvSearchInfo.setText(searchHistories.get(position).key);
                      }
                  }
              }else{
                  // When expanded, the extra row at index size carries the clear-history label,
                  // e.g. index 6 for 6 keys.
                  if(position==searchHistories.size()){
                      showTxt=true;
                      searchHistoryViewHolder.mTvSearchInfo.setText("清除搜索记录");
                  }else{
                      searchHistoryViewHolder.mTvSearchInfo.setText(searchHistories.get(position).key);
                  }
              }


              // Holders are recycled between key rows and action rows, so both branches set color,
              // gravity and every icon's visibility. Leaving one out would carry a previous row's
              // look over.
              if(showTxt){
                  searchHistoryViewHolder.mTvSearchInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_99));
                  searchHistoryViewHolder.mTvSearchInfo.setGravity(Gravity.CENTER);
                  searchHistoryViewHolder.mIvDelete.setVisibility(View.GONE);
                  searchHistoryViewHolder.mIvSearchIcon.setVisibility(View.GONE);
                  searchHistoryViewHolder.mViewDivider.setVisibility(View.GONE);

              }else{
                  searchHistoryViewHolder.mTvSearchInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_66));
                  searchHistoryViewHolder.mIvDelete.setVisibility(View.VISIBLE);
                  searchHistoryViewHolder.mViewDivider.setVisibility(View.VISIBLE);
                  searchHistoryViewHolder.mIvSearchIcon.setVisibility(View.VISIBLE);
                  searchHistoryViewHolder.mTvSearchInfo.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
              }


              // The listener keeps the position from bind time, and the size check skips the
              // action row, whose index equals the list size. The stored row is deleted by
              // building an entity from the key and passing it to the DAO; the in-memory list is
              // left as it is.
              searchHistoryViewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      if (searchHistories.size() > position) {
                          SearchHistory searchHistory=new SearchHistory(null,searchHistories.get(position).key,"",true);
                          ReaderApplication.getInstance().getDaoSession().getSearchHistoryDao().delete(searchHistory);
                          mOnDeleteListener.onDelete();
                          notifyDataSetChanged();
                      }
                  }
              });

          }else if(holder instanceof TitleViewHolder){
              TitleViewHolder titleViewHolder=(TitleViewHolder)holder;
              titleViewHolder.mTvTitle.setText("搜索历史");
          }


          // Click handling in order: a collapsed row 3 expands the list. An expanded row at index
          // size deletes all stored history and clears the list. Any other row at index size also
          // deletes all stored history but keeps the list. A row inside the list searches for its
          // key.
          holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  if(holder instanceof SearchHistoryViewHolder){
                      if(!mShowAllData&&position==3){
                          mShowAllData=true;
                          notifyDataSetChanged();
                      }else if(mShowAllData &&position==searchHistories.size()){
                          ReaderApplication.getInstance().getDaoSession().getSearchHistoryDao().deleteAll();
                          searchHistories.clear();
                          mOnDeleteListener.onDelete();
                          notifyDataSetChanged();
                      }else if(position==searchHistories.size()){
                          ReaderApplication.getInstance().getDaoSession().getSearchHistoryDao().deleteAll();
                          mOnDeleteListener.onDelete();
                          notifyDataSetChanged();
                      }

                      else if (searchHistories.size() > position) {
                          searchClickListener.search(searchHistories.get(position).key);
                      }
                  }
              }
          });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          // Unknown view types fall through to the body layout. Layouts are inflated with a null
          // root, so the XML root's layout params are not applied.
          switch (viewType){
              case TYPE_TITLE:
                 View titleView=View.inflate(mContext, R.layout.layout_search_history_title,null);
                 return new TitleViewHolder(titleView);
              default:
              case TYPE_BODY:
                  View bodyView=View.inflate(mContext, R.layout.search_history_item,null);
                  return new SearchHistoryViewHolder(bodyView);
          }
    }


    /**
     * Stores the caller's list itself, not a copy, so the clear() in the click path also empties
     * the caller's list.
     */
    public void setData(List<SearchAutoCmpData.SearchTipData> list){
          this.searchHistories=list;
          notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener listener){
          this.mOnDeleteListener=listener;
    }

    public interface OnDeleteListener{
          void onDelete();
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder{
        public TextView mTvTitle;
        public TitleViewHolder(View itemView) {
            super(itemView);
            mTvTitle=itemView.findViewById(R.id.search_interest_title_tv);
        }
    }


    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder{
          public TextView mTvSearchInfo;
          public ImageView mIvDelete;
          public ImageView mIvSearchIcon;
          public View mViewDivider;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            mTvSearchInfo=itemView.findViewById(R.id.book_name_txt);
            mIvDelete=itemView.findViewById(R.id.delete_icon);
            mIvSearchIcon=itemView.findViewById(R.id.search_gray_icon);
            mViewDivider=itemView.findViewById(R.id.divider);
        }
    }

    public void setOnItemClickListener(OnSearchClickListener searchClickListener){
          this.searchClickListener=searchClickListener;
    }

    public interface OnSearchClickListener{
        void search(String key);
    }
}
