package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/** Random picks of positions in a list. */
public class RandomIndexUtil {
    private static final Random RANDOM = new Random();

    /** count distinct positions below size, in random order; all of them when size is not larger. */
    public static List<Long> getRandomIndexes(int count, int size) {
        List<Long> all = new ArrayList<>();
        for (long i = 0; i < size; i++) {
            all.add(i);
        }
        Collections.shuffle(all, RANDOM);
        return new ArrayList<>(all.subList(0, Math.min(count, size)));
    }

    public static List<Long> pickRandomIndexes(int count, int size) {
        return getRandomIndexes(count, size);
    }

    public static int nextRandomIndex(int size) {
        return size <= 0 ? 0 : RANDOM.nextInt(size);
    }
}
