package evnefen;

import app.ui3.FeatureTracker;

/**
 * Contract between the easy-config screen and the views it shows, such as the enable bottom sheet.
 */
public final class EvneFenContract {
    private EvneFenContract() {
    }

    /** Implemented by the easy-config activity. */
    public interface Presenter {
        /** Tutorial audio tracker of the screen, or null before it is created. */
        FeatureTracker getEventLogger();

        /** Opens the page describing how the keyboard treats the user's data. */
        void openSecurityDetails();

        /** The privacy prompt was closed without accepting; may be called more than once. */
        void onPrivacyDismissed();

        /** The privacy prompt was accepted, so enabling the keyboard goes on. */
        void onPrivacyAccepted();
    }
}
