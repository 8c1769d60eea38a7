/*
 * Login options: the scope type, which becomes basic when empty, and a web-only flag.
 */
package sdk.auth.model;

public class AuthRequest {
    public String type;
    public boolean webOnly;
}
