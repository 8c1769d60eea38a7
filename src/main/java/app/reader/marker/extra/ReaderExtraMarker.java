/*
 * Declares an empty final class ReaderExtraMarker with no members.
 */
package app.reader.marker.extra;

public final class ReaderExtraMarker {
}
