/*
 * Holds the views of the settings home screen as public final fields, set once by the constructor.
 * The constructor does no lookup and no null check of its own, so the caller must find every view
 * first. getRoot returns the same scroll view as the root field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * Views of settings_home_fragment: one clickable row per settings screen, the accessibility
 * section and the dividers shown or hidden with their rows. Built by SettingsHomeFragment.
 */
public final class SettingsHomeBinding {
    public final NestedScrollView root;
    /**
     * Typed only as View, unlike tvAccessibility, so only View methods are available here without
     * a cast.
     */
    public final View accessibility;
    public final View dividerClearData;
    public final View dividerMoreHelp;
    public final View dividerMoreSettings;
    public final View dividerPremium;
    public final TextView tvAbout;
    public final TextView tvAccessibility;
    public final TextView tvClearData;
    public final TextView tvEmojisNumbersSymbols;
    public final TextView tvGestures;
    public final TextView tvHelp;
    public final TextView tvKeyboardHeightLayout;
    public final TextView tvMoreSettings;
    public final TextView tvPremium;
    public final TextView tvThemes;
    public final TextView tvTyping;
    public final TextView tvVibrationSound;

    /**
     * Takes eighteen views in field order: root, the accessibility view, the four dividers, then
     * the twelve text rows. Many arguments share the type View or TextView, so passing two of them
     * in swapped order still compiles and silently binds the wrong view.
     */
    public SettingsHomeBinding(NestedScrollView root, View accessibility, View dividerClearData, View dividerMoreHelp,
                               View dividerMoreSettings, View dividerPremium, TextView tvAbout,
                               TextView tvAccessibility, TextView tvClearData, TextView tvEmojisNumbersSymbols,
                               TextView tvGestures, TextView tvHelp, TextView tvKeyboardHeightLayout,
                               TextView tvMoreSettings, TextView tvPremium, TextView tvThemes, TextView tvTyping,
                               TextView tvVibrationSound) {
        this.root = root;
        this.accessibility = accessibility;
        this.dividerClearData = dividerClearData;
        this.dividerMoreHelp = dividerMoreHelp;
        this.dividerMoreSettings = dividerMoreSettings;
        this.dividerPremium = dividerPremium;
        this.tvAbout = tvAbout;
        this.tvAccessibility = tvAccessibility;
        this.tvClearData = tvClearData;
        this.tvEmojisNumbersSymbols = tvEmojisNumbersSymbols;
        this.tvGestures = tvGestures;
        this.tvHelp = tvHelp;
        this.tvKeyboardHeightLayout = tvKeyboardHeightLayout;
        this.tvMoreSettings = tvMoreSettings;
        this.tvPremium = tvPremium;
        this.tvThemes = tvThemes;
        this.tvTyping = tvTyping;
        this.tvVibrationSound = tvVibrationSound;
    }

    /**
     * Same object as the public root field.
     */
    public NestedScrollView getRoot() {
        return root;
    }
}
