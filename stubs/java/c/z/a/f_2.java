// Stand-in for a swipe-back helper library that could not be identified (obfuscated singleton,
// DEPS.md section 2): a(activity) attaches an activity. The edge-swipe gesture itself is not
// rebuilt; the helper keeps the activities attached to it.
package c.z.a;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private final List<WeakReference<Activity>> attached = new ArrayList<>();

    public static f_2 a() {
        return INSTANCE;
    }

    public void a(Activity activity) {
        attached.add(new WeakReference<>(activity));
    }
}
