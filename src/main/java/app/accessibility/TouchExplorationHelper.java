package app.accessibility;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboard;

import keyboard.geometry.KeyProximityLayout;

import keyboard.attrs.KeyboardKey;

import app.detector.KeyDetector;

/**
 * Turns hover events from touch exploration into key hover state, accessibility events and
 * synthetic taps on the keyboard view.
 */
public class TouchExplorationHelper<KV extends MainKeyboard> extends AccessibilityDelegateCompat {

  public TouchExplorationHelper(KV keyboard, KeyDetector keyDetector) {
    this.keyboard = keyboard;
    this.keyDetector = keyDetector;
    ViewCompat.setAccessibilityDelegate(keyboard, this);
  }

  @Override
  public final AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View host) {
    // The provider is created lazily. Every caller then shares the same instance.
    if (nodeProvider == null) {
      nodeProvider = new NodeProvider<>(keyboard, this);
    }
    return nodeProvider;
  }

  /** Finds the nearest key below the specified `event`. */
  public final KeyboardKey findKeyAt(MotionEvent event) {
    // This uses the pointer that caused the event, not pointer 0. Coordinates are truncated to
    // whole pixels before detection.
    final int actionIndex = event.getActionIndex();
    final int x = (int) event.getX(actionIndex);
    final int y = (int) event.getY(actionIndex);

    return keyDetector.detectKey(x, y);
  }

  /** Dispatches a hover event to the appropriate backing event handler. */
  public final void dispatchHoverEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_HOVER_MOVE:
        updateHoverKey(event);
        break;
      case MotionEvent.ACTION_HOVER_ENTER:
        onHoverEnter(event);
        break;
      case MotionEvent.ACTION_HOVER_EXIT:
        onHoverExit(event);
        break;
      default:
        // Other hover actions are only logged and otherwise ignored.
        timber.log.Timber.w("Unknown hover event: %s", new Object[] {event});
    }
  }

  /** The most recent key over which the tap-to-click cursor has hovered. */
  public KeyboardKey hoveredKey;

  public NodeProvider<KV> nodeProvider;

  /** The keyboard view to which hover and touch exploration events are being dispatched. */
  public final KV keyboard;

  public KeyProximityLayout hoverHelper;
  public final KeyDetector keyDetector;

  /** Event handler invoked when the hover cursor enters a key. */
  public void onKeyHoverEnter(KeyboardKey key) {
    key.hovered = true;
    keyboard.invalidateKey(key);
    if (nodeProvider == null) {
      nodeProvider = new NodeProvider<>(keyboard, this);
    }
    NodeProvider<KV> provider = nodeProvider;
    int virtualViewId = provider.getVirtualViewId(key);
    // -1 means the key has no virtual view. hoveringNodeId is then left unchanged, but the action
    // below still runs.
    if (virtualViewId != -1) {
      provider.hoveringNodeId = virtualViewId;
      provider.sendEventForKey(2048, key);
      provider.sendEventForKey(128, key);
    }
    provider.performActionForKey(64, key);
  }

  /** Event handler invoked when the tap-to-click cursor enters the keyboard. */
  public void onHoverEnter(MotionEvent event) {
    KeyboardKey hoveredKey = findKeyAt(event);
    if (hoveredKey != null) {
      onKeyHoverEnter(hoveredKey);
    }
    this.hoveredKey = hoveredKey;
  }

  /** Event handler invoked when the hover cursor leaves a key. */
  public void onKeyHoverExit(KeyboardKey key) {
    key.hovered = false;
    // pressed is cleared as well, so a key that hover leaves is not drawn as pressed.
    key.pressed = false;
    keyboard.invalidateKey(key);
    if (nodeProvider == null) {
      nodeProvider = new NodeProvider<>(keyboard, this);
    }
    NodeProvider<KV> provider = nodeProvider;
    // Exit writes Integer.MAX_VALUE rather than a key ID, so no key node stays recorded as
    // hovered.
    provider.hoveringNodeId = Integer.MAX_VALUE;
    provider.sendEventForKey(2048, key);
    provider.sendEventForKey(256, key);
  }

  /**
   * Event handler invoked when the user exits the keyboard. Ensures that the {@link
   * #hoveredKey hovered key} is released.
   */
  public void onHoverExit(MotionEvent event) {
    // The tracked key is released first. Then the key under the exit point is tapped and released,
    // which may release the same key a second time.
    if (hoveredKey != null) {
      onKeyHoverExit(hoveredKey);
    }
    KeyboardKey keyUnderFinger = findKeyAt(event);
    if (keyUnderFinger != null) { // leaving over a key taps it
      sendTapEvents(keyUnderFinger);
      onKeyHoverExit(keyUnderFinger);
    }
    hoveredKey = null;
  }

  /**
   * Event handler invoked when the user moves the tap-to-click cursor. A "hover key" here
   * reflects the nearest key below the cursor.
   */
  public void updateHoverKey(MotionEvent event) {
    KeyboardKey oldHoverKey = hoveredKey;
    KeyboardKey newHoverKey = findKeyAt(event);
    // Keys are compared by identity, so the detector must return the same instance for the same
    // key. Otherwise every move fires an exit and an enter.
    if (newHoverKey != oldHoverKey) {
      if (oldHoverKey != null) {
        onKeyHoverExit(oldHoverKey);
      }
      if (newHoverKey != null) {
        onKeyHoverEnter(newHoverKey);
      }
    } // otherwise old hover key is nearest, so take no action
    hoveredKey = newHoverKey;
  }

  /** Invoked when a key is long pressed. */
  public void onKeyActivated(KeyboardKey k) {}

  /** Sends synthetic touch down and up events at the center of the key. */
  public void sendTapEvents(KeyboardKey keyToPing) {
    // Down must come before up so the keyboard receives a complete tap at the key center.
    sendTouchEvent(MotionEvent.ACTION_DOWN, keyToPing);
    sendTouchEvent(MotionEvent.ACTION_UP, keyToPing);
  }

  public final void announceStringRes(int resId) {
    // Zero is never a valid resource ID, so it means there is nothing to announce.
    if (resId == 0) {
      return;
    }
    final String text = keyboard.getContext().getString(resId);
    announceText(text);
  }

  public final void announceText(String text) {
    // make an announcement
    final AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    keyboard.onInitializeAccessibilityEvent(event);

    // The spoken text comes from this list. Clearing the content description keeps any description
    // set during initialization from being used instead.
    event.getText().add(text);
    event.setContentDescription(null);
    ViewParent parent = keyboard.getParent();
    // A keyboard without a parent is detached, and the announcement is dropped.
    if (parent == null) {
      return;
    }
    parent.requestSendAccessibilityEvent(keyboard, event);
  }

  /** Sends a synthetic touch event for the {@code action} and specified {@code key}. */
  public final void sendTouchEvent(int action, KeyboardKey key) {
    final Rect bb = key.bounds;
    final int x = bb.centerX();
    final int y = bb.centerY();
    final long now = SystemClock.uptimeMillis();
    final MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);

    keyboard.onTouchEvent(ev);
    // The event is recycled right after dispatch, so onTouchEvent must not keep a reference to it.
    ev.recycle();
  }
}
