package app.lifecycle;

/** Something that drops what it holds (listeners, references) when it is no longer used. */
public interface Releasable {
    void release();
}
