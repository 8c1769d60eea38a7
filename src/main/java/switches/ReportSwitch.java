package switches;

/** The switches of crash reporting that CrashManager sets: native and Java crash reports. */
public final class ReportSwitch {
    public static volatile boolean nativeEnabled = true;
    public static volatile boolean javaEnabled = true;

    private ReportSwitch() {
    }

    public static void setNativeEnabled(boolean enabled) {
        nativeEnabled = enabled;
    }

    public static void setJavaEnabled(boolean enabled) {
        javaEnabled = enabled;
    }
}
