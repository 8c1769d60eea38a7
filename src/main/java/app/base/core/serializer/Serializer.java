package app.base.core.serializer;

/** Saves and restores an object's state; a presenter or controller hands one out through SerializerProvider. */
public interface Serializer {
}
