/*
 * When tapped, the span asks its node to perform the stored accessibility action. It passes the
 * span id in a Bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID so the receiver can tell which span
 * fired.
 */
package app.util;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable span that is supported by {@link
 * android.view.accessibility.AccessibilityService}. */
public final class AccessibilityClickableSpan extends ClickableSpan {
  public final KeyboardPanel nodeInfo;
  public final int spanId;
  public final int action;

  public AccessibilityClickableSpan(int spanId, KeyboardPanel nodeInfo, int action) {
    this.spanId = spanId;
    this.nodeInfo = nodeInfo;
    this.action = action;
  }

  @Override
  public void onClick(View view) {
    Bundle arguments = new Bundle();
    arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID",
        spanId);
    nodeInfo.info.performAction(action, arguments);
  }
}
