package app.ui.adapter.event;

/**
 * An item's animation on a list page finished.
 */
public class AnimFinishEvent {
}
