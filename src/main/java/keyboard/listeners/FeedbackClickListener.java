/*
 * Click handler for the report button: it tries to open a fixed feedback activity by component
 * name, and only if that succeeds logs the click and sets
 * KeyboardSwitchBugDetector.feedbackLaunched, so the next input start can tell the feedback screen
 * came from this dialog. The action runs afterwards in every case.
 */
package keyboard.listeners;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import kotlin.jvm.functions.Function0;

/** Opens the MIUI feedback screen, then runs the given action. */
public final class FeedbackClickListener implements View.OnClickListener {
  public final Context context;
  public final Function0 action;

  public FeedbackClickListener(Context context, Function0 action) {
    this.context = context;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    Context context = this.context;
    Intent intent = new Intent();
    intent.setComponent(ComponentName.unflattenFromString("com.miui.bugreport/com.miui.bugreport.ui.FeedbackActivity"));
    intent.addFlags(268435456);
    intent.addFlags(32768);
    // Any failure to start the activity, such as it not existing on the device, is swallowed, so
    // no event is logged and the flag stays unset.
    try {
      context.startActivity(intent);
      AnalyticsLogger.logEvent(AnalyticsEvent.KB_SWITCH_DIALOG_YES_CLICKED);
      KeyboardSwitchBugDetector.feedbackLaunched = true;
    } catch (Exception e) {}
    action.invoke();
  }
}
