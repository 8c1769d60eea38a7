/*
 * Router2 reports found, lost and arrival outcomes here; interrupts go to RouteHandler instead.
 */
package app.router;

public interface NavigationCallback {

    void onFound(RouteEvent postcard);

    void onLost(RouteEvent postcard);

    void onArrival(RouteEvent postcard);


}
