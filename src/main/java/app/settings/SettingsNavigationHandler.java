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

    r5.t_2 getSubscriptionHandler();
}
