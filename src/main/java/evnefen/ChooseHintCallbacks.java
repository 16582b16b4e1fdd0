package evnefen;

/**
 * Told by the choose-keyboard hint when it closes, whether it finished or was dismissed.
 */
public interface ChooseHintCallbacks {
    void onHintDismissed();
}
