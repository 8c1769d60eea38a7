/*
 * Builder contract for Router2; each method returns the Builder so calls can be chained.
 */
package app.router.api;

import app.router.RouteHandler;
import app.router.Router2;

public interface RouteOptions {
    Router2.Builder withPath(String path);

    Router2.Builder withTransition(int enterAnim, int exitAnim);

    Router2.Builder withCallback(RouteHandler callback);
}
