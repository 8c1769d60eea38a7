package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.RecommendTicksCountData;

/**
 * Recommend tickets page: the reward contract plus the user's ticket count and voting.
 */
public interface RecommendTicksContract {
    interface View extends RewardContract.View {
        void showUserRecommendTicksCount(RecommendTicksCountData data);

        void onUseRecommendTicks(BaseBean baseBean);
    }

    interface Presenter<T> extends RewardContract.Presenter<T> {
        void getUserRecommendTicksCount();

        void postUseRecommendTicks(String bookId, int count);
    }
}
