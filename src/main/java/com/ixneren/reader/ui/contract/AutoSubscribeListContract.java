package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.BaseBean;
import java.util.Map;

/**
 * Books with auto-subscribe on.
 */
public interface AutoSubscribeListContract {

    interface View extends BaseContract.BaseView {
        void showAutoSubsribeList(AutoSubscribeListResult result);
        void onSetAutoScribe(BaseBean baseBean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAutoSubscribeList(int page);
        void getSetAutoScibe(Map<String, String> params);
    }
}
