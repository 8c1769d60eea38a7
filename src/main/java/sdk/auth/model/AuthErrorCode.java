/*
 * Result codes passed to AuthListener.onError or returned by validateState; zero means success.
 */
package sdk.auth.model;

public interface AuthErrorCode {

    int ERROR_UNKNOWN = -100;
    int ERROR_FAILED = -1;
    int SUCCESS = 0;
    int ERROR_INVALID_PARAM = -2;        // 参数错误
    int ERROR_SIGN = -3;
    int ERROR_NETWORK = -4;              // 网络错误
    int ERROR_EXPIRED = -5;              // 已经过期
    int ERROR_SERVER = 30004;            // 服务器错误


}
