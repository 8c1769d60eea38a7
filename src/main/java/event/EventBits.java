package event;

/**
 * Bits operators.
 */
public final class EventBits {
    /**
     * Module bit mask.
     */
    public static final int moduleMask = 0xFFFF0000;

    /**
     * Event bit mask.
     */
    public static final int eventMask = 0x0000FFFF;

    /**
     * Pack.
     */
    public static int pack(int m, int e) {
        // Module keeps the high 16 bits and event the low 16. Example: pack(0x20000, 0x0005) =
        // 0x20005. Other bits are dropped.
        return getModuleCode(m) | getEventCode(e);
    }

    /**
     * Get event bits code.
     */
    public static int getEventCode(int code) {
        return code & eventMask;
    }

    /**
     * Get module bits code.
     */
    public static int getModuleCode(int code) {
        return code & moduleMask;
    }
}
