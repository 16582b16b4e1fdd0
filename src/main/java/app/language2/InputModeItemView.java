/*
 * A row view for choosing an input mode. It inflates item_input_layout, checks that every required
 * child exists, and keeps the children in a binding. bind is the entry point: it sets text, icon,
 * colour and selection, then wires click listeners according to an InputModeState. Enabled rows
 * send clicks to the supplied action, rows disabled for the field send them to a ViewCallback, and
 * rows with no action have no working handler. Disabled rows are drawn at half opacity.
 */
package app.language2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clusterdev.hindikeyboard.R;
import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;

import app.common2.ViewExtensions;

import core.Exhaustive;
import core.Unit;

import databinding.ItemInputLayoutBinding;
import databinding.SelectedOverlayBinding;

import enums.EntryList;

import errors.ErrorReporter;

import functions.Action1;

import runtime.ViewCallback;

import viewbinding.ViewFinder;

public final class InputModeItemView extends FrameLayout {
    public final ItemInputLayoutBinding binding;

    /**
     * ENABLED makes the text and default overlay clickable. DISABLED_FOR_FIELD makes the text,
     * overlay and icon clickable. DISABLED_NO_ACTION makes none of them clickable.
     */
    public enum InputModeState {
        ENABLED,
        DISABLED_FOR_FIELD,
        DISABLED_NO_ACTION;

        private static final EntryList $ENTRIES = qb0.f(values());

