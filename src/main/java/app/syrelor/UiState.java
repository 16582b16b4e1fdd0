package app.syrelor;

import clipdata.ClipItem;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;

/** What the quick paste strip shows; published by ClipboardController.uiState. */
public final class UiState {
    /** No items, no toggle, disabled: the state before anything is copied. */
    public static final UiState EMPTY = new UiState(ExtensionsKt.persistentListOf(), false, false);

    /** Quick paste items that fit the current editor. */
    public final ImmutableList<ClipItem> clips;
    /** Show the button that turns quick paste on or off (the pending hint, in allowed fields). */
    public final boolean showVisibilityToggle;
    /** Quick paste is allowed in the current editor (not a password or non-text field). */
    public final boolean isEnabled;

    public UiState(ImmutableList<ClipItem> clips, boolean showVisibilityToggle, boolean isEnabled) {
        this.clips = clips;
        this.showVisibilityToggle = showVisibilityToggle;
        this.isEnabled = isEnabled;
    }
}
