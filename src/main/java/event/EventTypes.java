/*
 * Defines int event kind constants, built by multiplying and adding KIND_1 and KIND_16, and a
 * source-only annotation for tagging such values. Apart from KIND_16, each KIND_n equals n times
 * 0x10000. Its value therefore lies wholly in the upper sixteen bits that EventBits.getModuleCode
 * keeps, and its lower sixteen bits are zero.
 */
package event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Event type definitions.
 */
public final class EventTypes {

    /**
     * This is a plain 16 used as a multiplier. On its own it falls in the lower bits, which
     * EventBits treats as the event code.
     */
    public static final int KIND_16 = 0x00010;

    public static final int KIND_0 = 0x00000;
    public static final int KIND_1 = 0x10000;
    public static final int KIND_2 = 0x20000;
    public static final int KIND_3 = 0x30000;
    public static final int KIND_4 = 0x40000;
    public static final int KIND_5 = 0x50000;
    public static final int KIND_6 = 0x60000;
    public static final int KIND_7 = 0x70000;
    public static final int KIND_8 = 0x80000;

    /**
     * 0x10000 times 16 gives 0x100000, the base for KIND_17 through KIND_25.
     */
    public static final int KIND_16_UP = KIND_1 * KIND_16;

    public static final int KIND_17 = KIND_1 * KIND_16 + KIND_1;
    public static final int KIND_18 = KIND_1 * KIND_16 + KIND_2;
    public static final int KIND_19 = KIND_1 * KIND_16 + KIND_3;

    public static final int KIND_20 = KIND_1 * KIND_16 + KIND_4;
    public static final int KIND_21 = KIND_1 * KIND_16 + KIND_5;
    public static final int KIND_22 = KIND_1 * KIND_16 + KIND_6;
    public static final int KIND_23 = KIND_1 * KIND_16 + KIND_7;
    public static final int KIND_24 = KIND_1 * KIND_16 + KIND_8;
    /**
     * 0x100000 plus 9 times 0x10000 gives 0x190000, which is 25 times 0x10000.
     */
    public static final int KIND_25 = KIND_1 * KIND_16 + KIND_1 * 9;

    public static final int KIND_32 = KIND_1 * KIND_16 * 2;

    public static final int KIND_33 = KIND_1 * KIND_16 * 2 + KIND_1;
    public static final int KIND_34 = KIND_1 * KIND_16 * 2 + KIND_2;

    public static final int KIND_35 = KIND_1 * KIND_16 * 2 + KIND_1 * 3;
    public static final int KIND_36 = KIND_1 * KIND_16 * 2 + KIND_1 * 4;
    public static final int KIND_37 = KIND_1 * KIND_16 * 2 + KIND_1 * 5;

    public static final int KIND_38 = KIND_1 * 38;

    public static final int KIND_39 = KIND_1 * 39;

    public static final int KIND_40 = KIND_1 * 40;

    /**
     * Source-only tag for event type values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventTag {
    }
}
