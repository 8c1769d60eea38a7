/*
 * Factory that returns a new AuthApiImpl on every create() call.
 */
package sdk.auth;

import sdk.auth.callback.AuthApi;
import sdk.auth.impl.AuthApiImpl;

public class AuthApiFactory {
    public static AuthApi create() {
        return new AuthApiImpl();
    }
}
