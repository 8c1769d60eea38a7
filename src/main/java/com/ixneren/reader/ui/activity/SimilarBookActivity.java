/*
 * Lists books similar to the book whose id arrives in the "id" extra, using the base recycler-view
 * activity with a ranking-list adapter. initDatas stores the id and attaches the presenter.
 * configViews builds the adapter and requests the list with that id, so it depends on initDatas
 * having run first. Results arrive in showBookList and failures in showError.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.common.OnRvItemClickListener;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.ui.adapter.RankListAdapter;
import com.ixneren.reader.ui.contract.SimilarBookContract;
import com.ixneren.reader.ui.presenter.SimilarBookPresenter;

import javax.inject.Inject;

@Deprecated
public class SimilarBookActivity extends BaseRVActivity<RankingList.Book>
        implements SimilarBookContract.View, OnRvItemClickListener<RankingList.Book> {

    public static final String INTENT_ID = "id";

    @Inject
    public SimilarBookPresenter mPresenter;

    public String id;

    /**
     * If the extra is missing, getStringExtra yields null, and configViews passes that null to
     * getBookList.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, SimilarBookActivity.class);
        intent.putExtra(INTENT_ID, id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_book;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        id = getIntent().getStringExtra(INTENT_ID);
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("猜你喜欢");
    }

    @Override
    public void configViews() {
        initAdapter(RankListAdapter.class, false, false);
        mPresenter.getBookList(id);
    }


    @Override
    public void onItemClick(View view, int position, RankingList.Book data) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void showBookList(RankingList rankList) {
        // Rows are appended, so a second response adds to the list rather than replacing it.
        mAdapter.addAll(rankList.data);
    }

    @Override
    public void showError(Exception e) {
        // Failure switches the base activity into its loading-error state.
        loaddingError();
    }

    @Override
    public void complete() {

    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class teardown runs.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
