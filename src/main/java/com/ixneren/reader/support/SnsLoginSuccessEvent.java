package com.ixneren.reader.support;

import com.ixneren.reader.model.UserLoginModel;

/**
 * A social (SNS) login succeeded.
 */
public class SnsLoginSuccessEvent {
    public UserLoginModel data;

    public SnsLoginSuccessEvent(UserLoginModel data) {
        this.data = data;
    }
}
