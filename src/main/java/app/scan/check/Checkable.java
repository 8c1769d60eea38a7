/*
 * Single query for whether an implementing object is currently enabled.
 */
package app.scan.check;

public interface Checkable {

    /**
     * 是否有效
     */
    boolean isEnabled();
}
