/*
 * Builds and drives the keyboard's clipboard panel. The constructor inflates the layout, looks up
 * each required child view into a binding, and wires two staggered-grid lists with their adapters,
 * touch listener and click listeners. reloadClips reads the enabled preference and the clip
 * history, fills pinnedItems and recentItems, and calls refreshLists. refreshLists pushes a new
 * ClipboardListState into each adapter only when it differs from the one stored there.
 * showHighlight and hideHighlight toggle a single highlighted clip held in highlightedItem: under
 * the new-experience flag the clip appears in a separate overlay with an action menu, otherwise
 * the lists mark it and are dimmed. While host is null most operations do nothing or fall back to
 * empty lists, and pinClip, editClip and confirmDelete hand their work to the host or to the
 * shared ClipboardHistory instance.
 */
package com.ixtebex.clipboard.clipboardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBindings;

import app.keyboard.actions.IndexedAction;

import analytics.AnalyticsLogger;

import app.module.AppModule;


import app.clipboard.ClipboardController;
import app.clipboard.ClipboardDeleteAction;
import app.clipboard.ClipboardEditCallback;
import app.clipboard.ClipboardHistory;

import clipboard.ui.ClipboardAdapter;
import clipboard.ui.ClipboardAlphaUpdater;
import clipboard.ui.ClipboardItemBinder;
import clipboard.ui.ClipboardItemHandler;
import clipboard.ui.ClipboardListState;
import clipboard.ui.ClipboardScrollListener;
import clipboard.ui.ClipActionClickListener;
import clipboard.ui.DispatchClickListener;
import clipboard.ui.ClipClickListener;
import clipboard.ui.ClipPinClickListener;
import clipboard.ui.SelectedTextPasteClickListener;

import clipdata.ClipItem;
import clipmodel.ClipListItem;
import clipdata.ClipType;

import text.entity.EntityPositionComparator;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.SelectableTextView;
import com.ixtebex.promoteditem.PromotedItemClickListener;
import com.ixtebex.settings.SettingsStore;
import app.common2.GridColumns;

import app.ui.binding.ClipActionMenuBinding;
import app.ui.binding.ClipItemBinding;
import app.ui.binding.ClipboardViewBinding;
import keyboard.listeners.DispatchAction;

import app.dialog.AlertDialogPresentation;
import app.dialog.DialogManager;
import app.dialog.DialogType;

import app.eventname.AnalyticsEvent;

import app.events.KeyboardService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import app.remoteconfig.AppConfig;

import keyboard.input.Analytics;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;

public final class ClipboardView extends FrameLayout {

    public static final int INITIAL_STATE = 0;
    /**
     * The clip currently highlighted, or null when none is. showHighlight sets it and
     * hideHighlight clears it. Both showHighlight and the grids' touch listener treat a non-null
     * value as meaning the next tap should close the highlight rather than open one.
     */
    public ClipListItem highlightedItem;
    /**
     * Controller this view works for. While it is null, reloadClips shows the disabled state,
     * getClipsSendingMedia returns an empty set, and pinClip, editClip and confirmDelete skip
     * their work.
     */
    public ClipboardController host;
    /**
     * Holds the child views found in the constructor. It is assigned once there, so later methods
     * use its fields without null checks.
     */
    public final ClipboardViewBinding binding;
    /**
     * Items for the pinned adapter, typed Object but used as a List. The field starts as an empty
     * list, reloadClips replaces it with items built from the history's recent clips, and
     * refreshLists and reloadClips cast it to List.
     */
    public Object pinnedItems;
    /**
     * Items for the recent adapter. reloadClips fills it from ClipboardController.getClipItems(),
     * or with an empty list when that yields null or no host is set.
     */
    public Object recentItems;
    /**
     * Handler built with true and this view. It backs the pinned adapter, and in showHighlight it
     * also backs the overlay binder when show is true.
     */
    public final ClipboardItemHandler pinnedClipsSource;
    /**
     * Counterpart built with false. It is shared by the recent adapter and by the overlay binder
     * when show is false.
     */
    public final ClipboardItemHandler recentClipsSource;
    /**
     * Adapter whose state field refreshLists replaces with the state built from pinnedItems.
     */
    public final ClipboardAdapter pinnedAdapter;
    /**
     * Adapter whose state field refreshLists replaces with the state built from recentItems.
     */
    public final ClipboardAdapter recentAdapter;

