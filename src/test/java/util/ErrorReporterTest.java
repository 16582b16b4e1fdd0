/*
 * Checks that ErrorReporter hands each report to the crash logger in AppModule.firebaseCrashlytics
 * and returns without throwing. The test installs a logger that captures what it records, makes
 * two reports, and compares the count, type and messages of the captured throwables.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import app.crashreport.CrashlyticsErrorLogger;
import app.module.AppModule;

public class ErrorReporterTest {
    private final List<Throwable> recorded = new ArrayList<>();

    @After
    public void clearLogger() {
        // Cleared after each test so no later test finds this capturing logger installed.
        AppModule.firebaseCrashlytics = null;
    }

    @Test
    public void reportsGoToTheCrashLoggerAsNonFatalErrorsAndReturn() {
        AppModule.firebaseCrashlytics = new CrashlyticsErrorLogger() {
            @Override
            public void recordException(Throwable throwable) {
                recorded.add(throwable);
            }
        };
        ErrorReporter.report("Unknown sticker type");
        ErrorReporter.reportMissingView("rootView");
        assertEquals(2, recorded.size());
        assertTrue(recorded.get(0) instanceof IllegalStateException);
        assertEquals("Unknown sticker type", recorded.get(0).getMessage());
        assertEquals("Missing required view: rootView", recorded.get(1).getMessage());
    }
}
