/*
 * Declares the splash screen's view and presenter with two separate no-argument loads, one
 * answered by a DynamicMenuConfig and one by a SplashRecommend, each through its own View method.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.SplashRecommend;

public interface SplashContract {
    interface View extends BaseContract.BaseView {
         void loadDynamicMenuConfigResult(DynamicMenuConfig data);
         void loadRecommendConfigResult(SplashRecommend data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void loadDynamicMenuConfig();
        void loadRecommendConfig();
    }
}
