package event.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import event.EventBits;

/**
 * Base class of the events posted on the bus.
 */
public abstract class BaseEvent {
    public int intPayload;
    public float floatValue;
    public Object payload;
    public Object objectValue;
    public String stringValue;
    public boolean flag;
    public Object[] objects;
    public boolean[] flags;
    public int[] intArray;
    public String[] strings;

    // Packed module and event code.
    public final int code;

    /**
     * Constructor.
     */
    public BaseEvent(int eventModuleCode, int eventType) {
        // Bits outside each mask are dropped. Passing KIND_16, 0x10, as the module gives module id
        // 0.
        this.code = EventBits.pack(eventModuleCode, eventType);
    }

    /**
     * Build event name.
     */
    @NonNull
    private String formatName(@Nullable String name, int code) {
        // A null or empty name prints as UNDEFINED. Example: no name with code 0x20000 gives
        // "UNDEFINED(131072)".
        return new StringBuilder()
                .append(TextUtils.isEmpty(name) ? "UNDEFINED" : name)
                .append("(").append(code).append(")")
                .toString();
    }

    /**
     * @return the bits of event type.
     */
    public final int getEventId() {
        return EventBits.getEventCode(this.code);
    }

    /**
     * @return the bits of module type.
     */
    public final int getModuleId() {
        // Returned unshifted. Module 0x20000 reads as 0x20000, not 2.
        return EventBits.getModuleCode(this.code);
    }

    /**
     * Get event name.
     */
    @Nullable
    public abstract String getEventName();

    /**
     * Get module name.
     */
    @Nullable
    public abstract String getModuleName();

    @Override
    @NonNull
    public String toString() {
        return "<< Module >>  "
                + formatName(getModuleName(), getModuleId())
                + "   << Event >>  "
                + formatName(getEventName(), getEventId());
    }

    /**
     * Reset event.
     */
    public void reset() {
    }
}
