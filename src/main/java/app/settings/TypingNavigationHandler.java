/*
 * One-argument callback whose body is chosen by variant. Variant 0 opens the long-press duration
 * dialog from the typing screen. Any other variant sets a captured string as the content
 * description of a Compose semantics receiver.
 */
package app.settings;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.navigation.fragment.NavHostFragment;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.TypingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TypingNavigationHandler implements Function1 {
  // Selects which of the two bodies below runs.
  public final int variant;
  /**
   * This is a TypingFragment for variant 0 and the description String otherwise.
   */
  public final Object captured;

  public TypingNavigationHandler(int variant, Object captured) {
    this.variant = variant;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object o) {
    switch (variant) {
      case 0:
        {
          TypingFragment fragment = (TypingFragment) captured;
          // The typing screen is passed as the origin destination, together with the action to the
          // long-press duration dialog and no arguments. The invoke argument is not used in this
          // branch.
          SettingsNavigationHelper.navigateIfCurrent(
              NavHostFragment.findNavController(fragment),
              /* fromDestinationId= */ R.id.typingFragment,
              /* actionId= */ R.id.action_typingFragment_to_longPressDurationDialog,
              /* args= */ null);
          return Unit.INSTANCE;
        }
      default:
        {
          String text = (String) captured;
          SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) o;
          SemanticsPropertiesKt.setContentDescription(receiver, text);
          return Unit.INSTANCE;
        }
    }
  }
}
