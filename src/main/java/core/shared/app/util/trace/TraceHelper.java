package core.shared.app.util.trace;

import java.util.HashMap;
import java.util.Map;

/**
 * The trace parameters of the screen that opens the reader, handed on to it.
 */
public class TraceHelper {
    public static final Map<String, String> traceParams = new HashMap<>();
}
