package com.ixneren.reader.support;

import com.ixneren.reader.model.UserHobbyRequest;

/**
 * The reading hobbies were updated; mDataBean holds the new state.
 */
public class UpdateHobbyStateEvent {
    public UserHobbyRequest.DataBean mDataBean;

    public UpdateHobbyStateEvent(UserHobbyRequest.DataBean dataBean) {
        this.mDataBean = dataBean;
    }
}
