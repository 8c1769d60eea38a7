package crashlog;

import android.content.Context;

import xcrash.ICrashCallback;
import xcrash.ILogger;
import xcrash.XCrash;

/**
 * xCrash's start (xcrash.XCrash) under the name the crash code uses; its Builder sets the matching
 * XCrash.InitParameters.
 */
public final class XCrashInitializer {

    private XCrashInitializer() {
    }

    public static int init(Context context, Builder builder) {
        return XCrash.init(context, builder.params);
    }

    public static class Builder {
        public final XCrash.InitParameters params = new XCrash.InitParameters();

        public Builder setLogCount(int count) {
            params.setPlaceholderCountMax(count);
            return this;
        }

        public Builder setLogSize(int sizeKb) {
            params.setPlaceholderSizeKb(sizeKb);
            return this;
        }

        public Builder setDumpTimeout(int delayMs) {
            params.setLogFileMaintainDelayMs(delayMs);
            return this;
        }

        public Builder setLogDir(String dir) {
            params.setLogDir(dir);
            return this;
        }

        public Builder setDumpDir(String dir) {
            params.setLogDir(dir);
            return this;
        }

        public Builder setLogger(ILogger logger) {
            params.setLogger(logger);
            return this;
        }

        public Builder enableJavaDump() {
            params.enableJavaCrashHandler();
            return this;
        }

        public Builder enableNativeDump() {
            params.enableNativeCrashHandler();
            return this;
        }

        public Builder build() {
            return this;
        }

        public Builder apply() {
            return this;
        }

        public Builder enableJavaMonitor(boolean allThreads) {
            params.setJavaDumpAllThreads(allThreads);
            return this;
        }

        public Builder enableJavaRethrow() {
            params.setJavaRethrow(true);
            return this;
        }

        public Builder setJavaSampleCount(int count) {
            params.setJavaDumpAllThreadsCountMax(count);
            return this;
        }

        public Builder setJavaKeywords(String[] threadNames) {
            params.setJavaDumpAllThreadsWhiteList(threadNames);
            return this;
        }

        public Builder setJavaTimeout(int logCount) {
            params.setJavaLogCountMax(logCount);
            return this;
        }

        public Builder setJavaCallback(ICrashCallback callback) {
            params.setJavaCallback(callback);
            return this;
        }

        public Builder enableNativeMonitor(boolean allThreads) {
            params.setNativeDumpAllThreads(allThreads);
            return this;
        }

        public Builder setNativeSampleCount(int count) {
            params.setNativeDumpAllThreadsCountMax(count);
            return this;
        }

        public Builder setNativeCallback(ICrashCallback callback) {
            params.setNativeCallback(callback);
            return this;
        }

        public Builder enableAnrMonitor(boolean on) {
            if (on) {
                params.enableAnrCrashHandler();
            } else {
                params.disableAnrCrashHandler();
            }
            return this;
        }

        public Builder enableAnrRethrow() {
            params.setAnrRethrow(true);
            return this;
        }

        public Builder setAnrSampleCount(int count) {
            params.setAnrLogCountMax(count);
            return this;
        }

        /** xCrash 3.0.0 dumps no thread list for an ANR; the process state check stands for it. */
        public Builder setAnrKeywords(String[] threadNames) {
            params.setAnrCheckProcessState(threadNames != null && threadNames.length > 0);
            return this;
        }

        public Builder setAnrTimeout(int logcatLines) {
            params.setAnrLogcatMainLines(logcatLines);
            return this;
        }

        public Builder setAnrCallback(ICrashCallback callback) {
            params.setAnrCallback(callback);
            return this;
        }
    }
}
