/*
 * Builds one object that exposes every view of the input view that the keyboard code switches
 * between: the body, the top bar, the keyboard area with the main keyboard, the lazily filled
 * panels, the toast holder, the two dialog containers and the bottom spacer. bind is the intended
 * entry point. It looks each view up under the root, nests a TopBarBinding for the top bar, and
 * throws a NullPointerException naming the first id it cannot find. The constructor only stores
 * what bind found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.keyboard.view.InputView;

/**
 * Holds the views of the input view (R.layout.input_view). The panels that are not always needed
 * (menu, media, clipboard, handwriting, writing assistant, promoted item) are LazyViews that
 * inflate their content on first use.
 */
public final class KeyboardSwitcherState {
    /** The root of the input view. */
    public final InputView inputView;

    /** Everything below the status bar inset: top bar, menu, keyboard area and bottom spacer. */
    public final LinearLayout bodyView;

    /**
     * A nested binding built from the top bar view, so callers reach its children through this
     * field, not by id.
     */
    public final TopBarBinding topBar;

    public final View topBarDivider;

    public final LazyView unifiedMenu;

    /** The keyboard area. The main keyboard and every panel that replaces it live inside it. */
    public final FrameLayout keyboardView;

    /**
     * The keyboard that is shown when no panel replaces it.
     */
    public final MainKeyboardView mainKeyboardView;

    public final LazyView mediaContainer;

    public final LazyView clipboardContainer;

    public final LazyView handwritingContainer;

    public final LazyView writingAssistantContainer;

    public final LazyView promotedItemContainer;

    /** Holds the in-keyboard toast (KeyboardToastView) over the keyboard area. */
    public final LazyView keyboardToast;

    /** Dialogs shown over the keyboard area only. */
    public final FrameLayout keyboardContainer;

    /** Dialogs shown over the whole input view, top bar included. */
    public final FrameLayout fullScreenContainer;

    /** Takes the height of the bottom system inset. */
    public final View bottomSpacer;

    /**
     * Stores each argument in the matching field without checks. Its parameter order differs from
     * the order in which bind looks the views up, so the two lists must be matched by name when a
     * view is added.
     */
    public KeyboardSwitcherState(
            InputView inputView,
            LinearLayout bodyView,
            TopBarBinding topBar,
            View topBarDivider,
            LazyView unifiedMenu,
            FrameLayout keyboardView,
            MainKeyboardView mainKeyboardView,
            LazyView mediaContainer,
            LazyView clipboardContainer,
            LazyView handwritingContainer,
            LazyView writingAssistantContainer,
            LazyView promotedItemContainer,
            LazyView keyboardToast,
            FrameLayout keyboardContainer,
            FrameLayout fullScreenContainer,
            View bottomSpacer) {
        this.inputView = inputView;
        this.bodyView = bodyView;
        this.topBar = topBar;
        this.topBarDivider = topBarDivider;
        this.unifiedMenu = unifiedMenu;
        this.keyboardView = keyboardView;
        this.mainKeyboardView = mainKeyboardView;
        this.mediaContainer = mediaContainer;
        this.clipboardContainer = clipboardContainer;
        this.handwritingContainer = handwritingContainer;
        this.writingAssistantContainer = writingAssistantContainer;
        this.promotedItemContainer = promotedItemContainer;
        this.keyboardToast = keyboardToast;
        this.keyboardContainer = keyboardContainer;
        this.fullScreenContainer = fullScreenContainer;
        this.bottomSpacer = bottomSpacer;
    }

    /**
     * Looks the views up in layout order. The first missing one is reported by resource name with
     * a NullPointerException. rootView must be an InputView.
     */
    public static KeyboardSwitcherState bind(View rootView) {
        // Set before every lookup, so after a break it holds the id of the view that was missing.
        int id;
        // Every failed null check breaks out of this labelled block to the throw at its end; only
        // a run that finds every view reaches the return.
        missingId:
        {
            id = R.id.bodyView;
            // The cast comes before the null check; a null passes the cast, but a view of the
            // wrong type throws ClassCastException here.
            LinearLayout bodyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }
            id = R.id.topBar;
            View topBarView = ViewBindings.findChildViewById(rootView, id);
            if (topBarView == null) {
                break missingId;
            }
            // The top bar's own binding runs before the remaining lookups, so any failure inside
            // it surfaces before the views after it are checked.
            TopBarBinding topBar = TopBarBinding.bind(topBarView);
            id = R.id.topBarDivider;
            View topBarDivider = ViewBindings.findChildViewById(rootView, id);
            if (topBarDivider == null) {
                break missingId;
            }
            id = R.id.unifiedMenu;
            // The LazyView placeholder itself is stored; the views it inflates later are not
            // looked up here.
            LazyView unifiedMenu = (LazyView) ViewBindings.findChildViewById(rootView, id);
            if (unifiedMenu == null) {
                break missingId;
            }
            id = R.id.keyboardView;
            FrameLayout keyboardView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) {
                break missingId;
            }
            id = R.id.mainKeyboardView;
            MainKeyboardView mainKeyboardView = (MainKeyboardView) ViewBindings.findChildViewById(rootView, id);
            if (mainKeyboardView == null) {
                break missingId;
            }
            id = R.id.mediaContainer;
            LazyView mediaContainer = (LazyView) ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }
            id = R.id.clipboardContainer;
            LazyView clipboardContainer = (LazyView) ViewBindings.findChildViewById(rootView, id);
            if (clipboardContainer == null) {
                break missingId;
            }
            id = R.id.handwritingContainer;
            LazyView handwritingContainer = (LazyView) ViewBindings.findChildViewById(rootView, id);
            if (handwritingContainer == null) {
                break missingId;
            }
            id = R.id.writingAssistantContainer;
            LazyView writingAssistantContainer = (LazyView) ViewBindings.findChildViewById(rootView, id);
            if (writingAssistantContainer == null) {
                break missingId;
            }
            id = R.id.promotedItemContainer;
            LazyView promotedItemContainer = (LazyView) ViewBindings.findChildViewById(rootView, id);
            if (promotedItemContainer == null) {
                break missingId;
            }
            // keyboardContainer is looked up before keyboardToast, but it is passed after it to
            // the constructor; the argument order below keeps each view on its own field.
            id = R.id.keyboardContainer;
            FrameLayout keyboardContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyboardContainer == null) {
                break missingId;
            }
            id = R.id.keyboardToast;
            LazyView keyboardToast = (LazyView) ViewBindings.findChildViewById(rootView, id);
            if (keyboardToast == null) {
                break missingId;
            }
            id = R.id.bottomSpacer;
            View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacer == null) {
                break missingId;
            }
            // fullScreenContainer is looked up last but is passed before bottomSpacer, matching
            // the constructor's parameter order.
            id = R.id.fullScreenContainer;
            FrameLayout fullScreenContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fullScreenContainer == null) {
                break missingId;
            }
            // rootView is cast unchecked, so a root that is not an InputView throws
            // ClassCastException even after all lookups have succeeded.
            return new KeyboardSwitcherState((InputView) rootView, bodyView, topBar, topBarDivider,
                    unifiedMenu, keyboardView, mainKeyboardView, mediaContainer, clipboardContainer,
                    handwritingContainer, writingAssistantContainer, promotedItemContainer,
                    keyboardToast, keyboardContainer, fullScreenContainer, bottomSpacer);
        }
        // getResourceName gives the readable name of the id that was being looked up when the
        // break happened.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
