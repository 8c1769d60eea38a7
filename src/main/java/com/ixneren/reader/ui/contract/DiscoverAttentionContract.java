package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.DiscoverForumData;

/**
 * Followed forums and posts on the discover page.
 */
public interface DiscoverAttentionContract {

    interface View extends BaseContract.BaseView {
        void showPageData(DiscoverForumData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getPageData(int page, int num);
    }
}
