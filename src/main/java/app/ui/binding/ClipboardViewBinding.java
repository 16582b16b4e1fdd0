/*
 * Groups the clipboard panel's views in one holder whose final fields are set once by the
 * constructor. The paste, edit, pin and delete menu and the highlighted clip each come as their
 * own nested binding. The pinned and recent clips are held as two separate RecyclerViews, each
 * with its own title TextView.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the clipboard panel layout. ClipboardView looks every view up (and fails on
 * the first missing one) before building this holder, so all fields are stored as given.
 */
public final class ClipboardViewBinding {
    public final FrameLayout root;

    public final AppCompatImageView clipboardIcon;

    public final Button addNewButton;

    public final ToggleButton disableToggle;

    public final Button enableButton;

    /**
     * Holds the menu's own views, so its rows are reached as clipActionMenu.pasteSelected,
     * clipActionMenu.pinClip and so on.
     */
    public final ClipActionMenuBinding clipActionMenu;

    public final FrameLayout clipHighlightFrame;

    public final ClipItemBinding highlightedClip;

    public final LinearLayout clipboardDisabledLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout emptyLayout;

    public final ConstraintLayout headerLayout;

    public final LinearLayout highlightContent;

    public final RecyclerView pinnedClipsList;

    public final RecyclerView recentClipsList;

    /**
     * The panel scroll is a NestedScrollView while highlightScroll is a plain ScrollView, so the
     * two fields are not interchangeable.
     */
    public final NestedScrollView clipboardScroll;

    public final ScrollView highlightScroll;

    public final TextView pinnedTitle;

    public final TextView recentTitle;

    /**
     * Many parameters share a type: clipboardDisabledLayout, contentLayout, emptyLayout and
     * highlightContent are all LinearLayouts, the two lists are RecyclerViews, the two titles are
     * TextViews and addNewButton and enableButton are both Buttons. Swapping any of them compiles
     * but binds the wrong view, so the argument order must follow this list.
     */
    public ClipboardViewBinding(FrameLayout root, AppCompatImageView clipboardIcon, Button addNewButton,
            ToggleButton disableToggle, Button enableButton, ClipActionMenuBinding clipActionMenu,
            FrameLayout clipHighlightFrame, ClipItemBinding highlightedClip,
            LinearLayout clipboardDisabledLayout, LinearLayout contentLayout, LinearLayout emptyLayout,
            ConstraintLayout headerLayout, LinearLayout highlightContent, RecyclerView pinnedClipsList,
            RecyclerView recentClipsList, NestedScrollView clipboardScroll, ScrollView highlightScroll,
            TextView pinnedTitle, TextView recentTitle) {
        this.root = root;
        this.clipboardIcon = clipboardIcon;
        this.addNewButton = addNewButton;
        this.disableToggle = disableToggle;
        this.enableButton = enableButton;
        this.clipActionMenu = clipActionMenu;
        this.clipHighlightFrame = clipHighlightFrame;
        this.highlightedClip = highlightedClip;
        this.clipboardDisabledLayout = clipboardDisabledLayout;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.headerLayout = headerLayout;
        this.highlightContent = highlightContent;
        this.pinnedClipsList = pinnedClipsList;
        this.recentClipsList = recentClipsList;
        this.clipboardScroll = clipboardScroll;
        this.highlightScroll = highlightScroll;
        this.pinnedTitle = pinnedTitle;
        this.recentTitle = recentTitle;
    }
}
