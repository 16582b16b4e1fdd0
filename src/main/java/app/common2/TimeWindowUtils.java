package app.common2;

import java.util.Calendar;

/**
 * Utility functions for time-window scheduling logic.
 */
public final class TimeWindowUtils {

    /**
     * Returns true if the current time falls within the active window defined by the optional
     * [startTime]/[endTime] (epoch milliseconds) and [startTime24]/[endTime24] (hour of day)
     * parameters. If all four parameters are null, the feature is considered always active.
     *
     * A start/end pair is only evaluated when both of its values are provided.
     */
    public static boolean isActiveNow(
            Long startTime,
            Long endTime,
            Integer startTime24,
            Integer endTime24) {

        long currentTime = System.currentTimeMillis();
        // The date window is half-open, [start, end). If either bound is missing, the date check
        // is skipped.
        boolean checkDate = startTime == null || endTime == null
                || (currentTime >= startTime && currentTime < endTime);

        if (!checkDate) {
            return false;
        }

        if (startTime24 != null && endTime24 != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTime);
            // Uses the device's default time zone.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            // Check if the incoming hour falls in the allowed hour of day range
            if (endTime24 > startTime24) {
                // Same-day window, e.g. 9am–5pm
                if (!(hour >= startTime24 && hour < endTime24)) {
                    return false;
                }
            } else {
                // Window crosses midnight, e.g. 10pm–6am
                if (!(hour >= startTime24 || hour < endTime24)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Validates a time window specified by both the timestamp and hour-of-day
     * fields. Reports any configuration errors to the ErrorLogger.
     */
    public static void validateSchedule(
            Long startTime,
            Long endTime,
            Integer startTime24,
            Integer endTime24) {

        if (endTime != null && startTime != null) {
            // Values must be positive. Validation stops at the first error reported.
            if (endTime <= 0) {
                throw new IllegalArgumentException("Invalid end time");
            }
            if (startTime <= 0) {
                throw new IllegalArgumentException("Invalid start time");
            }
            if (endTime <= startTime) {
                throw new IllegalArgumentException("Start time should be less than end time");
            }
        } else if (startTime != null || endTime != null) {
            throw new IllegalArgumentException("Both start and end times are required");
        }

        if (startTime24 != null && endTime24 != null) {
            int end = endTime24;
            // End may be 24 while start is at most 23. Start 9 with end 24 means from 9:00 until
            // midnight.
            if (end < 0 || end >= 25) {
                throw new IllegalArgumentException("Invalid end time 24");
            }
            int start = startTime24;
            if (start < 0 || start >= 24) {
                throw new IllegalArgumentException("Invalid start time 24");
            }
            if (endTime24.equals(startTime24)) {
                throw new IllegalArgumentException("Start time 24 and end time 24 cannot be equal");
            }
        } else if (startTime24 != null || endTime24 != null) {
            throw new IllegalArgumentException("Both start 24 and end 24 times are required");
        }
    }
}
