package app.hosts;

/**
 * Maps a host name to a string; the implementations here return null or "".
 */
public interface HostResolver {
    public String resolve(String host);
}
