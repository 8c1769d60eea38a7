/*
 * Shows a two-column grid of the sub-categories under one class id, taken from a JSON config kept
 * in preferences rather than from the presenter. initDatas pads the parent view and creates the
 * adapter, which configViews then fills, so the adapter must exist before configViews runs.
 * configViews parses the stored string with Gson and appends the children of every top-level entry
 * whose id equals the classId argument. A tap opens BookRoomTwoLevelActivity with that category's
 * id as a string, its name, its parent id and its own children.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import app.util.PreferenceHelper;
import app.util.DensityUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ClassificationList;
import com.ixneren.reader.model.base.CategorySecond;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.ixneren.reader.ui.adapter.BookClassificationAdapter;
import com.ixneren.reader.ui.contract.BookClassificationContract;
import com.ixneren.reader.ui.presenter.BookClassificationPresenter;
import com.ixneren.reader.utils.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Package com.ixneren.reader.ui.fragment
 */

public class BookClassificationFragment extends BaseRVFragment<BookClassificationPresenter,
        CategorySecond> implements BookClassificationContract.View {

    /**
     * The list is read from preferences in configViews, so this presenter callback has nothing to
     * do.
     */
    @Override
    public void showBookClassificationList(ClassificationList classificationList) {
    }

    public static BookClassificationFragment getInstance(int classId) {
        BookClassificationFragment fragment = new BookClassificationFragment();
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() { return R.layout.layout_easy_recyclerview; }
    @Override
    public void setupActivityComponent(AppComponent appComponent) { appComponent.inject(this); }

    @Override
    public void configViews() {
        int classId = getArguments().getInt("classId");
        // Two cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.black_f7f7f7));
        String dataConfig = PreferenceHelper.getInstance().getString(Constant.COMMON_BOOK_CLASSIFICATION_CONFIG_KEY);
        // Gson returns null when no config string is stored, so the null check below leaves the
        // grid empty in that case.
        ClassificationList classificationList = new Gson().fromJson(dataConfig, ClassificationList.class);
        if (classificationList != null) {
            ArrayList<ClassificationList.DataBean> mData = classificationList.data;
            if (mData != null && mData.size() > 0) {
                for (int j = 0; j < classificationList.data.size(); j++) {
                    // Every top-level entry with a matching id contributes its children, so
                    // duplicate ids append more than one list.
                    if (classId == classificationList.data.get(j).id) {
                        mAdapter.addAll(classificationList.data.get(j).child);
                    }
                }
            }
        }
    }

    @Override
    public void initDatas() {
        if (null != parentView) {
            // Adds 10 dp of horizontal padding on both sides, converted to pixels for this screen.
            parentView.setPadding(DensityUtil.dp2px(mContext, 10), 0,
                    DensityUtil.dp2px(mContext, 10), 0);
        }
        initAdapter(BookClassificationAdapter.class, true, false, false);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
    }

    @Override
    public void complete() {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The grid has nothing to reload from here, so the refresh indicator is stopped right
        // away.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        List<CategorySecond> realAllData = mAdapter.getRealAllData();
        // The position indexes the adapter's real data list and must be within its bounds.
        CategorySecond categorySecond = realAllData.get(position);
        BookRoomTwoLevelActivity.startActivity(mContext, "" + categorySecond.id,
                categorySecond.name,
                categorySecond.parentId,
                categorySecond.child);
    }

}
