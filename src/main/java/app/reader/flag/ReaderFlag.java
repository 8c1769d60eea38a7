/*
 * Declares an empty final class ReaderFlag with no members.
 */
package app.reader.flag;

public final class ReaderFlag {
}
