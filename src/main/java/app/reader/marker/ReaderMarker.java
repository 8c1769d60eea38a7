/*
 * Declares an empty final class ReaderMarker with no members.
 */
package app.reader.marker;

public final class ReaderMarker {
}
