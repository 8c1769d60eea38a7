package app.hosts;

import android.app.Application;

/**
 * Resolves every host to null; the application argument is ignored.
 */
public class NullHostResolver implements HostResolver {

    public NullHostResolver(Application context){

    }

    @Override
    public String resolve(final String host){
        return null;
    }
}
