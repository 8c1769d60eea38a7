/*
 * Wraps each method annotated with WithTryCatchRuntime so that, outside the "debug" and
 * "inter_google" environments, any throwable it raises is printed, recorded with CrashManager and
 * replaced by a null return. One instance is created in the static initializer, and aspectOf hands
 * it out. If that creation failed, aspectOf throws NoAspectBoundException carrying the stored
 * cause.
 */
package com.cyvenor.crashhandler.aop;

import app.util2.DeviceInfo;
import app.crash.CrashManager;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class LibTryCatchRuntimeAspect {
    public static LibTryCatchRuntimeAspect ajc$perSingletonInstance = null;
    public static Throwable ajc$initFailureCause;
    static {
        try {
    		ajc$postClinit();
        } catch (Throwable localThrowable) {
            ajc$initFailureCause = localThrowable;
        }
    }

    public static void ajc$postClinit() {
        ajc$perSingletonInstance = new LibTryCatchRuntimeAspect();
    }

    public static LibTryCatchRuntimeAspect aspectOf() {
        LibTryCatchRuntimeAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect", ajc$initFailureCause);
        }
        return aspect;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    //异常捕获
    @Around(value = "execution(@com.cyvenor.crashhandler.aop.WithTryCatchRuntime * *(..))")
    public Object excuteWithTryCatch(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        // In the "debug" and "inter_google" environments control skips to the plain proceed below,
        // so exceptions reach the caller unchanged.
        if(!"debug".equals(DeviceInfo.getEnvironment())&&!"inter_google".equals(DeviceInfo.getEnvironment())){
            try {
                return proceedingJoinPoint.proceed();
            } catch (final Throwable throwable) {
                throwable.printStackTrace();
                CrashManager.getInstance().recordException(throwable);
                // The caller gets null in place of the failure, so it has to cope with a null
                // result.
                return null;
            }
        }
        return proceedingJoinPoint.proceed();
    }
}
