package app.reader.base.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks which items of a list a block shows: count different indexes out of size, in random
 * order (all of them when the list is shorter).
 */
public class RandomUtils {

    public static List<Long> randomIndexes(int count, int size) {
        List<Long> all = new ArrayList<>();
        for (long i = 0; i < size; i++) {
            all.add(i);
        }
        Collections.shuffle(all);
        return new ArrayList<>(all.subList(0, Math.min(count, size)));
    }

    public static List<Long> pickRandom(int count, int size) {
        return randomIndexes(count, size);
    }
}
