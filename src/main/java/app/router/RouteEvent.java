package app.router;

import android.net.Uri;

/**
 * Each constructor sets one field and leaves the other null.
 */
public class RouteEvent {
    public c.c.a.a.d.a_2 postcard;
    public Uri uri;

    public RouteEvent(c.c.a.a.d.a_2 postcard) {
        this.postcard = postcard;
    }

    public RouteEvent(Uri uri) {
        this.uri = uri;
    }
}
