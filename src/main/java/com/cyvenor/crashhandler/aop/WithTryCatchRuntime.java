package com.cyvenor.crashhandler.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the methods whose exceptions LibTryCatchRuntimeAspect catches. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface WithTryCatchRuntime {
}
