/*
 * Turns a message whose what is 1 and whose obj is a KeyboardKey into a call to
 * listener.onKeyActivated, and passes every other message code to the base Handler. The timeout in
 * milliseconds is read once from an integer resource when the handler is built.
 */
package app.accessibility;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.clusterdev.hindikeyboard.R;

import keyboard.attrs.KeyboardKey;

public final class LongPressHandler extends Handler {
  public final LongPressListener listener;
  public final long timeoutMs;

  public LongPressHandler(LongPressListener longPressListener, Context context) {
    this.listener = longPressListener;
    this.timeoutMs =
        context.getResources().getInteger(R.integer.config_accessibility_long_press_key_timeout);
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 1) {
      // Clears any other queued code-1 messages first, so keys that were queued earlier are not
      // activated after this one.
      removeMessages(1);
      listener.onKeyActivated((KeyboardKey) msg.obj);
    } else {
      super.handleMessage(msg);
    }
  }
}
