/*
 * Holds a replaceable, process-wide CrashInfoProvider; until setProvider is called, the default
 * answers empty strings and false to every query.
 */
package app.crash.holder;

/**
 * 用于获取一些关键业务数据；该类不依赖三方组件。
 */
public class CrashInfoHolder {

    /**
     * The default placeholder means getProvider returns a non-null object before any provider is
     * registered.
     */
    public static CrashInfoProvider PROVIDER = new CrashInfoProvider() {
        @Override
        public String getUserId() {
            return "";
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public boolean isBackground() {
            return false;
        }

        @Override
        public boolean isCrashEnabled() {
            return false;
        }

        @Override
        public String getExtraInfo() {
            return "";
        }

        @Override
        public boolean isVip() {
            return false;
        }
    };

    /**
     * Replaces the provider for all later getProvider calls; the argument is not checked for null.
     */
    public static void setProvider(CrashInfoProvider provider) {
        PROVIDER = provider;
    }

    public static CrashInfoProvider getProvider() {
        return PROVIDER;
    }

    public interface CrashInfoProvider {

        String getUserId();

        boolean isDebugMode();

        boolean isBackground();

        String getExtraInfo();

        boolean isCrashEnabled();

        boolean isVip();
    }

}
