/*
 * Holds one shared constant, zero, for use as a default value.
 */
package event.model;

/**
 * Consts.
 */
public abstract class EventConsts {
    public static final int defaultValue = 0;
}