    /**
     * Construction succeeds only if every listed child view is found. The first absent one ends
     * construction with a NullPointerException whose message carries that view's resource name, so
     * a layout that drops or renames one of these IDs fails here rather than later.
     */
    public ClipboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling getClass() dereferences the argument, so a null context or attrs throws a
        // NullPointerException here, before anything is inflated.
        context.getClass();
        attrs.getClass();
        // The layout is inflated with this view as parent but not attached, so its root gets
        // layout params from this FrameLayout; addView then attaches it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.clipboard_layout, this, false);
        addView(rootView);
        // missingId always holds the ID about to be looked up, so when a lookup returns null the
        // throw reports exactly that ID.
        int missingId = R.id.biClipboard;
        AppCompatImageView clipboardIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.biClipboard);
        if (clipboardIcon != null) {
            missingId = R.id.btnClipboardAddNew;
            Button addNewButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btnClipboardAddNew);
            if (addNewButton != null) {
                missingId = R.id.btnDisableClipboard;
                ToggleButton disableToggle = (ToggleButton) ViewBindings.findChildViewById(rootView, R.id.btnDisableClipboard);
                if (disableToggle != null) {
                    missingId = R.id.btnEnableClipboard;
                    Button enableButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btnEnableClipboard);
                    if (enableButton != null) {
                        missingId = R.id.clipActionMenu;
                        View actionMenu = ViewBindings.findChildViewById(rootView, R.id.clipActionMenu);
                        if (actionMenu != null) {
                            // Lookups inside the action menu use their own tracker, menuMissingId,
                            // and search under actionMenu rather than rootView. A missing menu
                            // child is reported by its own throw further down.
                            int menuMissingId = R.id.llClipActionMenuRows;
                            // This lookup only checks that the rows container exists; it is not
                            // kept in the binding.
                            if ((LinearLayout) ViewBindings.findChildViewById(actionMenu, R.id.llClipActionMenuRows) != null) {
                                menuMissingId = R.id.llDeleteClip;
                                LinearLayout deleteClip = (LinearLayout) ViewBindings.findChildViewById(actionMenu, R.id.llDeleteClip);
                                if (deleteClip != null) {
                                    menuMissingId = R.id.llEditClip;
                                    LinearLayout editClip = (LinearLayout) ViewBindings.findChildViewById(actionMenu, R.id.llEditClip);
                                    if (editClip != null) {
                                        menuMissingId = R.id.llPasteSelectedClip;
                                        LinearLayout pasteSelectedClip = (LinearLayout) ViewBindings.findChildViewById(actionMenu,
                                                R.id.llPasteSelectedClip);
                                        if (pasteSelectedClip != null) {
                                            menuMissingId = R.id.llPinClip;
                                            LinearLayout pinClip = (LinearLayout) ViewBindings.findChildViewById(actionMenu, R.id.llPinClip);
                                            if (pinClip != null) {
                                                // The menu root is cast to ScrollView, so a layout
                                                // with a different view type there fails with a
                                                // ClassCastException instead of the missing-view
                                                // error.
                                                ScrollView actionMenuRoot = (ScrollView) actionMenu;
                                                menuMissingId = R.id.vDeleteDivider;
                                                View deleteDivider = ViewBindings.findChildViewById(actionMenu, R.id.vDeleteDivider);
                                                if (deleteDivider != null) {
                                                    menuMissingId = R.id.vEditDivider;
                                                    View editDivider = ViewBindings.findChildViewById(actionMenu, R.id.vEditDivider);
                                                    if (editDivider != null) {
                                                        menuMissingId = R.id.vPinDivider;
                                                        View pinDivider = ViewBindings.findChildViewById(actionMenu, R.id.vPinDivider);
                                                        if (pinDivider != null) {
                                                            // The menu binding is built only after all seven
                                                            // menu children are found, and it is then passed
                                                            // into the outer binding.
                                                            ClipActionMenuBinding actionMenuBinding = new ClipActionMenuBinding(actionMenuRoot,
                                                                    deleteClip, editClip, pasteSelectedClip, pinClip, deleteDivider,
                                                                    editDivider, pinDivider);
                                                            View actionMenuView = actionMenuRoot;
                                                            missingId = R.id.flClipHighlight;
                                                            FrameLayout highlightFrame = (FrameLayout) ViewBindings.findChildViewById(rootView,
                                                                    R.id.flClipHighlight);
                                                            if (highlightFrame != null) {
                                                                missingId = R.id.highlightedClip;
                                                                View highlightedClipView = ViewBindings.findChildViewById(rootView,
                                                                        R.id.highlightedClip);
                                                                if (highlightedClipView != null) {
                                                                    // ClipItemBinding.bind does its own child lookups
                                                                    // inside the highlighted clip view.
                                                                    ClipItemBinding highlightedClipBinding = ClipItemBinding.bind(highlightedClipView);
                                                                    missingId = R.id.ivEmptyClipboard;
                                                                    // This view, like several TextViews below, must
                                                                    // exist but is not stored.
                                                                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView,
                                                                            R.id.ivEmptyClipboard) != null) {
                                                                        missingId = R.id.llClipboardDisabled;
                                                                        LinearLayout disabledLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                R.id.llClipboardDisabled);
                                                                        if (disabledLayout != null) {
                                                                            missingId = R.id.llClipboardLayout;
                                                                            if ((LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                    R.id.llClipboardLayout) != null) {
                                                                                missingId = R.id.llContent;
                                                                                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                        R.id.llContent);
                                                                                if (contentLayout != null) {
                                                                                    missingId = R.id.llEmptyClipboard;
                                                                                    LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                            R.id.llEmptyClipboard);
                                                                                    if (emptyLayout != null) {
                                                                                        missingId = R.id.llHeader;
                                                                                        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                                                                                                R.id.llHeader);
                                                                                        if (headerLayout != null) {
                                                                                            missingId = R.id.llHighlightContent;
                                                                                            LinearLayout highlightContent = (LinearLayout) ViewBindings.findChildViewById(rootView,
                                                                                                    R.id.llHighlightContent);
                                                                                            if (highlightContent != null) {
                                                                                                missingId = R.id.rvPinnedClips;
                                                                                                RecyclerView pinnedClips = (RecyclerView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.rvPinnedClips);
                                                                                                if (pinnedClips != null) {
                                                                                                missingId = R.id.rvRecentClips;
                                                                                                RecyclerView recentClips = (RecyclerView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.rvRecentClips);
                                                                                                if (recentClips != null) {
                                                                                                missingId = R.id.svClipBoard;
                                                                                                NestedScrollView clipboardScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.svClipBoard);
                                                                                                if (clipboardScroll != null) {
                                                                                                missingId = R.id.svHighlight;
                                                                                                ScrollView highlightScroll = (ScrollView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.svHighlight);
                                                                                                if (highlightScroll != null) {
                                                                                                missingId = R.id.tvClipboardDisabledMessage;
                                                                                                if ((TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.tvClipboardDisabledMessage) != null) {
                                                                                                missingId = R.id.tvClipboardDisabledPrivacy;
                                                                                                if ((TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.tvClipboardDisabledPrivacy) != null) {
                                                                                                missingId = R.id.tvClipboardDisabledTitle;
                                                                                                if ((TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.tvClipboardDisabledTitle) != null) {
                                                                                                missingId = R.id.tvClipboardTitle;
                                                                                                if ((TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.tvClipboardTitle) != null) {
                                                                                                missingId = R.id.tvEmptyClipboardMessage;
                                                                                                if ((TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.tvEmptyClipboardMessage) != null) {
                                                                                                missingId = R.id.tvEmptyClipboardTitle;
                                                                                                if ((TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.tvEmptyClipboardTitle) != null) {
                                                                                                missingId = R.id.tvPinnedTitle;
                                                                                                TextView pinnedTitle = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.tvPinnedTitle);
                                                                                                if (pinnedTitle != null) {
                                                                                                missingId = R.id.tvRecentTitle;
                                                                                                TextView recentTitle = (TextView) ViewBindings.findChildViewById(rootView,
                                                                                                        R.id.tvRecentTitle);
                                                                                                if (recentTitle != null) {
                                                                                                // The inflated root is cast to FrameLayout here, so
                                                                                                // the layout's root element must be one.
                                                                                                ClipboardViewBinding viewBinding = new ClipboardViewBinding((FrameLayout) rootView,
                                                                                                        clipboardIcon, addNewButton, disableToggle, enableButton,
                                                                                                        actionMenuBinding, highlightFrame, highlightedClipBinding,
                                                                                                        disabledLayout, contentLayout, emptyLayout, headerLayout,
                                                                                                        highlightContent, pinnedClips, recentClips, clipboardScroll,
                                                                                                        highlightScroll, pinnedTitle, recentTitle);
                                                                                                View highlightScrollView = highlightScroll;
                                                                                                binding = viewBinding;
                                                                                                // Both item fields start as empty lists, so
                                                                                                // refreshLists and reloadClips can cast them to List
                                                                                                // before the first reload.
                                                                                                recentItems = pinnedItems = EmptyList.INSTANCE;
                                                                                                // Each handler gets the same true or false flag as
                                                                                                // its adapter, so an adapter and its handler agree
                                                                                                // on which list they serve.
                                                                                                pinnedClipsSource = new ClipboardItemHandler(true, this);
                                                                                                recentClipsSource = new ClipboardItemHandler(false, this);
                                                                                                pinnedAdapter = new ClipboardAdapter(true, pinnedClipsSource);
                                                                                                recentAdapter = new ClipboardAdapter(false, recentClipsSource);
                                                                                                // One listener instance serves both grids. It keeps
                                                                                                // no state of its own and reads highlightedItem from
                                                                                                // the enclosing view on each event.
                                                                                                RecyclerView.OnItemTouchListener touchListener =
                                                                                                        new RecyclerView.OnItemTouchListener() {
                                                                                                    @Override
                                                                                                    public final void onTouchEvent(RecyclerView view, MotionEvent event) {
                                                                                                        event.getClass();
                                                                                                    }

                                                                                                    @Override
                                                                                                    public final boolean onInterceptTouchEvent(RecyclerView view,
                                                                                                            MotionEvent event) {
                                                                                                        event.getClass();
                                                                                                        // Dismiss the highlight when a tap lands outside every item view.
                                                                                                        if (event.getAction() == MotionEvent.ACTION_UP) {
                                                                                                            ClipboardView clipboardView = ClipboardView.this;
                                                                                                            // This only acts while a highlight is open. A
                                                                                                            // release over an item returns false so the item's
                                                                                                            // own click handling runs. A release over empty grid
                                                                                                            // space closes the highlight and returns true, which
                                                                                                            // consumes the gesture so the grid does not react to
                                                                                                            // it.
                                                                                                            if (clipboardView.highlightedItem != null) {
                                                                                                                View child = view.findChildViewUnder(event.getX(), event.getY());
                                                                                                                if (child != null) {
                                                                                                                    return false;
                                                                                                                }
                                                                                                                clipboardView.hideHighlight();
                                                                                                                return true;
                                                                                                            }
                                                                                                        }
                                                                                                        return false;
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                                                                                                    }
                                                                                                };
                                                                                                Context viewContext = getContext();
                                                                                                viewContext.getClass();
                                                                                                // Both grids share this column count, computed from
                                                                                                // the context and the clipboard_column_width
                                                                                                // dimension.
                                                                                                int columnCount = GridColumns.count(viewContext, R.dimen.clipboard_column_width, 2);
                                                                                                pinnedClips.setLayoutManager(new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL));
                                                                                                recentClips.setLayoutManager(new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL));
                                                                                                // The same color list, resolved from the view's
                                                                                                // attributes, tints both section titles.
                                                                                                ColorStateList colorStateList =
                                                                                                        ActivityUtils.resolveColors(getContext(), attrs, 28, 34);
                                                                                                pinnedTitle.setTextColor(colorStateList);
                                                                                                recentTitle.setTextColor(colorStateList);
                                                                                                // The content area and the highlight frame get
                                                                                                // listeners of the same kind with the same
                                                                                                // arguments, so a tap on either follows the same
                                                                                                // path.
                                                                                                ViewExtensions.setClickListener(contentLayout, new DispatchClickListener(this, 0));
                                                                                                recentClips.addOnItemTouchListener(touchListener);
                                                                                                pinnedClips.addOnItemTouchListener(touchListener);
                                                                                                // Clipping to the outline keeps the menu's drawn
                                                                                                // content inside its outline shape.
                                                                                                actionMenuView.setClipToOutline(true);
                                                                                                ViewExtensions.setClickListener(highlightFrame, new DispatchClickListener(this, 0));
                                                                                                ViewExtensions.setClickListener(highlightContent, new PromotedItemClickListener(1, this));
                                                                                                // Scroll changes in the overlay are reported to a
                                                                                                // ClipboardScrollListener built with this view.
                                                                                                highlightScrollView.setOnScrollChangeListener(new ClipboardScrollListener(this));
                                                                                                // This return is the only way out of the constructor
                                                                                                // without an exception; every failed lookup falls
                                                                                                // through to one of the throws below.
                                                                                                return;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // The NullPointerException names the absent view.
                                                            throw new NullPointerException("Missing required view with ID: "
                                                                    .concat(rootView.getResources().getResourceName(missingId)));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when the action menu exists but one of its children does
                            // not. The resource name is looked up through the menu's resources
                            // using menuMissingId.
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(actionMenu.getResources().getResourceName(menuMissingId)));
                        }
                    }
                }
            }
        }
        // Reached when one of the first five lookups fails: the icon, the add-new button, the
        // disable toggle, the enable button or the action menu.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the history's protectedKeys as a set, or an empty set while no host is attached.
     * showHighlight and refreshLists use it to flag clips whose text appears in that set.
     */
    private final Set<String> getClipsSendingMedia() {
        Set set;
        if (host != null) {
            // The shared history is created lazily with double-checked locking. The second null
            // test inside the lock stops two threads that both saw null from each creating an
            // instance.
            if (ClipboardHistory.instance == null) {
                synchronized (ClipboardHistory.class) {
                    if (ClipboardHistory.instance == null) {
                        ClipboardHistory.instance = new ClipboardHistory(AppModule.getAppContext());
                    }

                    Unit unit = Unit.INSTANCE;
                }
            }
            ClipboardHistory history = ClipboardHistory.instance;
            history.getClass();
            set = CollectionsKt.toSet(history.protectedKeys);
        } else {
            set = null;
        }

        // The result is never null: the no-host case maps to the empty set.
        return set == null ? EmptySet.INSTANCE : set;
    }

    /**
     * Reaches through the highlighted clip binding to the SelectableTextView holding the clip's
     * text. getSelectedText, showHighlight and hideHighlight all act on this one view.
     */
    private final SelectableTextView getHighlightedClipText() {
        return binding.highlightedClip.textContent.text;
    }

    /**
     * Puts the list area, header and both titles into the selected state so state-aware drawables
     * can change, and fades the two titles to 20 percent opacity. Passing false restores full
     * opacity.
     */
    private final void setListDimmed(boolean dimmed) {
        binding.contentLayout.setSelected(dimmed);
        binding.pinnedTitle.setSelected(dimmed);
        binding.recentTitle.setSelected(dimmed);
        binding.headerLayout.setSelected(dimmed);
        binding.pinnedTitle.setAlpha(dimmed ? 0.2f : 1.0f);
        binding.recentTitle.setAlpha(dimmed ? 0.2f : 1.0f);
    }

    /**
     * Asks for confirmation before deleting the clip. Nothing happens without a host, and the
     * deletion itself runs only from the dialog's positive button.
     */
    public final void confirmDelete(ClipListItem clip, boolean emitCloud) {
        ClipboardController host = this.host;
        if (host == null) {
            return;
        }

        DispatchAction action = new DispatchAction(2, this);
        ClipItem item = clip.clip;
        KeyboardService ime = host.ime;
        AlertDialogPresentation dialog = AlertDialogPresentation.AlertDialogFactory.createForService(ime);
        dialog.setTitleRes(R.string.clipboard_remove_item_dialog_title);
        // The type word is chosen in the order image, gif, text. A clip for which isImage is true
        // says image even if isGif would also hold, and a clip that is neither says text.
        String message = ime.getString(R.string.clipboard_remove_item_dialog_message,
                item.isImage() ? "image" : item.isGif() ? "gif" : "text");
        message.getClass();
        dialog.setMessage(message);
        // ClipboardDeleteAction receives emitCloud, the host, the list item, its ClipItem and the
        // action built above. The negative button has no listener attached.
        dialog.setPositiveButton(android.R.string.yes, new ClipboardDeleteAction(emitCloud, host, clip, item, action));
        dialog.setNegativeButton(android.R.string.no, null);
        DialogManager dialogManager = ime.dialogManager;
        dialogManager.getClass();
        // The dialog is shown through the service's dialog manager under the
        // ClipboardClipDeleteDialog type rather than directly.
        dialogManager.replaceAndShow(DialogType.ClipboardClipDeleteDialog, dialog, true);
    }

    /**
     * Closes the highlight if one is open and otherwise returns at once. Repeat calls, such as
     * pinClip's after a reload has already closed it, therefore do nothing.
     */
    public final void hideHighlight() {
        if (highlightedItem == null) {
            return;
        }

        // highlightedItem is cleared before refreshLists runs, so the adapters receive a state
        // with no highlighted item.
        highlightedItem = null;
        View view = binding.clipboardScroll;
        View view2 = binding.clipHighlightFrame;
        view.setVisibility(VISIBLE);
        // Cancelling the fade started by showHighlight stops it from running on after the frame is
        // hidden.
        view2.animate().cancel();
        view2.setVisibility(GONE);
        // Clearing the text view's span history drops entries left from the clip that was shown,
        // matching the clear done when a highlight opens.
        List clipHistory = getHighlightedClipText().spanHistory;
        if (clipHistory != null) {
            clipHistory.clear();
        }
        setListDimmed(false);
        // The final refresh lets old-experience lists redraw without the highlight mark.
        refreshLists();
    }

    /**
     * Opens the edit dialog for the clip. Does nothing without a host. The dialog receives
     * !isRecent while the callback receives isRecent itself.
     */
    public final void editClip(ClipListItem clip, boolean isRecent) {
        ClipboardController host = this.host;
        if (host == null) {
            return;
        }

        IndexedAction action = new IndexedAction(1, this);
        // The dialog is opened through the host's addNewDialog with false as its first argument
        // and the underlying ClipItem. The edit callback gets the host, isRecent and the list item
        // itself.
        host.addNewDialog.showDialog(false, clip.clip, !isRecent, new ClipboardEditCallback(host, isRecent, clip, action));
    }

    /**
     * Toggles the highlight. If one is already open, it is closed and false is returned, so
     * tapping a second clip while one is highlighted only closes the first. Otherwise the item is
     * recorded and either marked in the lists (flag off) or shown in the overlay with its action
     * menu (flag on), and true is returned.
     */
    public final boolean showHighlight(ClipListItem item, boolean show) {
        ClipItem clip = item.clip;
        if (highlightedItem != null) {
            hideHighlight();
            return false;
        }

        highlightedItem = item;
        // In the old experience, this refresh is what draws the highlight, because refreshLists
        // passes highlightedItem into both list states. With the flag on, it passes null and the
        // overlay shows the clip instead.
        refreshLists();
        // Without the new experience, the lists are dimmed and no overlay or menu is set up.
        if (!isNewExperienceEnabled()) {
            setListDimmed(true);
            return true;
        }

        // show picks the handler, so the overlay clip uses the pinned list's handler when true and
        // the recent list's when false. The same flag later decides whether the pin entry appears.
        ClipboardItemHandler handle = show ? pinnedClipsSource : recentClipsSource;
        ClipboardItemBinder itemBinder = new ClipboardItemBinder(binding.highlightedClip, handle, show);
        // Tells the binder whether this clip's text (a media path) is in the set from getClipsSendingMedia.
        boolean contains = getClipsSendingMedia().contains(clip.text);
        itemBinder.bind(item, true, false, contains, true);

        // The span history is cleared after binding, so the newly bound text carries none from an
        // earlier highlight.
        List clipHistory = getHighlightedClipText().spanHistory;
        if (clipHistory != null) {
            clipHistory.clear();
        }

        // Selection changes in the overlay text go to a ClipboardAlphaUpdater built with this
        // view. The paste alpha further down is set once, from the selection present when the
        // overlay opens.
        getHighlightedClipText().setOnSelectionChangedListener(new ClipboardAlphaUpdater(this));
        ClipActionMenuBinding acMenuBinding = binding.clipActionMenu;
        View pinView = acMenuBinding.pinClip;
        View editView = acMenuBinding.editClip;
        // Media clips lose the paste and edit entries, and the pin entry shows only when show is
        // true. Example: a media clip with show false leaves only delete, with all three dividers
        // gone; a text clip with show true shows all four entries and all three dividers.
        boolean isMedia = clip.isMedia();
        View pasteView = acMenuBinding.pasteSelected;
        pasteView.setVisibility(isMedia ? GONE : VISIBLE);
        editView.setVisibility(isMedia ? GONE : VISIBLE);
        pinView.setVisibility(show ? VISIBLE : GONE);
        acMenuBinding.editDivider.setVisibility(isMedia ? GONE : VISIBLE);
        acMenuBinding.pinDivider.setVisibility(show && !isMedia ? VISIBLE : GONE);
        acMenuBinding.deleteDivider.setVisibility(!isMedia || show ? VISIBLE : GONE);
        // Paste starts at 40 percent opacity when getSelectedText finds no non-empty selection,
        // and at full opacity otherwise.
        binding.clipActionMenu.pasteSelected.setAlpha(getSelectedText() == null ? 0.4f : 1.0f);
        // Each menu entry's listener captures this view and the item. Paste, edit and delete also
        // capture show; pin does not.
        ViewExtensions.setClickListener(pasteView, new SelectedTextPasteClickListener(this, item, show));
        ViewExtensions.setClickListener(editView, new ClipClickListener(this, item, show));
        ViewExtensions.setClickListener(pinView, new ClipPinClickListener(this, item));
        ViewExtensions.setClickListener(acMenuBinding.deleteClip, new ClipActionClickListener(this, item, show));
        // The overlay always opens scrolled to the top, whichever clip was shown before.
        binding.highlightScroll.scrollTo(0, 0);
        View view = binding.clipActionMenu.root;
        boolean showMatch = view.getHeight() <= binding.highlightScroll.getHeight();
        view.setTranslationY(showMatch ? 0.0f : 0.0f);
        // INVISIBLE rather than GONE keeps the list's space in the layout while the overlay covers
        // it; hideHighlight makes it visible again.
        binding.clipboardScroll.setVisibility(INVISIBLE);
        View viewHider = binding.clipHighlightFrame;
        // Any running animation is cancelled and alpha is reset to zero before the 150 ms fade to
        // full opacity, so reopening during a fade starts again from transparent.
        viewHider.animate().cancel();
        viewHider.setAlpha(0.0f);
        viewHider.setVisibility(VISIBLE);
        viewHider.animate().alpha(1.0f).setDuration(150L).start();
        getHighlightedClipText().requestFocus();
        return true;
    }

    /**
     * True only when a host is attached and the remote config flag enable_new_clipboard_experience
     * is on. With no host, it is false whatever the flag says.
     */
    public final boolean isNewExperienceEnabled() {
        boolean enabled = false;
        if (host != null && AppConfig.getBoolean("enable_new_clipboard_experience")) {
            enabled = true;
        }

        return enabled;
    }

    /**
     * Moves a clip into the pinned history and closes the highlight. With no host, only the
     * highlight is closed.
     */
    public final void pinClip(ClipListItem clipListItem) {
        ClipboardController host = this.host;
        if (host != null) {
            if (ClipboardHistory.instance == null) {
                synchronized (ClipboardHistory.class) {
                    if (ClipboardHistory.instance == null) {
                        ClipboardHistory.instance = new ClipboardHistory(AppModule.getAppContext());
                    }

                    Unit unit = Unit.INSTANCE;
                }
            }

            ClipboardHistory history = ClipboardHistory.instance;
            history.getClass();
            boolean isMedia = clipListItem.clip.isMedia();
            ClipItem clip = clipListItem.clip;
            // Text clips are stored as a copy made by ClipItem.copyWith with ClipType.TEXT; media
            // clips are stored as they are.
            if (!isMedia) {
                clip = ClipItem.copyWith(clip, null, 0L, ClipType.TEXT, 23);
            }
            clip.getClass();
            // Inserting at index 0 puts the newest pin first. The pinned list is saved before the
            // clip is removed from the recents.
            history.pinnedClips.add(0, clip);
            history.savePinnedClips();
            history.removeFromRecents(clipListItem, false);
            // Two analytics events are sent: one for the pin itself, and one for the save tagged
            // with type pin.
            AnalyticsLogger.logEventWithItem(AnalyticsEvent.CLIPBOARD_ITEM_PINNED, null, null);
            Analytics.track(AnalyticsEvent.CLIPBOARD_ITEM_SAVED, "type", "pin");
            // The reload goes through host.clipboardView. When that is null, no list is rebuilt
            // here.
            ClipboardView clipboard = host.clipboardView;
            if (clipboard != null) {
                clipboard.reloadClips();
            }
        }

        // This runs with or without a host. If a reload of this view has already closed the
        // highlight, it returns at once.
        hideHighlight();
    }

    /**
     * Pushes the current items, highlight and media set into both adapters. A list is rebound only
     * when its new state differs from the stored one by equals.
     */
    public final void refreshLists() {
        ClipListItem highlighted = highlightedItem;
        // With the new experience the highlight lives in the overlay, so both lists are built as
        // if nothing were highlighted.
        if (isNewExperienceEnabled()) {
            highlighted = null;
        }

        // Both states share the one set and the one flag value read here.
        Set<String> sendingMedia = getClipsSendingMedia();
        boolean isNewExperience = isNewExperienceEnabled();
        ClipboardListState pinnedState = new ClipboardListState((List) pinnedItems, highlighted, sendingMedia, isNewExperience);
        ClipboardAdapter pinnedListAdapter = pinnedAdapter;
        // Skipping notifyDataSetChanged when the states are equal avoids rebinding every visible
        // item on calls that change nothing. An example is hideHighlight in the new experience,
        // where the highlight was never part of the list state.
        if (!pinnedState.equals(pinnedListAdapter.state)) {
            pinnedListAdapter.state = pinnedState;
            pinnedListAdapter.notifyDataSetChanged();
        }

        ClipboardListState recentListState = new ClipboardListState((List) recentItems, highlighted, sendingMedia, isNewExperience);
        ClipboardAdapter recentListAdapter = recentAdapter;
        if (!recentListState.equals(recentListAdapter.state)) {
            recentListAdapter.state = recentListState;
            recentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the selected part of the overlay text, or null when the view is not selectable, has
     * no text, or the selection is empty or out of range.
     */
    public final String getSelectedText() {
        SelectableTextView highlightedClip = getHighlightedClipText();
        String selected = null;
        if (!highlightedClip.isTextSelectable()) {
            return null;
        }
        CharSequence text = highlightedClip.getText();
        if (text != null) {
            String contentText = text.toString();
            if (contentText != null) {
                // Start and end are ordered with min and max because a selection made backwards
                // has its start after its end. Example: for "hello world" with start 8 and end 3
                // this takes substring(3, 8), which is "lo wo"; a start of -1, or equal ends,
                // gives null.
                int start = Math.min(highlightedClip.getSelectionStart(), highlightedClip.getSelectionEnd());
                int end = Math.max(highlightedClip.getSelectionStart(), highlightedClip.getSelectionEnd());
                if (start >= 0 && end <= contentText.length() && start != end) {
                    selected = contentText.substring(start, end);
                }

                return selected;
            }
        }

        return null;
    }

    /**
     * Rebuilds both item lists from the history and decides which panel shows: the disabled
     * notice, the clip lists or the empty message.
     */
    public final void reloadClips() {
        boolean enabled = false;
        // The clipboard counts as enabled only with a host and the clipboard_enabled preference,
        // which is treated as true when unset.
        if (host != null && SettingsStore.instance.cachePrefs.getBoolean("clipboard_enabled", true)) {
            enabled = true;
        }

        // The toggle is checked exactly when the clipboard is enabled.
        binding.disableToggle.setChecked(enabled);
        // When disabled, the method returns before closing the highlight or touching the item
        // lists, so the adapters keep their previous contents.
        if (!enabled) {
            binding.clipboardDisabledLayout.setVisibility(VISIBLE);
            binding.contentLayout.setVisibility(GONE);
            binding.emptyLayout.setVisibility(GONE);
            binding.addNewButton.setVisibility(GONE);
            return;
        }

        binding.addNewButton.setVisibility(VISIBLE);
        binding.clipboardDisabledLayout.setVisibility(GONE);
        // Any open highlight is closed before the lists change underneath it.
        hideHighlight();
        ClipboardController currentHost = this.host;
        Object clipItems = null;
        Object newClips;
        if (currentHost != null) {
            // This branch reads the remote flag directly. Host is already known to be non-null
            // here, so the result agrees with isNewExperienceEnabled.
            if (!AppConfig.getBoolean("enable_new_clipboard_experience")) {
                if (ClipboardHistory.instance == null) {
                    synchronized (ClipboardHistory.class) {
                        if (ClipboardHistory.instance == null) {
                            ClipboardHistory.instance = new ClipboardHistory(AppModule.getAppContext());
                        }

                        Unit unit = Unit.INSTANCE;
                    }
                }
                ClipboardHistory clipboardHistory = ClipboardHistory.instance;
                clipboardHistory.getClass();
                ArrayList<ClipItem> recentClips = clipboardHistory.recentClips;
                // Old experience: every recent clip becomes a ClipListItem with no children, in
                // history order. The list's capacity is presized from the history's size.
                ArrayList listItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recentClips, 10));
                newClips = listItems;
                int size = recentClips.size();
                int index = 0;
                while (index < size) {
                    ClipItem clip = recentClips.get(index);
                    index++;
                    listItems.add(new ClipListItem(clip, EmptyList.INSTANCE));
                }
            } else {
                // New experience: this branch gets the history through InstanceHolder rather than
                // the lazily created field used elsewhere.
                ClipboardHistory clipboardHistory = ClipboardHistory.InstanceHolder.getInstance();
                ArrayList<ClipItem> recentClips = clipboardHistory.recentClips;
                EmptyList noChildren = EmptyList.INSTANCE;
                recentClips.getClass();

                // Grouped clips that are not the head of their group.
                ArrayList childClips = new ArrayList<>();
                int size = recentClips.size();
                int index = 0;
                while (index < size) {
                    ClipItem clip = recentClips.get(index);
                    index++;
                    // A clip counts as a child when isPinned is false and its timestamp is
                    // positive. In this branch the timestamp acts as the group key, and zero means
                    // the clip belongs to no group.
                    if (!clip.isPinned() && clip.timestamp > 0L) {
                        childClips.add(clip);
                    }
                }

                // Children are bucketed by timestamp in a LinkedHashMap, and each bucket keeps its
                // clips in history order.
                LinkedHashMap childrenByGroup = new LinkedHashMap<>();
                int childCount = childClips.size();
                int childIndex = 0;
                while (childIndex < childCount) {
                    Object child = childClips.get(childIndex);
                    childIndex++;
                    Long groupId = ((ClipItem) child).timestamp;
                    Object grouped = childrenByGroup.get(groupId);
                    if (grouped == null) {
                        grouped = new ArrayList<>();
                        childrenByGroup.put(groupId, grouped);
                    }
                    ((List) grouped).add(child);
                }

                ArrayList headClips = new ArrayList<>();
                int headSize = recentClips.size();
                int headIndex = 0;
                while (headIndex < headSize) {
                    ClipItem clip = recentClips.get(headIndex);
                    headIndex++;
                    // Heads are clips whose isPinned is true and whose timestamp is positive.
                    // Their timestamps are collected into headGroupIds.
                    if (clip.isPinned() && clip.timestamp > 0L) {
                        headClips.add(clip);
                    }
                }

                LinkedHashSet headGroupIds = new LinkedHashSet<>();
                int headCount = headClips.size();
                int groupIndex = 0;
                while (groupIndex < headCount) {
                    Object head = headClips.get(groupIndex);
                    groupIndex++;
                    headGroupIds.add(((ClipItem) head).timestamp);
                }

                // Each history clip yields at most one item. A head carries its bucket's children
                // sorted by an EntityPositionComparator built from the head. A child whose group
                // has a head is dropped because it appears under that head. Any other clip stands
                // alone. Example: [A head ts 5, B child ts 5, C child ts 7, D ts 0] gives A with
                // [B], then C, then D.
                ArrayList listItems = new ArrayList<>();
                int itemCount = recentClips.size();
                int itemIndex = 0;
                while (itemIndex < itemCount) {
                    ClipItem clip = recentClips.get(itemIndex);
                    itemIndex++;
                    boolean isPinned = clip.isPinned();
                    long groupId = clip.timestamp;
                    ClipListItem listItem;
                    if (isPinned) {
                        List children = (List) childrenByGroup.get(groupId);
                        // A head with no matching bucket, which includes any head with timestamp
                        // zero, gets an empty child list.
                        listItem = new ClipListItem(clip, CollectionsKt.sortedWith(children == null ? noChildren : children,
                                new EntityPositionComparator<>(clip)));
                    } else if (headGroupIds.contains(groupId)) {
                        listItem = null;
                    } else {
                        listItem = new ClipListItem(clip, noChildren);
                    }
                    if (listItem != null) {
                        listItems.add(listItem);
                    }
                }
                newClips = listItems;
            }
        } else {
            newClips = null;
        }

        // pinnedItems receives the list built above from the history's recent clips; a null result
        // becomes an empty list.
        this.pinnedItems = newClips == null ? EmptyList.INSTANCE : newClips;
        if (this.host != null) {
            // recentItems comes from a static call on ClipboardController, made only when a host
            // is attached.
            clipItems = ClipboardController.getClipItems();
        }
        this.recentItems = clipItems == null ? EmptyList.INSTANCE : clipItems;
        // refreshLists runs after both fields are set, so the adapters see the new pair together.
        refreshLists();
        // Each grid and its title are hidden when that list is empty. The content area shows if
        // either list has items, and the empty message shows only when both are empty.
        boolean isPinnedNotEmpty = !((Collection) pinnedItems).isEmpty();
        binding.pinnedClipsList.setVisibility(isPinnedNotEmpty ? VISIBLE : GONE);
        binding.pinnedTitle.setVisibility(isPinnedNotEmpty ? VISIBLE : GONE);
        boolean isRecentNotEmpty = !((Collection) recentItems).isEmpty();
        binding.recentClipsList.setVisibility(isRecentNotEmpty ? VISIBLE : GONE);
        binding.recentTitle.setVisibility(isRecentNotEmpty ? VISIBLE : GONE);
        boolean hasClips = !((List) pinnedItems).isEmpty() || !((List) recentItems).isEmpty();
        binding.contentLayout.setVisibility(hasClips ? VISIBLE : GONE);
        binding.emptyLayout.setVisibility(hasClips ? GONE : VISIBLE);
    }
}
