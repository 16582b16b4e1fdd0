package app.testing;

import android.widget.CompoundButton;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

/** Switches the testing field between auto caps and regular text when the checkbox is toggled. */
public final class AutoCapsCheckedListener implements CompoundButton.OnCheckedChangeListener {

  public final UserDictViewerActivity activity;

  public AutoCapsCheckedListener(UserDictViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Sets input type:
    int inputType = isChecked
        // Auto caps active:
        ? 147457
        // Regular text:
        : 131073;

    UserDictViewerActivity localActivity = this.activity;
    localActivity.binding.inputField.setInputType(inputType);

    // Updates hint text:
    String hintText = isChecked ? "Auto caps testing field" : "Testing field";
    localActivity.binding.inputField.setHint(hintText);
  }
}
