/*
 * Receives interrupted ARouter navigations from Router2, together with the caller's
 * NavigationCallback, which may be null.
 */
package app.router;

public interface RouteHandler {
    void handle(RouteEvent event, NavigationCallback callback);
}
