// Stand-in for a library initialiser the tree does not contain and that could not be identified
// (an obfuscated static init(Application), see DEPS.md section 2): it keeps the application.
package c.o.b;

import android.app.Application;

public class a_2 {
    public static Application application;

    public static void a(Application app) {
        application = app;
    }
}
