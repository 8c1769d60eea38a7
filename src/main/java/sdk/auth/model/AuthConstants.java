/*
 * Constants for building authorization requests: the app-scheme prefix that wraps a URL, the
 * redirect scheme and host, the client app package checked for installation, the authorize
 * endpoint, and the prefix for the from parameter.
 */
package sdk.auth.model;

public class AuthConstants {

    public static final String SCHEME_PREFIX = "imgotv://webview?url=";
    public static final String SCHEME = "imgoauth";
    public static final String AUTH_HOST = "authLogin";
    public static final String PACKAGE_NAME = "com.rallerel.imgo.activity";
    public static final String AUTH_URL = "https://auth.example/oauth2/authorize";
    public static final String FROM_PREFIX = "mglogin_";

    public interface AuthParamNames {
        String REDIRECT_URI = "redirect_uri";
        String CLIENT_ID = "client_id";
        String SCOPE = "scope";
        String STATE = "state";
        String FROM = "from";
        String CODE = "code";
        String ERROR_CODE = "error_code";
        String ERROR_MSG = "error_msg";
    }
}
