/*
 * Runs an action behind checkers. Each run method takes the object from d_2.c(), passes the action
 * to a(), passes each checker to a(), and finishes with b(). The variants differ only in which
 * checkers they add: a LoginCheck with a given number, a BindPhoneChecker, or any list the caller
 * supplies. cancelRequests and resumeRequests call a() or b() with no arguments on that object and
 * swallow any exception.
 */
package app.util;

import android.content.Context;

import app.check.BindPhoneChecker;
import app.check.LoginCheck;

import app.dao.generator.C.a.b.d_2;
import app.dao.generator.C.a.b.e_2;

/**
 * 带检测器（登录、绑定手机号等）执行操作的帮助类
 */
public class RequestHelper {

    /**
     * 取消所有请求
     */
    public static void cancelRequests() {
        try {
            d_2.c().a();
        } catch (Exception e) {
        }
    }

    /**
     * 重新开启所有请求
     */
    public static void resumeRequests() {
        try {
            d_2.c().b();
        } catch (Exception e) {
        }
    }

    /**
     * 使用默认检测器（LoginCheck，参数3）执行
     */
    public static void request(Context context, Runnable action) {
        requestWithRetry(context, action, 3);
    }

    /**
     * 使用手机号绑定检测器执行
     */
    public static void requestWithLogin(Context context, Runnable action) {
        d_2.c()
                    .a(action::run)
                    .a(new BindPhoneChecker(context))
                    .b();
    }

    /**
     * 使用指定参数的LoginCheck检测器执行
     */
    public static void requestWithRetry(Context context, Runnable action, int retryCount) {
        d_2.c()
                    .a(action::run)
                    .a(new LoginCheck(context, retryCount))
                    .b();
    }

    /** An action written as a class: request() is what runs once the checks pass. */
    public abstract static class RequestNetListener implements Runnable {
        public abstract void request();

        @Override
        public void run() {
            request();
        }
    }

    /**
     * 使用自定义检测器执行
     */
    public static void requestWithInterceptors(Context context, Runnable action, e_2... checkers) {
        d_2 chain = d_2.c().a(action::run);
        // Checkers are added in array order after the action; an empty array adds none before b()
        // is called.
        for (e_2 checker : checkers) {
            chain.a(checker);
        }
        chain.b();
    }
}
