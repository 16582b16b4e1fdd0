/*
 * Binds the typing settings screen. It takes a scroll view root, the layout holding the setting
 * rows and six switch rows. bind looks the views up one by one inside a labelled block. Any lookup
 * that returns null breaks out of the block to a single throw, which names the id that failed.
 * Once every view is found, bind returns from inside the block, so the throw never runs on
 * success.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.SettingsSwitchItemView;

/** Views of fragment_typing, the typing settings screen (TypingFragment). */
public final class TypingBinding {
    public final NestedScrollView rootView;
    public final LinearLayout settingsItemsRoot;
    public final SettingsSwitchItemView sivAutocomplete;
    public final SettingsSwitchItemView sivLayouts;
    public final SettingsSwitchItemView sivLongPressDelay;
    public final SettingsSwitchItemView sivNextWordSuggestions;
    public final SettingsSwitchItemView sivPersonalDictionary;
    public final SettingsSwitchItemView sivSpellCorrection;
    /** The long press delay row, the same view as sivLongPressDelay. */
    public final SettingsSwitchItemView longPressItem;

    public TypingBinding(NestedScrollView rootView, LinearLayout settingsItemsRoot,
                         SettingsSwitchItemView sivAutocomplete, SettingsSwitchItemView sivLayouts,
                         SettingsSwitchItemView sivLongPressDelay, SettingsSwitchItemView sivNextWordSuggestions,
                         SettingsSwitchItemView sivPersonalDictionary, SettingsSwitchItemView sivSpellCorrection) {
        this.rootView = rootView;
        this.settingsItemsRoot = settingsItemsRoot;
        this.sivAutocomplete = sivAutocomplete;
        this.sivLayouts = sivLayouts;
        this.sivLongPressDelay = sivLongPressDelay;
        this.sivNextWordSuggestions = sivNextWordSuggestions;
        this.sivPersonalDictionary = sivPersonalDictionary;
        this.sivSpellCorrection = sivSpellCorrection;
        // Points to the same object as sivLongPressDelay; code using either field sees one row.
        this.longPressItem = sivLongPressDelay;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /** Binds an inflated fragment_typing root; a missing view throws naming its id. */
    public static TypingBinding bind(View rootView) {
        // Declared outside the block so it still holds the failing id after break leaves the
        // block.
        int id;
        // A break from this label skips the return and lands on the throw below; falling off the
        // block's end cannot happen because its last statement returns.
        missingId:
        {
            id = R.id.settingsItemsRoot;
            LinearLayout settingsItemsRoot = ViewBindings.findChildViewById(rootView, id);
            if (settingsItemsRoot == null) {
                // Stops further lookups: with settingsItemsRoot missing, none of the six rows is
                // searched and id stays settingsItemsRoot.
                break missingId;
            }
            id = R.id.sivAutocomplete;
            SettingsSwitchItemView sivAutocomplete = ViewBindings.findChildViewById(rootView, id);
            if (sivAutocomplete == null) {
                break missingId;
            }
            id = R.id.sivLayouts;
            SettingsSwitchItemView sivLayouts = ViewBindings.findChildViewById(rootView, id);
            if (sivLayouts == null) {
                break missingId;
            }
            id = R.id.sivLongPressDelay;
            SettingsSwitchItemView sivLongPressDelay = ViewBindings.findChildViewById(rootView, id);
            if (sivLongPressDelay == null) {
                break missingId;
            }
            id = R.id.sivNextWordSuggestions;
            SettingsSwitchItemView sivNextWordSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (sivNextWordSuggestions == null) {
                break missingId;
            }
            id = R.id.sivPersonalDictionary;
            SettingsSwitchItemView sivPersonalDictionary = ViewBindings.findChildViewById(rootView, id);
            if (sivPersonalDictionary == null) {
                break missingId;
            }
            id = R.id.sivSpellCorrection;
            SettingsSwitchItemView sivSpellCorrection = ViewBindings.findChildViewById(rootView, id);
            if (sivSpellCorrection == null) {
                break missingId;
            }
            // rootView is cast only once every child is found; a root that is not a
            // NestedScrollView throws a ClassCastException here.
            return new TypingBinding((NestedScrollView) rootView, settingsItemsRoot, sivAutocomplete, sivLayouts,
                    sivLongPressDelay, sivNextWordSuggestions, sivPersonalDictionary, sivSpellCorrection);
        }
        // Only a break gets here; id holds the last id assigned, which is the one whose lookup
        // returned null.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
