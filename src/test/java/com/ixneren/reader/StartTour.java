package com.ixneren.reader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the real app under Robolectric. ReaderApplication comes from
 * the manifest; the launcher activity is looked up in it and started; the main looper runs on; the
 * first-run path is followed as a user would (agree, choose interests, go on until the home
 * screen) and each screen is written as a PNG to target/screens/.
 * <p>
 * -Dstart.activity=CLASS opens that activity instead, with -Dstart.extras=name=value,... (a value
 * is a String; name:int=, name:long=, name:bool= give other types).
 * If the API stand-in server (stubs/) is on the test class path, it is started first and the app
 * is pointed at it.
 * Not a test of its own: its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTour {

    /** The API stand-in server's class (stubs/) and its static start method. */
    static final String SERVER_CLASS = "stubserver.ReaderApiServer";
    /** The system property the app reads its API base URL from (BookApi). */
    static final String BASE_URL_PROPERTY = "reader.api.baseUrl";

    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    private final List<String> written = new ArrayList<>();
    private int shot;
    private Application app;
    private Dialog lastDialog;

    @Test
    public void tour() throws Exception {
        dir.mkdirs();
        app = RuntimeEnvironment.getApplication();
        // a device has an Android id (the app signs its requests with it); the host leaves it empty
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5e7a1c0d2b9f4e61");
        startApiServer();
        String named = System.getProperty("start.activity", "");
        if (!named.isEmpty()) {
            Activity activity = open(namedIntent(named));
            settle(3000);
            screens(activity, simpleName(named));
        } else {
            firstRun();
        }
        System.out.println("StartTour: screens written to " + dir.getAbsolutePath() + ": " + written);
    }

    /**
     * Launcher, agreement, interest choice, on to the home screen and each of its tabs. When the
     * first run ends before the home screen (the login failed, as it does without the API
     * server), the app is started again from the launcher, as a user would, and that second start
     * goes to the home screen.
     */
    private void firstRun() throws Exception {
        if (!launchAndFollow(true)) {
            System.out.println("StartTour: the first run ended before the home screen; starting the app again");
            launchAndFollow(false);
        }
    }

    /** Starts the launcher and follows the screens; true when the home screen was reached. */
    private boolean launchAndFollow(boolean first) throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        if (launcher == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        launch.setClassName(app.getPackageName(), launcher.activityInfo.name);
        Activity activity = open(launch);
        settle(500);
        screens(activity, first ? "splash" : "splash-again");

        // the agreement: "同意" on the dialog the launcher shows
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            click(dialog.getWindow().getDecorView(), "tv_agree");
            settle(500);
        }
        for (int step = 0; step < 6 && activity != null; step++) {
            Activity next = follow();
            if (next == null) {
                settle(2500);
                next = follow();
            }
            if (next == null) {
                break;
            }
            activity = next;
            settle(3000);
            screens(activity, simpleName(activity.getClass().getName()));
            if (activity.getClass().getSimpleName().equals("PreferenceSelectionActivity")) {
                chooseInterests(activity);
            } else if (activity.getClass().getSimpleName().equals("MainActivity")) {
                tabs(activity);
                return true;
            }
        }
        return false;
    }

    /** Ticks the first interests shown and presses the next step. */
    private void chooseInterests(Activity activity) throws Exception {
        List<CompoundButton> boxes = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), CompoundButton.class, boxes);
        int ticked = 0;
        for (CompoundButton box : boxes) {
            if (box.isShown() && ticked < 3) {
                box.performClick();
                ticked++;
            }
        }
        settle(300);
        screens(activity, "interests-chosen");
        click(activity.getWindow().getDecorView(), "tv_next_step");
        settle(500);
    }

    /** Each tab of the home screen's bottom bar (a tab may sit in a wrapper, as 我的 does). */
    private void tabs(Activity main) throws Exception {
        View bar = find(main.getWindow().getDecorView(), "radioGroup_main");
        if (bar == null) {
            return;
        }
        List<RadioButton> tabs = new ArrayList<>();
        collect(bar, RadioButton.class, tabs);
        for (RadioButton tab : tabs) {
            if (tab.isShown()) {
                tab.performClick();
                settle(2000);
                screens(main, "home-" + app.getResources().getResourceEntryName(tab.getId()));
            }
        }
    }

    /**
     * Starts the API stand-in server when its class is on the class path (it lives in stubs/) and
     * points the app at it; without it the screens show their empty or error states.
     */
    private void startApiServer() {
        String name = System.getProperty("start.server", SERVER_CLASS);
        try {
            Class<?> server = Class.forName(name);
            String baseUrl = (String) server.getMethod("start", int.class).invoke(null, 0);
            System.setProperty(BASE_URL_PROPERTY, baseUrl);
            System.out.println("StartTour: API stand-in server at " + baseUrl + " (" + name + ")");
        } catch (ClassNotFoundException e) {
            System.out.println("StartTour: no API stand-in server (" + name + "); screens show their empty or error states");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the API stand-in server did not start", e);
        }
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity that the app started, created and resumed; null when none. */
    private Activity follow() throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next == null ? null : open(next);
    }

    private Intent namedIntent(String className) {
        Intent intent = new Intent();
        intent.setClassName(app.getPackageName(), className);
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (name.endsWith(":int")) {
                intent.putExtra(name.substring(0, name.length() - 4), Integer.parseInt(value));
            } else if (name.endsWith(":long")) {
                intent.putExtra(name.substring(0, name.length() - 5), Long.parseLong(value));
            } else if (name.endsWith(":bool")) {
                intent.putExtra(name.substring(0, name.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(name, value);
            }
        }
        return intent;
    }

    /** Runs the main looper on for about ms, giving background work (HTTP) time to answer. */
    private void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's screen, then the dialog it shows, if any (each dialog once). */
    private void screens(Activity activity, String name) throws Exception {
        write(activity.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != lastDialog) {
            lastDialog = dialog;
            write(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    private void write(View root, String name) throws Exception {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        int w = root.getWidth() > 0 ? root.getWidth() : dm.widthPixels;
        int h = root.getHeight() > 0 ? root.getHeight() : dm.heightPixels;
        if (root.getWidth() <= 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        String file = String.format("%02d-%s.png", ++shot, name);
        try (OutputStream out = new FileOutputStream(new File(dir, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        written.add(file);
    }

    private void click(View root, String idName) {
        View view = find(root, idName);
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on the screen");
        }
        view.performClick();
    }

    private View find(View root, String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    private static String simpleName(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
