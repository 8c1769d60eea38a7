/*
 * Holder for a parsed URL's scheme, host, raw query and decoded query parameters.
 */
package sdk.auth.util;

import java.util.HashMap;

public class ParsedUrl {
    public String scheme;
    public String host;
    public String query;
    public HashMap<String, String> params = new HashMap<>();
}
