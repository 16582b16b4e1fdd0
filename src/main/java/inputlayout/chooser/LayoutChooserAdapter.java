/*
 * Feeds the chooser's RecyclerView one row per InputMode and turns a row tap into a mode switch.
 * onCreateViewHolder inflates a one-TextView row and wraps it in a DualTextBinding whose two texts
 * are that same view. onBindViewHolder marks the selected mode, colors and titles the row, and
 * attaches a MenuClickListener that calls back into onItemClicked. That method hides the menu,
 * switches the language through LanguageState with the KEYBOARD_CHOOSER_DIALOG type, then logs
 * events for the result.
 */
package inputlayout.chooser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsLogger;

import app.callbacks.ViewInflater;

import app.common2.ViewExtensions;

import app.eventname.AnalyticsEvent;

import app.events.KeyboardService;

import app.beltezo.InputMode;

import app.keyboard.state.KeyboardStateManager;

import app.language2.LanguageState;

import app.theme.ThemeColors;

import app.ui.binding.DualTextBinding;

import com.clusterdev.hindikeyboard.R;

import java.util.ArrayList;

import keyboard.input.Analytics;

import keyboard.input.KeyboardSessionEvent;

import util.ErrorReporter;

public final class LayoutChooserAdapter extends RecyclerView.Adapter<LayoutChooserAdapter.ItemViewHolder> {

    public final InputLayoutChooser controller;
    /**
     * The same list object show() sized the menu from; the constructor stores it as given.
     */
    public final ArrayList<InputMode> items;

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final DualTextBinding binding;

        /**
         * The TextView is both the item's root view and its text, so it is passed as the holder's
         * itemView.
         */
        public ItemViewHolder(DualTextBinding binding) {
            super(binding.firstText);
            this.binding = binding;
        }
    }

    public LayoutChooserAdapter(KeyboardService ime, InputLayoutChooser controller, ArrayList<InputMode> items) {
        this.items = items;
        this.controller = controller;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.input_layout_chooser_menu_item, parent, false);
        if (view != null) {
            // The item layout is a single TextView that is both the root and the title.
            TextView textView = (TextView) view;
            DualTextBinding binding = new DualTextBinding(textView, textView);
            return new ItemViewHolder(binding);
        }
        // When inflation yields no view, the missing root is reported and null is returned in
        // place of a holder.
        ErrorReporter.reportMissingView("rootView");
        return null;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final InputMode inputMode = items.get(position);

        // Both branches set selection and color, since a recycled row may still carry the previous
        // mode's state.
        if (inputMode.isSelected()) {
            holder.binding.firstText.setSelected(true);
            holder.binding.secondText.setTextColor(ThemeColors.current.selectedText.color);
        } else {
            holder.binding.firstText.setSelected(false);
            holder.binding.secondText.setTextColor(ThemeColors.current.text.color);
        }

        holder.binding.secondText.setText(inputMode.getTitle(holder.binding.firstText.getContext()));

        // onClick listener for each menu row.
        ViewExtensions.setClickListener(holder.binding.firstText, new MenuClickListener(this, inputMode));
    }

    /**
     * Called when a new item has been clicked inside the chooser menu.
     */
    void onItemClicked(InputMode item) {
        // Hidden before the switch so the menu is gone whatever the language change does.
        controller.hide();
        LanguageState.switchLanguage(item, controller.ime, KeyboardStateManager.DialogType.KEYBOARD_CHOOSER_DIALOG);
        // Read after switchLanguage, so it reflects the newly chosen mode.
        boolean isNative = LanguageState.isNotLatinOrManglish();
        AnalyticsLogger.setPreferenceProperty("language", isNative ? "native" : "english");

        AnalyticsLogger.logEventWithItem(AnalyticsEvent.LANGUAGE_CHANGE, isNative ? "English" : "Malayalam", null);
        Analytics.trackEventWithParam(AnalyticsEvent.LANGUAGE_TOGGLE, "mode", InputMode.Companion.getCurrentMode().getRawAnalyticsUIEvent());
        // Reads the mode after the switch; modes other than these three log only the events above.
        switch (LanguageState.inputMode) {
            case LATIN:
                AnalyticsLogger.logEventWithItem(isNative ? AnalyticsEvent.LANGUAGE_CHANGE_TRANSLITERATION : AnalyticsEvent.LANGUAGE_CHANGE_ENGLISH, isNative ? "English" : "Native", null);
                Analytics.trackSessionEvent(new KeyboardSessionEvent.LatinLanguageToggle(isNative));
                break;
            case HANDWRITING:
                AnalyticsLogger.logEventWithItem(AnalyticsEvent.LANGUAGE_CHANGE_HANDWRITING, isNative ? "English" : "Native", null);
                Analytics.trackSessionEvent(new KeyboardSessionEvent.HandwritingLanguageToggle(isNative));
                break;
            case NATIVE_LAYOUT:
                AnalyticsLogger.logEventWithItem(AnalyticsEvent.LANGUAGE_CHANGE_NATIVE_LAYOUT, isNative ? "English" : "Native", null);
                Analytics.trackSessionEvent(new KeyboardSessionEvent.NativeLayoutLanguageToggle(isNative));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed in, which also set the menu height.
        return items.size();
    }
}
