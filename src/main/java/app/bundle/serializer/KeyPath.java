package app.bundle.serializer;

import java.util.ArrayList;
import java.util.List;

/** Where a value sits inside the object being saved: its keys and list positions, e.g. ".books[2].name". */
public class KeyPath {
    private final List<String> segments = new ArrayList<>();

    public KeyPath() {
    }

    public KeyPath(KeyPath parent) {
        if (parent != null) {
            segments.addAll(parent.segments);
        }
    }

    public KeyPath appendKey(String key) {
        segments.add("." + key);
        return this;
    }

    public KeyPath appendIndex(int index) {
        segments.add("[" + index + "]");
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyPath && segments.equals(((KeyPath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String segment : segments) {
            sb.append(segment);
        }
        return sb.toString();
    }
}
