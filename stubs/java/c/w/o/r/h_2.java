// Stand-in for an initialiser the tree does not contain and that could not be identified (an
// obfuscated static init(Application), see DEPS.md section 2): it keeps the application.
package c.w.o.r;

import android.app.Application;

public class h_2 {
    public static Application application;

    public static void a(Application app) {
        application = app;
    }
}
