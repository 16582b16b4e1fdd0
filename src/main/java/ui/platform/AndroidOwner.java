/*
 * Declares what an owner of a LayoutNode tree offers on top of PointerOwner. It has callbacks for
 * nodes being attached, removed, invalidated, positioned and remeasured, and calls that flush
 * pending layouts and draws. It also creates RenderLayer objects and has getters for the platform
 * services that nodes reach through their owner, such as focus, semantics, autofill, text input
 * and clipboard. Only signatures appear here, so ordering and threading rules belong to the
 * implementing class.
 */
package ui.platform;

import autofill.Autofill;
import autofill.AutofillManager;
import autofill.AutofillTree;
import core.Unit;
import coroutines.CoroutineContext;
import draganddrop.DragAndDropManager;
import focus.FocusOwner;
import font.Font;
import font.FontFamily;
import functions.Function2;
import functions.Supplier;
import graphics.GraphicsContext;
import haptics.HapticFeedback;
import input.InputModeManager;
import layer.GraphicsLayer;
import metrics.Density;
import metrics.LayoutDirection;
import modifier.ModifierLocalManager;
import pointer.PointerIconService;
import pointer.PointerOwner;
import rect.RectManager;
import semantics.SemanticsOwner;
import services.AccessibilityManager;
import services.Clipboard;
import services.ClipboardManager;
import services.SoftwareKeyboardController;
import services.TextToolbar;
import services.ViewConfiguration;
import services.WindowInfo;
import textinput.TextInputService;

public interface AndroidOwner extends PointerOwner {
    boolean getShowLayoutBounds();

    void onNodeDrawn(LayoutNode node);

    /**
     * Builds a RenderLayer from three inputs: a two-argument draw block, a callback that
     * invalidates the parent layer, and a GraphicsLayer passed in the parameter named density.
     */
    RenderLayer createLayer(Function2 drawBlock, LayerInvalidator2 invalidateParentLayer, GraphicsLayer density);

    void dispatchPendingDraws();

    void dispatchPendingLayouts();

    void cancelNodeLayout(LayoutNode node);

    void requestRemeasure(LayoutNode node);

    long calculateLocalPosition(long positionInRoot);

    /**
     * Takes the work as a Supplier returning Unit, so the block is run only for its side effects.
     */
    void executeInRenderPass(Supplier<Unit> block);

    void insertChildAt(int index, LayoutNode instance);

    void invalidateAll();

    void registerObserver(OwnerObserver observer);

    void removeChildAt(int index, LayoutNode instance);

    /**
     * Takes three separate boolean switches along with the node, and the signature allows any
     * combination of them.
     */
    void remeasureNode(LayoutNode node, boolean forceRequest, boolean scheduleMeasure, boolean affectsLookahead);

    void onNodeAttached(LayoutNode node);

    void onNodeRemoved(LayoutNode node);

    void onNodeInvalidated(LayoutNode node);

    void onNodePositioned(LayoutNode node, boolean forceRemeasure, boolean forceRelayout);

    void setNodePosition(LayoutNode node, long position);

    void resetPointerState();

    void updateLayoutNode(LayoutNode node, boolean forceRemeasure);

    void setShowLayoutBounds(boolean show);

    void onScaleChanged(float scale);

    /**
     * Turns invalidation on or off for the owner as a whole, apart from the per-node notices sent
     * through onNodeInvalidated.
     */
    void setInvalidationEnabled(boolean enabled);

    AccessibilityManager getAccessibilityManager();

    Autofill getAutofill();

    AutofillManager getAutofillManager();

    AutofillTree getAutofillTree();

    Clipboard getClipboard();

    ClipboardManager getClipboardManager();

    CoroutineContext getCoroutineContext();

    Density getDensity();

    DragAndDropManager getDragAndDropManager();

    OutOfFrameExecutor getOutOfFrameExecutor();

    SharedDrawScope getSharedDrawScope();

    FocusOwner getFocusOwner();

    FontFamily.Resolver getFontFamilyResolver();

    Font.Loader getFontLoader();

    GraphicsContext getGraphicsContext();

    HapticFeedback getHapticFeedBack();

    InputModeManager getInputModeManager();

    LayoutDirection getLayoutDirection_2();

    ModifierLocalManager getModifierLocalManager();

    androidx.compose.ui.layout.u_2.a_2 getPlacementScope();

    PointerIconService getPointerIconService();

    RectManager getRectManager();

    LayoutNode getRoot();

    SemanticsOwner getSemanticsOwner();

    SnapshotObserver getSnapshotObserver();

    SoftwareKeyboardController getSoftwareKeyboardController();

    TextInputService getTextInputService();

    TextToolbar getTextToolbar();

    ViewConfiguration getViewConfiguration();

    WindowInfo getWindowInfo();

    /**
     * Callback with a single method for receiving an invalidation notice, so it can be the target
     * of a lambda.
     */
    public interface OwnerListener {
        void onInvalidated();
    }
}
