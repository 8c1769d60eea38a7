/*
 * Scope values; login uses TYPE_BASIC when the request names none.
 */
package sdk.auth.model;

public interface AuthType {
    String TYPE_BASIC = "basic";        // 普通的登录授权
}
