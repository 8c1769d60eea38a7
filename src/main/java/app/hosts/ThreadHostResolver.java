package app.hosts;

import android.app.Application;

/**
 * resolve always returns null here; the constructor argument is ignored.
 */
public class ThreadHostResolver implements HostResolver {

    public Thread worker;

    public ThreadHostResolver(Application context){

    }

    @Override
    public String resolve(final String host){
        return null;
    }
}
