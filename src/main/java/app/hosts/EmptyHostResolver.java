package app.hosts;

import android.content.Context;

/**
 * Resolves every host to the empty string; the context is ignored.
 */
public class EmptyHostResolver implements HostResolver {


    public EmptyHostResolver(Context context) {
    }

    @Override
    public String resolve(String host) {
        return "";
    }
}
