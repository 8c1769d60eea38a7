/*
 * Empty marker interface that declares no members.
 */
package app.presenter;

public interface PresenterHandle {
}
