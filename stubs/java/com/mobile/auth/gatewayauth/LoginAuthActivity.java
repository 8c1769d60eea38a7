/*
 * Stand-in for the Aliyun number-authentication SDK's authorisation screen (no registry serves
 * the SDK). Carrier one-key login is not rebuilt; the app only checks activities against this
 * type.
 */
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
