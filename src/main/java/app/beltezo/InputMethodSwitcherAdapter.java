/*
 * Lists the keyboard's input modes, then other installed keyboards, in one RecyclerView. Position
 * 0 is a title row and positions 1 to n are the modes. When otherInputMethods is non-empty,
 * position n+1 is a toggle row, and while expanded is true the other keyboards follow it. Mode
 * rows and other-keyboard rows share view type 1 and InputModeViewHolder, so onBindViewHolder
 * tells them apart by position. Clicking a mode reaches onModeClick through a kind 0
 * InputMethodSelectionAction. Clicking the toggle flips expanded through a kind 0
 * SwitcherClickListener, which rebuilds the whole list.
 */
package app.beltezo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import app.callbacks.ViewInflater;
import app.common2.ViewExtensions;
import app.ui.binding.IconRowBinding;
import app.ui.binding.RadioItemBinding;

import kotlin.Unit;

import image.decode.ErrorLogger;

import clipboard.ui.ClipboardBackClickListener;
import clipboard.ui.ClipboardEnableClickListener;


import com.clusterdev.hindikeyboard.R;
import com.ixtebex.promoteditem.PromotedItemButtonListener;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class InputMethodSwitcherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList inputModes;
    public final ArrayList otherInputMethods;
    public final SwitchInputMethodAction onOtherItemClick;
    public final Function1 onModeClick;
    /**
     * Starts false, so the other keyboards are hidden until the toggle row is clicked.
     */
    public boolean expanded;

    public InputMethodSwitcherAdapter(ArrayList inputModes, ArrayList otherInputMethods, SwitchInputMethodAction onOtherItemClick, Function1 onModeClick) {
        this.inputModes = inputModes;
        this.otherInputMethods = otherInputMethods;
        this.onOtherItemClick = onOtherItemClick;
        this.onModeClick = onModeClick;
    }

    @Override
    public final int getItemCount() {
        int modeCount = this.inputModes.size();
        // For example, 3 modes and 2 other keyboards give 4 here, 5 when collapsed and 7 when
        // expanded.
        int totalItems = modeCount + 1; // 1 for the header
        // With no other keyboards there is no toggle row, so the list is just the title and the
        // modes.
        if (this.otherInputMethods.isEmpty()) {
            return totalItems;
        }
        if (!this.expanded) {
            return totalItems + 1; // 1 for the "Other keyboards" toggle
        }
        return totalItems + 1 + this.otherInputMethods.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (1 <= position && position <= this.inputModes.size()) {
            return 1;
        }
        // Position n+1 is the toggle. Every later position is an other-keyboard row and reuses
        // type 1.
        return position == this.inputModes.size() + 1 ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InputModeViewHolder) {
            ArrayList selectedInputModes = this.inputModes;
            if (1 <= position && position <= selectedInputModes.size()) {
                InputModeViewHolder holder_ = (InputModeViewHolder) holder;
                // Positions are shifted by one for the title row, so position 1 shows mode 0.
                InputMode mode = (InputMode) this.inputModes.get(position - 1);
                mode.getClass();
                RadioItemBinding binding = holder_.binding;
                TextView textView = binding.titleText;
                CompoundButton radioButton = binding.radioButton;
                ConstraintLayout root = binding.root;
                Context context = root.getContext();
                context.getClass();
                textView.setText(mode.getTitleForCustomInputMethodPicker(context));
                radioButton.setChecked(mode.isSelected());
                ViewExtensions.setClickListener(root, new InputModeClickListener(holder_, mode));
                ViewExtensions.setClickListener(radioButton, new ClipboardEnableClickListener(holder_, 1, mode));
            } else {
                InputModeViewHolder holder_ = (InputModeViewHolder) holder;
                // Skips the title, the n modes and the toggle. With 3 modes, position 5 gives
                // index 0.
                int i = position - this.inputModes.size() - 2;
                OtherInputMethodItem otherItem = (OtherInputMethodItem) this.otherInputMethods.get(i);
                otherItem.getClass();
                RadioItemBinding binding = holder_.binding;
                TextView textView = binding.titleText;
                CompoundButton radioButton = binding.radioButton;
                textView.setText(otherItem.keyboardName);
                ConstraintLayout root = binding.root;
                root.getClass();
                ViewExtensions.setClickListener(root, new PromotedItemButtonListener(holder_, 1, otherItem));
                // Other keyboards are never shown as checked, because none of them is the active
                // input method here.
                radioButton.setChecked(false);
                ViewExtensions.setClickListener(radioButton, new ClipboardBackClickListener(holder_, 1, otherItem));
            }
        }
        if (holder instanceof ToggleViewHolder) {
            ToggleViewHolder holder_ = (ToggleViewHolder) holder;
            boolean expanded = this.expanded;
            IconRowBinding binding = holder_.binding;
            // The arrow is turned 180 degrees while the list is expanded and left unrotated while
            // collapsed.
            if (expanded) {
                binding.icon.setRotation(180.0f);
            } else {
                binding.icon.setRotation(0.0f);
            }
            // Rebound on every bind, so the listener always refers to this adapter.
            ViewExtensions.setClickListener(binding.containerParent, new SwitcherClickListener(0, this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType == 2) {
                    View view = ViewInflater.inflateView(parent, R.layout.other_keyboard_toggle_item, parent, false);
                    // id always holds the view currently being looked up, so the exception message
                    // names the first missing child.
                    int id = R.id.container;
                    LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container);
                    if (leftContainer != null) {
                        id = R.id.ivArrow;
                        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivArrow);
                        if (iconView != null) {
                            id = R.id.tvTitle;
                            // tvTitle must be present, but only the root, the container and the
                            // arrow go into the binding.
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (titleText != null) {
                                return new ToggleViewHolder(new IconRowBinding((LinearLayout) view, leftContainer, iconView));
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
                // An unknown view type is only logged, and null is returned as the holder.
                ErrorLogger.logError("Unknown view type: " + viewType);
                return null;
            }
            View view = ViewInflater.inflateView(parent, R.layout.input_method_switcher_item, parent, false);
            int id = R.id.rbSelected;
            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbSelected);
            if (radioButton != null) {
                id = R.id.tvTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (titleText != null) {
                    RadioItemBinding binding = new RadioItemBinding((ConstraintLayout) view, radioButton, titleText);
                    // Each radio row gets the other-keyboard callback and a mode action bound to
                    // this adapter. Which one fires depends on the row it is bound as.
                    return new InputModeViewHolder(binding, this.onOtherItemClick, new InputMethodSelectionAction(0, this));
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        View view = ViewInflater.inflateView(parent, R.layout.input_method_switcher_title, parent, false);
        // The title layout's root view is used directly as the header TextView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView headerTitle = (TextView) view;
        return new TitleViewHolder(headerTitle);
    }

    public final class ToggleViewHolder extends RecyclerView.ViewHolder {
        public final IconRowBinding binding;

        public ToggleViewHolder(IconRowBinding binding) {
            super(binding.container);
            this.binding = binding;
        }
    }

    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the row binding plus both callbacks, so the click listeners set in onBindViewHolder
     * can reach them through the holder.
     */
    public static final class InputModeViewHolder extends RecyclerView.ViewHolder {
        public final RadioItemBinding binding;
        public final Function1<OtherInputMethodItem, Unit> onItemSelected;
        public final InputMethodSelectionAction modeSelectAction;

        public InputModeViewHolder(RadioItemBinding binding, SwitchInputMethodAction onItemSelected, InputMethodSelectionAction modeSelectAction) {
            super(binding.root);
            // Null check on the other-keyboard callback.
            onItemSelected.getClass();
            this.binding = binding;
            this.onItemSelected = onItemSelected;
            this.modeSelectAction = modeSelectAction;
        }
    }
}
