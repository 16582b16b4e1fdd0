package ui.platform;

import androidx.compose.ui.autofill.Autofill;
import androidx.compose.ui.autofill.AutofillManager;
import androidx.compose.ui.autofill.AutofillTree;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import androidx.compose.ui.draganddrop.DragAndDropManager;
import androidx.compose.ui.focus.FocusOwner;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.GraphicsContext;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.InputModeManager;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.modifier.ModifierLocalManager;
import androidx.compose.ui.input.pointer.PointerIconService;
import androidx.compose.ui.input.pointer.PositionCalculator;
import androidx.compose.ui.spatial.RectManager;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.platform.AccessibilityManager;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.platform.TextToolbar;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.text.input.TextInputService;

/**
 * The owner of a LayoutNode tree. It takes child, layout, draw and node-lifecycle calls and hands
 * out the shared services its nodes use.
 */
public interface AndroidOwner extends PositionCalculator {
    boolean getShowLayoutBounds();

    void onNodeDrawn(LayoutNode node);

    RenderLayer createLayer(Function2 drawBlock, LayerInvalidator2 invalidateParentLayer, GraphicsLayer density);

    void dispatchPendingDraws();

    void dispatchPendingLayouts();

    void cancelNodeLayout(LayoutNode node);

    void requestRemeasure(LayoutNode node);

    /**
     * Takes a root-relative position packed in a long and returns the local position in the same
     * packed form.
     */
    long calculateLocalPosition(long positionInRoot);

    void executeInRenderPass(Function0<Unit> block);

    /**
     * index gives the slot where instance is inserted among the children.
     */
    void insertChildAt(int index, LayoutNode instance);

    void invalidateAll();

    void registerObserver(OwnerObserver observer);

    /**
     * index and instance name the child being removed.
     */
    void removeChildAt(int index, LayoutNode instance);

    /**
     * The three flags are passed through unchanged: forced request, measure scheduling and
     * lookahead.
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

    Font.ResourceLoader getFontLoader();

    GraphicsContext getGraphicsContext();

    HapticFeedback getHapticFeedBack();

    InputModeManager getInputModeManager();

    LayoutDirection getLayoutDirection_2();

    ModifierLocalManager getModifierLocalManager();

    androidx.compose.ui.layout.Placeable.PlacementScope getPlacementScope();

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
     * A single callback that reports invalidation.
     */
    public interface OwnerListener {
        void onInvalidated();
    }
}
