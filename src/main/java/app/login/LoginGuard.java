package app.login;

import android.content.Context;

import app.core.reader.check.UserCheck;

/** Guards an action that reads the user's account: it waits until the account is known. */
public class LoginGuard extends UserCheck {
    public LoginGuard(Context context) {
        super(context);
    }
}
