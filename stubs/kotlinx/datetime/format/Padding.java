// Stand-in for kotlinx-datetime (not served): how a numeric field of a datetime format is padded.
package kotlinx.datetime.format;

public enum Padding {
    /** No padding. */
    NONE,
    /** Padded with zeros to the field's width. */
    ZERO,
    /** Padded with spaces to the field's width. */
    SPACE
}
