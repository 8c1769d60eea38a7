/*
 * Stand-in for the China Mobile one-key login SDK's authorisation screen (no registry serves the
 * SDK). Carrier one-key login is not rebuilt; the app only checks activities against this type.
 */
package com.cmic.sso.sdk.activity;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
