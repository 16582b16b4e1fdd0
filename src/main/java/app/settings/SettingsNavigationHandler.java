package app.settings;

/**
 * Lets the host ask which settings destination is current and move between destinations.
 */
public interface SettingsNavigationHandler {

    void navigateUp();

    boolean isOutsideSubscriptionScreens();

    boolean isOutsideSubscriptionAndAssistantScreens();

    boolean isNotOnWritingAssistant();

    String getTitle();

    boolean isOnSubscriptionScreen();

    boolean isSubscriptionFlowShown();

    void openWritingAssistant();

    boolean isOnSettingsHome();

    /** While a subscription screen is shown, a handler that steps back from it; otherwise null. */
    Runnable getSubscriptionHandler();

    /** Leaves the current settings screen for settings home, as when the settings tab is picked again. */
    void onSettingsLeave();
}
