package c.w.f.a.d.trace;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the trace records received over the trace socket, per key. eagleEye is the switch of the
 * trace view; while it is off, TraceClient logs the status it is given.
 */
public class TraceManager {
    public static boolean eagleEye = false;
    private static final TraceManager INSTANCE = new TraceManager();
    private final Map<String, List<String>> traces = new LinkedHashMap<>();

    public static TraceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String key, String data) {
        List<String> list = traces.get(key);
        if (list == null) {
            list = new ArrayList<>();
            traces.put(key, list);
        }
        list.add(data);
    }

    public synchronized List<String> get(String key) {
        List<String> list = traces.get(key);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }
}
