/*
 * Exposes each key of the keyboard's current layout to accessibility services as a virtual child
 * of the keyboard view, using the key's index in allKeys as its virtual view id.
 * createAccessibilityNodeInfo builds the host node and one node per key. performAction maps an id
 * back to a key, and performActionForKey updates focusedNodeId, sends taps through
 * TouchExplorationHelper and reports the matching event. Ids are computed from the layout at call
 * time, so a new layout renumbers the keys, and with no layout there are no keys.
 */
package app.accessibility;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import java.util.List;

import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboard;

import keyboard.attrs.KeyboardKey;

/**
 * The keys of the keyboard as virtual views for accessibility services: each key is a node whose
 * virtual view id is its index in the layout, described by SpokenKeyDescriber.
 */
public final class NodeProvider<KV extends MainKeyboard> extends AccessibilityNodeProviderCompat {
    private static final int HOST_VIEW_ID = -1;

    private final KV keyboard;
    private final TouchExplorationHelper<KV> helper;
    /** Virtual view id of the key under the hover cursor; Integer.MAX_VALUE when none. */
    public int hoveringNodeId = Integer.MAX_VALUE;
    /** Virtual view id of the key with accessibility focus; Integer.MAX_VALUE when none. */
    private int focusedNodeId = Integer.MAX_VALUE;

    public NodeProvider(KV keyboard, TouchExplorationHelper<KV> helper) {
        this.keyboard = keyboard;
        this.helper = helper;
    }

    /**
     * With no layout the list is empty, so every id is out of range: lookups give -1, null or
     * false instead of throwing.
     */
    private List<KeyboardKey> keys() {
        return keyboard.getKeyboard() != null ? keyboard.getKeyboard().allKeys : List.of();
    }

    /** The virtual view id of key, or -1 when the current layout lacks it. */
    public int getVirtualViewId(KeyboardKey key) {
        // Recomputed on each call rather than cached, so the id always follows the layout shown
        // now.
        return keys().indexOf(key);
    }

    private String describe(KeyboardKey key) {
        return SpokenKeyDescriber.instance.describeKey(keyboard.getContext(), key.code);
    }

    /** Sends an accessibility event of eventType for key. */
    public void sendEventForKey(int eventType, KeyboardKey key) {
        // An unattached keyboard has no parent to forward the event to, so nothing is sent.
        ViewParent parent = keyboard.getParent();
        if (parent == null) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(keyboard.getContext().getPackageName());
        event.setClassName(key.getClass().getName());
        event.setContentDescription(describe(key));
        event.setEnabled(true);
        // Pairing the keyboard with the key's virtual id lets services tie the event to that key's
        // node.
        event.setSource(keyboard, getVirtualViewId(key));
        parent.requestSendAccessibilityEvent(keyboard, event);
    }

    /** Gives or clears accessibility focus (announced by the service), or clicks the key. */
    public boolean performActionForKey(int action, KeyboardKey key) {
        switch (action) {
            case AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS:
                // Remembered so that createAccessibilityNodeInfo can mark this node focused and
                // offer clearing focus instead of taking it.
                focusedNodeId = getVirtualViewId(key);
                sendEventForKey(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED, key);
                return true;
            case AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                focusedNodeId = Integer.MAX_VALUE;
                sendEventForKey(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED, key);
                return true;
            case AccessibilityNodeInfoCompat.ACTION_CLICK:
                // The helper replays the click as tap events, so the key acts as if it were
                // touched.
                helper.sendTapEvents(key);
                sendEventForKey(AccessibilityEvent.TYPE_VIEW_CLICKED, key);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        List<KeyboardKey> keys = keys();
        // Ids outside the current key list, including HOST_VIEW_ID, are refused.
        if (virtualViewId < 0 || virtualViewId >= keys.size()) {
            return false;
        }
        return performActionForKey(action, keys.get(virtualViewId));
    }

    @Override
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        List<KeyboardKey> keys = keys();
        // HOST_VIEW_ID (-1) asks for the keyboard itself: its own node plus one virtual child per
        // key, with ids 0 to size-1.
        if (virtualViewId == HOST_VIEW_ID) {
            AccessibilityNodeInfoCompat host = AccessibilityNodeInfoCompat.obtain(keyboard);
            keyboard.onInitializeAccessibilityNodeInfo(host.unwrap());
            for (int i = 0; i < keys.size(); i++) {
                host.addChild(keyboard, i);
            }
            return host;
        }
        if (virtualViewId < 0 || virtualViewId >= keys.size()) {
            return null;
        }
        KeyboardKey key = keys.get(virtualViewId);
        AccessibilityNodeInfoCompat info = AccessibilityNodeInfoCompat.obtain();
        info.setPackageName(keyboard.getContext().getPackageName());
        info.setClassName(key.getClass().getName());
        info.setContentDescription(describe(key));
        info.setBoundsInParent(key.bounds);
        int[] location = new int[2];
        keyboard.getLocationOnScreen(location);
        // Screen bounds add the view's screen position and its padding to the key bounds. For
        // example, key (10,20)-(60,80), view at (0,1500) and padding left 4, top 8 give
        // (14,1528)-(64,1588).
        Rect onScreen = new Rect(key.bounds);
        onScreen.offset(location[0] + keyboard.getPaddingLeft(), location[1] + keyboard.getPaddingTop());
        info.setBoundsInScreen(onScreen);
        info.setParent(keyboard);
        info.setSource(keyboard, virtualViewId);
        info.setEnabled(true);
        info.setVisibleToUser(true);
        info.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        // Only the focused key offers clearing focus, and the others offer taking it, matching the
        // cases in performActionForKey.
        boolean focused = virtualViewId == focusedNodeId;
        info.setAccessibilityFocused(focused);
        info.addAction(focused ? AccessibilityNodeInfoCompat.ACTION_CLEAR_ACCESSIBILITY_FOCUS
                : AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS);
        return info;
    }
}
