/*
 * Carries one navigation target to callbacks; Router2 fills only postcard, and each constructor
 * leaves the other field null.
 */
package app.router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

public class RouteEvent {
    public Postcard postcard;
    public Uri uri;

    public RouteEvent(Postcard postcard) {
        this.postcard = postcard;
    }

    public RouteEvent(Uri uri) {
        this.uri = uri;
    }
}
