package k.b.a;

/**
 * One of the event bus's own event types under its obfuscated name (NoSubscriberEvent or
 * SubscriberExceptionEvent of org.greenrobot.eventbus; both are final, so this can't extend them).
 * Only checked with instanceof.
 */
public final class f_2 {
    private f_2() {
    }
}