        public static EntryList<InputModeState> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the view by hand, so the inflated root itself
     * is the ConstraintLayout the binding wraps.
     */
    public InputModeItemView(Context context) {
        super(context, null);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_input_layout, this, false);
        addView(view);
        // missingId is updated before each lookup, so when a lookup returns null the shared error
        // at the end names the first absent view. For example, a null tvInputMode leaves missingId
        // at R.id.tvInputMode.
        int missingId = R.id.ivInputMode;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.ivInputMode);
        if (appCompatImageView != null) {
            missingId = R.id.llSelectedOverlay;
            View selectedOverlayView = ViewFinder.findChildViewById(view, R.id.llSelectedOverlay);
            if (selectedOverlayView != null) {
                // ivSelected lives inside the overlay rather than the root, so it is checked here
                // with its own error message.
                if ((AppCompatImageView) ViewFinder.findChildViewById(selectedOverlayView, R.id.ivSelected) == null) {
                    ErrorReporter.fail("Missing required view with ID: ".concat(selectedOverlayView.getResources().getResourceName(R.id.ivSelected)));
                    // throw null ends this path even if fail returns, by raising a
                    // NullPointerException.
                    throw null;
                }
                SelectedOverlayBinding selectedOverlay = new SelectedOverlayBinding((LinearLayout) selectedOverlayView);
                missingId = R.id.tvInputMode;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tvInputMode);
                if (appCompatTextView != null) {
                    missingId = R.id.vDefaultOverlay;
                    View view2 = ViewFinder.findChildViewById(view, R.id.vDefaultOverlay);
                    if (view2 != null) {
                        missingId = R.id.vPressedOverlay;
                        View pressedOverlay = ViewFinder.findChildViewById(view, R.id.vPressedOverlay);
                        if (pressedOverlay != null) {
                            this.binding = new ItemInputLayoutBinding((ConstraintLayout) view, appCompatImageView, selectedOverlay, appCompatTextView, view2, pressedOverlay);
                            return;
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    public final void setImageResource(int drawableId) {
        this.binding.ivInputMode.setImageResource(drawableId);
    }

    private final void setText(String str) {
        this.binding.tvInputMode.setText(str);
    }

    /**
     * Typeface style 1 is BOLD and 0 is NORMAL, so selected text is bold.
     */
    private final void setSelectedState(boolean z) {
        this.binding.tvInputMode.setSelected(z);
        this.binding.tvInputMode.setTypeface(null, z ? 1 : 0);
    }

    private final void setTextColor(ColorStateList colorStateList) {
        this.binding.tvInputMode.setTextColor(colorStateList);
    }

    /**
     * Uses GONE rather than INVISIBLE, so an unselected row reserves no space for the overlay.
     */
    private final void setSelectedOverlayVisibility(boolean z) {
        ((LinearLayout) this.binding.llSelectedOverlay.root).setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Text and icon are set first. The switch then replaces the listener on all three children, so
     * rebinding a reused row clears listeners left from its previous state. A null state throws at
     * the switch after text and icon have already changed.
     */
    public final void bind(int drawableId, boolean isSelected, String text, Action1<? super View, Unit> action, ColorStateList textColor, InputModeState state) {
        setText(text);
        setImageResource(drawableId);
        switch (state) {
            case ENABLED:
                AppCompatTextView tvInputMode3 = this.binding.tvInputMode;
                // The text and the default overlay share the action, while the icon gets no
                // listener and is made non-clickable.
                ViewExtensions.setSafeOnClickListener(tvInputMode3, new ActionClickListener(0, action));
                this.binding.tvInputMode.setClickable(true);
                View vDefaultOverlay3 = this.binding.vDefaultOverlay;
                ViewExtensions.setSafeOnClickListener(vDefaultOverlay3, new PromptClickListener(0, action));
                vDefaultOverlay3.setClickable(true);
                AppCompatImageView ivInputMode3 = this.binding.ivInputMode;
                ViewExtensions.setSafeOnClickListener(ivInputMode3, null);
                ivInputMode3.setClickable(false);
                break;
            case DISABLED_FOR_FIELD:
                // One ViewCallback of kind 1 is shared by all three listeners, so the text,
                // overlay and icon react the same way.
                ViewCallback disabledAction = new ViewCallback(1);
                AppCompatTextView tvInputMode = this.binding.tvInputMode;
                ViewExtensions.setSafeOnClickListener(tvInputMode, new ToolbarClickListener(0, disabledAction));
                this.binding.tvInputMode.setClickable(true);
                View vDefaultOverlay = this.binding.vDefaultOverlay;
                ViewExtensions.setSafeOnClickListener(vDefaultOverlay, new EmojiGifClickListener(0, disabledAction));
                vDefaultOverlay.setClickable(true);
                AppCompatImageView ivInputMode = this.binding.ivInputMode;
                ViewExtensions.setSafeOnClickListener(ivInputMode, new GifsClickListener(0, disabledAction));
                ivInputMode.setClickable(true);
                break;
            case DISABLED_NO_ACTION:
                AppCompatTextView tvInputMode2 = this.binding.tvInputMode;
                // Clickable is set after each listener, so the flag given here is the one that
                // stays.
                ViewExtensions.setSafeOnClickListener(tvInputMode2, new DisabledClickListener());
                this.binding.tvInputMode.setClickable(false);
                View vDefaultOverlay2 = this.binding.vDefaultOverlay;
                ViewExtensions.setSafeOnClickListener(vDefaultOverlay2, null);
                vDefaultOverlay2.setClickable(false);
                AppCompatImageView ivInputMode2 = this.binding.ivInputMode;
                ViewExtensions.setSafeOnClickListener(ivInputMode2, null);
                ivInputMode2.setClickable(false);
                break;
            default:
                Exhaustive.fail();
                return;
        }
        setSelectedOverlayVisibility(isSelected);
        setTextColor(textColor);
        setSelectedState(isSelected);
        // Any state other than ENABLED dims the whole row to half opacity.
        setAlpha(state == InputModeState.ENABLED ? 1.0f : 0.5f);
    }

    /**
     * Delegates to the empty handler below, so calling it has no effect.
     */
    public static void onDisabledClick(View view) {
        setSafeOnClickListenerWithHaptics$lambda$6(view);
    }

    // Clicks on an entry without an action are ignored.
    private static final void setSafeOnClickListenerWithHaptics$lambda$6(View view) {}
}
