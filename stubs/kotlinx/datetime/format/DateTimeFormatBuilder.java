// Stand-in for kotlinx-datetime (not served): the format-builder types that R8-merged format lambdas receive.
package kotlinx.datetime.format;

/** Receiver of a datetime format DSL block. */
public interface DateTimeFormatBuilder {

    /** Adds a literal string to the format. */
    void chars(String value);

    /** Builder of formats that can hold a UTC offset (hours, minutes, seconds of the offset). */
    interface WithUtcOffset extends DateTimeFormatBuilder {
        /** Adds the offset's whole hours, with its sign. */
        void offsetHours(Padding padding);

        /** Adds the offset's minutes within the hour. */
        void offsetMinutesOfHour(Padding padding);

        /** Adds the offset's seconds within the minute. */
        void offsetSecondsOfMinute(Padding padding);
    }
}
