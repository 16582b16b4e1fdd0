package app.util;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Helper class for dispatching events to {@code AccessibilityService} nodes' traversal.
 * This API changed in API version 26. Use this to have an uniform wrapper.
 */
public class AccessibilityNodeHelper {

  /**
   * Compat implementation.
   */
  public static class NodeProviderCompat extends AccessibilityNodeProvider {

    /**
     * The helper whose overridable methods answer every request this provider receives.
     */
    public final AccessibilityNodeHelper host;

    public NodeProviderCompat(AccessibilityNodeHelper host) {
      this.host = host;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
      // An unknown id yields a null node, which becomes a null info instead of failing.
      final KeyboardPanel keyboardPanel = host.createNode(virtualViewId);
      return keyboardPanel == null ? null : keyboardPanel.info;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focusType) {
      final KeyboardPanel keyboardPanel = host.findFocusNode(focusType);
      return keyboardPanel == null ? null : keyboardPanel.info;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
      // The result goes straight back to the accessibility service, so false means the action was
      // not handled.
      return host.performNodeAction(virtualViewId, action, arguments);
    }

    @Override
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
        String text, int viewId) {
      // Always returns null, so text search finds no virtual nodes; host.getClass() still throws
      // if host is null.
      List<AccessibilityNodeInfo> results = null;
      host.getClass();
      return results;
    }
  }

  /**
   * Compat implementation API 26.
   */
  public static final class NodeProviderApi26 extends NodeProviderCompat {

    public NodeProviderApi26(AccessibilityNodeHelper host) {
      super(host);
    }

    /**
     * This callback exists only from API 26; the raw info is wrapped before it reaches the helper.
     */
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId,
        AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
      host.addExtraDataToNode(virtualViewId, new KeyboardPanel(info), extraDataKey, arguments);
    }
  }

  /**
   * Provider that forwards to this helper, or the wrapped provider.
   */
  public final AccessibilityNodeProvider provider;

  /**
   * Creates a helper whose provider forwards to the methods of this class.
   */
  public AccessibilityNodeHelper() {
    // API 26 (O) and later get the subclass that also forwards extra-data requests; older versions
    // use the base provider.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      provider = new NodeProviderApi26(this);
    } else {
      provider = new NodeProviderCompat(this);
    }
  }

  /**
   * Wraps the given provider.
   *
   * @param accessibilityNodeProvider The wrapped {@link AccessibilityNodeProvider} that backs this
   *     instance.
   */
  public AccessibilityNodeHelper(AccessibilityNodeProvider accessibilityNodeProvider) {
    // The given provider is used as is, so this helper's overridable methods are not wired to it.
    provider = accessibilityNodeProvider;
  }

  /**
   * Returns the node for the given virtual view id. The default implementation returns null.
   */
  public KeyboardPanel createNode(int virtualViewId){
    return null;
  }

  /**
   * Performs an action on the given virtual view. The default implementation does nothing and
   * returns false.
   */
  public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
    return false;
  }

  /**
   * Returns the node that has the given focus type. The default implementation returns null.
   */
  public KeyboardPanel findFocusNode(int focus){
    return null;
  }

  /**
   * Default implementation does nothing.
   *
   * @param virtualViewId The id of the child.
   * @param info The node info to which to add the extra data.
   * @param arguments A bundle to check which data to add. The bundle may
   *        contain extra data arguments.
   */
  public void addExtraDataToNode(
      int virtualViewId, KeyboardPanel info, String key, Bundle arguments) {
  }
}
