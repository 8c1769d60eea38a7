/*
 * Named integer codes collected in a final class, with CODE_NONE set to -1 as the value for no
 * code; each name repeats its own number.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class RequestCodes {
    public final static int CODE_0 = 0;
    public final static int CODE_5 = 5;
    public static final int CODE_8100 = 8100;
    public final static int CODE_8102 = 8102;
    public final static int CODE_8103 = 8103;
    public final static int CODE_8107 = 8107;
    public final static int CODE_21 = 21;
    public final static int CODE_23 = 23;
    public final static int CODE_28= 28;
    public final static int CODE_40 = 40;
    public final static int CODE_56 = 56;
    public final static int CODE_73 = 73;
    public final static int CODE_74 = 74;
    public final static int CODE_81 = 81;
    public final static int CODE_83 = 83;
    public final static int CODE_100001 = 100001;
    public final static int CODE_100002 = 100002;
    public final static int CODE_100003 = 100003;
    public static final int CODE_7100 = 7100;
    public static final int CODE_7101 = 7101;
    public static final int CODE_7201 = 7201;
    public static final int CODE_7202 = 7202;
    public static final int CODE_7211 = 7211;
    public static final int CODE_NONE = -1;


    /**
     * Source retention means the compiler discards this marker annotation, so reflection never
     * sees it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetained { }

}
