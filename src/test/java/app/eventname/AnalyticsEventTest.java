package app.eventname;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnalyticsEventTest {
    @Test
    public void eventsAreSentUnderTheirLowerCaseNames() {
        assertEquals("sticker_sent", AnalyticsEvent.STICKER_SENT.getEventName());
        assertEquals("settings_changed", AnalyticsEvent.SETTINGS_CHANGED.getDirtyEventName());
    }

    @Test
    public void everyEventNameIsOneTheTrackerAccepts() {
        for (AnalyticsEvent event : AnalyticsEvent.values()) {
            event.validate();
        }
    }
}
