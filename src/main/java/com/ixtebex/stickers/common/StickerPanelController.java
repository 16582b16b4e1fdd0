/*
 * Keeps the sticker panel's screen state (default, search, selection or custom-type chooser) and
 * the selected category, and pushes each change to an optional listener, the bottom bar and the
 * footer toggle. A tapped sticker either toggles its place in the selection or opens a preview,
 * which `showPreviewFor` builds or reuses inside the shared preview state and shows through the
 * service's dialog manager. State changes reach the screen through `refreshState`, which syncs the
 * bottom bar, notifies the listener and then recomputes the footer toggle. Choosing a category
 * stores a (position, tab) pair, saves the tab id in preferences and may start an overlay
 * animation. The delete and WhatsApp helpers build dialogs or send sticker search events to the
 * keyboard switcher.
 */
package com.ixtebex.stickers.common;

import stickers.config.DownloadConfig;
import stickers.config.StickerConfigRepository;
import stickers.config.TabModel;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.KeyboardSwitcherState;
import app.ui.binding.StickerPreviewBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.stickers.common.StickerScreenState.CustomStickerTypeChooseState;
import com.ixtebex.stickers.common.StickerScreenState.DefaultState;
import com.ixtebex.stickers.common.StickerScreenState.SearchState;
import com.ixtebex.stickers.common.StickerScreenState.SelectionState;
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity;

import app.events.KeyboardService;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.stickers.received.ReceivedStickersViewModel;
import app.stickers.received.WhatsAppStickerUtils;

import app.dialog.AlertDialogPresentation;
import app.dialog.DialogManager;
import app.dialog.DialogType;
import app.dialog.ViewPresentation;

import keyboard.ui.BottomBarController;
import keyboard.ui.KeyboardEvent;
import keyboard.ui.MediaSearchController;

import stickerdata.Sticker;
import stickers.ui.MediaSearchEvent;

import sticker.ui.PreviewLayoutListener;
import sticker.ui.StickerPageController;
import sticker.ui.StickerPreviewController;
import sticker.ui.StickerPreviewState;
import sticker.ui.StickerRepositoryFactory;
import sticker.ui.DeleteStickersAction;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import app.evnefen.InsetsListener;
import app.ui.extensions.ViewExtensionsKt;
import preview.ViewRemovedListener;

public final class StickerPanelController {

    // Categories that hold the user's own stickers.
    public static final Set<String> USER_STICKER_CATEGORIES =
            SetsKt.setOf(new String[]{"custom", "whatsapp", "favourites"});

    /**
     * The keyboard service supplies resources, the dialog manager, the overlay and the keyboard
     * switcher that receives search events.
     */
    public final KeyboardService context;

    public final StickerConfigRepository categoryStore;
    public final MediaSearchController stickerPanel;
    public final LinkedHashSet pendingStickers = new LinkedHashSet<>();
    public Listener listener;
    /**
     * Starts as the default state; it is replaced by the chooser and by selection toggling, and
     * the screen follows only after `refreshState` runs.
     */
    public StickerScreenState state = DefaultState.INSTANCE;
    /**
     * Indexed by page number in `selectCategory`, so the page passed there must be a valid index
     * into this list.
     */
    public AbstractList stickerCategories;
    public final StickerPreviewState previewManager;
    /**
     * Built on first `getValue`, which happens in `maybeOpenWhatsAppCategory`, where it is cast to
     * the received-stickers view model.
     */
    public final Lazy _whatsAppState$delegate;
    public StickerPageController<?> pendingJob;
    public DownloadConfig currentPreview;
    /**
     * Null until `setSelectedCategory` first runs; until then the folder-access check returns
     * false, the footer stays hidden in the default state and `isSelectedCategoryReady` returns
     * false.
     */
    public Pair<Integer, ? extends TabModel> selectedCategory;

    public StickerPanelController(
            final KeyboardService keyboard,
            final StickerConfigRepository stickerCategoryRepo,
            final MediaSearchController stickerPanel) {
        this.context = keyboard;
        this.categoryStore = stickerCategoryRepo;
        this.stickerPanel = stickerPanel;
        // The preview state gets this controller as well as the service.
        this.previewManager = new StickerPreviewState(keyboard, this);
        this.stickerCategories = StickerConfigRepository.allTabs;
        // Lazy, so the factory runs only when the WhatsApp state is first needed and not when the
        // panel is built.
        this._whatsAppState$delegate = LazyKt.lazy(new StickerRepositoryFactory(this));
    }

    /**
     * True only when a category with a non-null tab is selected, the static installed flag is set,
     * no sticker folder is found, the tab is network-sourced and the panel is in the default
     * state. The && chain checks the folder only when the flag is set.
     */
    public final boolean needsWhatsAppFolderAccess() {
        final Pair<Integer, ? extends TabModel> current = this.selectedCategory;
        if (current != null) {
            final TabModel second = current.getSecond();
            if (second == null) {
                return false;
            } else {
                return WhatsAppStickerUtils.sWhatsAppInstalled
                        && !WhatsAppStickerUtils.hasStickerFolder(this.context)
                        && second.isNetworkSourced()
                        && Intrinsics.areEqual(this.state, DefaultState.INSTANCE);
            }
        }
        return false;
    }

    public final void showDeleteDialog(
            final View anchor,
            final Function0<Unit> deleteHandler,
            final List<? extends Sticker> stickers,
            final KeyboardService context,
            final boolean isFavouriteCategory) {
        // Each `getClass()` call here only throws for a null value; the anchor itself is not read
        // again.
        anchor.getClass();
        // Every text below is picked by the number of stickers, so one sticker gets the singular
        // form and two or more the plural form. A favourites category uses "remove" wording and
        // other categories use "delete" wording.
        final String title =
                context
                        .getResources()
                        .getQuantityString(
                                isFavouriteCategory
                                        ? R.plurals.remove_sticker_dialog_title
                                        : R.plurals.delete_sticker_dialog_title,
                                stickers.size());
        title.getClass();
        final String message =
                context
                        .getResources()
                        .getQuantityString(
                                isFavouriteCategory
                                        ? R.plurals.remove_sticker_dialog_message
                                        : R.plurals.delete_sticker_dialog_message,
                                stickers.size());
        message.getClass();
        final CharSequence positiveLabel =
                context
                        .getResources()
                        .getQuantityText(
                                isFavouriteCategory
                                        ? R.plurals.remove_sticker
                                        : R.plurals.delete_sticker,
                                stickers.size());
        positiveLabel.getClass();
        // This count-based text is not shown in the dialog itself; it goes to
        // `DeleteStickersAction` together with the list, the handler and this controller.
        final CharSequence postText =
                context
                        .getResources()
                        .getQuantityText(
                                isFavouriteCategory
                                        ? R.plurals.sticker_removed
                                        : R.plurals.sticker_deleted,
                                stickers.size());
        postText.getClass();
        final AlertDialogPresentation builder =
                AlertDialogPresentation.AlertDialogFactory.createForService(context);
        builder.dialog2.setTitle(title);
        builder.setMessage(message);
        // -1 is the value of `DialogInterface.BUTTON_POSITIVE`, so the delete or remove action
        // sits on the positive button.
        builder.setButton(
                positiveLabel.toString(),
                -1,
                new DeleteStickersAction(stickers, deleteHandler, postText, context, this));
        // The cancel button wraps the same delete handler in an `InsetsListener`.
        builder.setNegativeButton(
                android.R.string.cancel, new InsetsListener(deleteHandler));
        // The dialog is shown under the preview-delete dialog type, replacing whatever the manager
        // shows under that type.
        context.dialogManager.replaceAndShow(DialogType.StickerPreviewDeleteDialog, builder, false);
    }

    /**
     * Returns false outside the selection state or when the list is null or empty. Otherwise it
     * scans the list in order and needs equality plus matching custom and received flags, so an
     * equal sticker whose flags differ does not count as selected.
     */
    public final boolean isSelected(final Sticker sticker) {
        sticker.getClass();
        final StickerScreenState current = this.state;
        final SelectionState selection = current instanceof SelectionState ? (SelectionState) current : null;
        if (selection == null) {
            return false;
        } else {
            final ArrayList selected = selection.selectedStickers;
            if (selected == null || selected.isEmpty()) {
                return false;
            } else {
                int index = 0;
                for (int size = selected.size(); index < size; ++index) {
                    final Sticker candidate = (Sticker) selected.get(index);
                    if (Intrinsics.areEqual(candidate, sticker)
                            && candidate.isCustom() == sticker.isCustom()
                            && candidate.isReceived() == sticker.isReceived()) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Stores and announces the page's tab, may start its overlay animation, then saves its id. The
     * tab is returned so callers can use it without another lookup.
     */
    public final TabModel selectCategory(final int page, final ScrollType scrollType) {
        scrollType.getClass();
        final TabModel model = (TabModel) this.stickerCategories.get(page);
        setSelectedCategory(page, model, scrollType);
        // A network category may bring a one-off animation over the keyboard.
        if (model instanceof TabModel.NetworkTab && ((TabModel.NetworkTab) model).keyboardOverlayAnimation != null) {
            context.overlay.showOverlay(((TabModel.NetworkTab) model).keyboardOverlayAnimation);
        }
        final SettingsStore settings = SettingsStore.instance;
        final String targetId = model.getId();
        // `apply()` writes the preference in the background; only the id of the last opened
        // category is kept.
        settings.prefs.edit().putString("last_open_sticker_category_id", targetId).apply();
        return model;
    }

    /**
     * Only "whatsapp" and "custom" log an analytics event; any other identifier just switches the
     * state. A null identifier throws at `getClass()`.
     */
    public final void showCustomStickerTypeChooser(String identifier) {
        identifier.getClass();
        switch (identifier) {
            case "whatsapp":
                AnalyticsLogger.logEvent(AnalyticsEvent.CUSTOM_STICKER_PLUS_BUTTON_WHATSAPP);
                break;
            case "custom":
                AnalyticsLogger.logEvent(AnalyticsEvent.CUSTOM_STICKER_PLUS_BUTTON_CUSTOM);
        }
        // The chooser state has no data of its own, so the shared instance is used and
        // `refreshState` hides the bottom bar only in the selection state.
        this.state = CustomStickerTypeChooseState.INSTANCE;
        refreshState();
    }

    /**
     * Passes the event's query and mime type on to the keyboard switcher. Favourites are included
     * in the search only when the source event is not a favourite.
     */
    public final void searchSimilarStickers(MediaSearchEvent.StickerEvent event) {
        event.getClass();
        String query = event.getQuery();
        String mimeType = event.getMimeType();
        boolean includeFavourites = !event.isFavourite();
        final KeyboardEvent.StickerSearchParams params =
                new KeyboardEvent.StickerSearchParams(query, null, includeFavourites, mimeType, 2);
        this.context.mKeyboardSwitcher.handleEvent(params);
    }

    /**
     * Does nothing for WhatsApp while a file-manager app is the current editor. Otherwise it
     * reopens the WhatsApp category if a permission click was recorded and the user returns to the
     * same input within the time window, and falls back to the custom category when that is
     * enabled.
     */
    public final void maybeOpenWhatsAppCategory() {
        final ReceivedStickersViewModel whatsAppState =
                (ReceivedStickersViewModel) this._whatsAppState$delegate.getValue();
        final Set<String> filePickerPackages = DocumentUriWaStickerPermissionActivity.FILE_MANAGER_PACKAGES;
        final KeyboardService service = whatsAppState.context;
        final EditorInfo editorInfo = service.getCurrentInputEditorInfo();
        final boolean inFilePicker =
                filePickerPackages.contains(editorInfo != null ? editorInfo.packageName : null);
        boolean opened = false;
        if (!inFilePicker) {
            if (whatsAppState.lastPermissionClickTime != -1L) {
                String lastInputId = whatsAppState.lastSearchQuery;
                // Reopen the WhatsApp tab when the user comes back to the same field within a minute.
                if ((lastInputId == null || lastInputId.equals(service.currentInputId))
                        && (System.currentTimeMillis() - whatsAppState.lastPermissionClickTime) / 60000L <= 1L) {
                    service.mKeyboardSwitcher.handleEvent(
                            new KeyboardEvent.StickerSearchParams(null, "whatsapp", false, null, 13));
                    opened = true;
                }
            }

            // Resetting to -1 makes each recorded click reopen the tab at most once. The current
            // input id is stored so the next check compares against this field.
            whatsAppState.lastPermissionClickTime = -1L;
            whatsAppState.lastSearchQuery = service.currentInputId;
        }

        // This fallback also runs inside a file manager, because `opened` is still false there.
        if (!opened) {
            if ((SettingsStore.instance.keyboardSettings.stickerSettings.customEnabled)) {
                final KeyboardEvent.StickerSearchParams customParams = new KeyboardEvent.StickerSearchParams(null, "custom", false, null, 13);
                this.context.mKeyboardSwitcher.handleEvent(customParams);
            }
        }
    }

    /**
     * Does nothing when the tapped sticker is already the previewed one. Otherwise it points the
     * preview state at the new list and position, builds and shows a preview controller if none
     * exists, and loads the sticker into it.
     */
    public final void showPreviewFor(final Sticker sticker, final List<? extends Sticker> stickers) {
        sticker.getClass();
        stickers.getClass();
        final boolean allowActions = sticker.isReceived() || sticker.isCustom();
        final StickerPreviewState previewManager = this.previewManager;
        previewManager.getClass();
        if (!sticker.equals(previewManager.selectedSticker)) {
            // The old controller is cleared first; if one is still set afterwards, it is reused
            // below instead of a new one being built.
            final StickerPreviewController previous = previewManager.controller;
            if (previous != null) {
                previewManager.clearController(previous);
            }

            final int index = stickers.indexOf(sticker);
            previewManager.stickers = stickers;
            previewManager.allowActions = allowActions;
            // A sticker that is not in the list starts at position 0, not -1.
            previewManager.position = index == -1 ? 0 : index;
            if (previewManager.controller == null) {
                final KeyboardService context = previewManager.context;
                final StickerPreviewController controller = new StickerPreviewController(context, previewManager);
                previewManager.controller = controller;
                final ViewRemovedListener onRemoved = new ViewRemovedListener(controller);
                final StickerPreviewBinding views = controller.views;
                final boolean useFullScreen = controller.useFullScreen;
                final ViewPresentation presentation;
                // A full-screen preview is attached to the full-screen container and any other
                // preview to the keyboard container. `requireNonNull` throws if the switcher
                // binding or that container is missing.
                if (useFullScreen) {
                    final View root = views.root;
                    final KeyboardSwitcherState keyboardState = context.mKeyboardSwitcher.binding;
                    presentation = new ViewPresentation<>(
                            context,
                            Objects.requireNonNull(keyboardState != null ? keyboardState.fullScreenContainer : null),
                            root,
                            null,
                            onRemoved);
                } else {
                    final View root = views.root;
                    final KeyboardSwitcherState keyboardState = context.mKeyboardSwitcher.binding;
                    presentation = new ViewPresentation<>(
                            context,
                            Objects.requireNonNull(keyboardState != null ? keyboardState.keyboardContainer : null),
                            root,
                            null,
                            onRemoved);
                }
                final DialogManager dialogManager = context.dialogManager;
                dialogManager.getClass();
                // The preview is registered as a dialog with the manager before its entry
                // animation is started.
                dialogManager.replaceAndShow(DialogType.StickerPreviewDialog, presentation, true);
                final View anchor = views.bottomSheetBehaviorContainer;
                if (anchor != null) {
                    // The animation can run at once only when the sheet already has a valid
                    // layout; otherwise a layout listener starts it after the next layout pass.
                    if (anchor.isLaidOut() && !anchor.isLayoutRequested()) {
                        StickerPreviewController.showWithAnimation(controller);
                    } else {
                        anchor.addOnLayoutChangeListener(new PreviewLayoutListener(controller));
                    }
                }

                // Arrows show only in full screen with more than one sticker; `onStickerTap`
                // passes a one-item list, so previews opened there have no arrows.
                final boolean showNavigationArrows = previewManager.stickers.size() > 1 && useFullScreen;
                views.stickerPromptBack.setVisibility(showNavigationArrows ? View.VISIBLE : View.GONE);
                views.stickerPromptNext.setVisibility(showNavigationArrows ? View.VISIBLE : View.GONE);
            }

            // Saved only after the controller exists, so the same-sticker check above compares
            // against the preview that is really shown.
            previewManager.selectedSticker = sticker;
            final StickerPreviewController shown = previewManager.controller;
            if (shown != null) {
                shown.loadSticker(sticker);
            }
        }
    }

    /** Shows the current state again; the same as {@link #refreshState()}. */
    public final void refresh() {
        refreshState();
    }

    /**
     * The bottom bar must be visible exactly when nothing is being selected. Queued callbacks and
     * a running animator are stopped first, and the hidden flag and bottom margin are reset, so a
     * pending hide cannot undo the new visibility.
     */
    public final void refreshState() {
        boolean isSelecting = this.state instanceof SelectionState;
        final BottomBarController bottomBar = this.stickerPanel.controller;
        if (bottomBar != null) {
            View bar = bottomBar.bottomBar;
            // Work happens only on a mismatch; for example, a visible bar in the selection state
            // is hidden, and a visible bar outside it is left alone.
            if ((bar.getVisibility() == View.VISIBLE) != !isSelecting) {
                bar.removeCallbacks(bottomBar.pendingRunnable);
                final ValueAnimator anim = bottomBar.animator;
                if (anim != null) {
                    anim.cancel();
                }
                bottomBar.hidden = false;
                ViewExtensionsKt.setBottomMargin(bar, 0);
                bottomBar.host.getClass();
                bar.setVisibility(isSelecting ? View.GONE : View.VISIBLE);
            }
        }

        // The listener sees the state only after the bottom bar has been updated, and the footer
        // is recomputed last.
        final Listener listener = this.listener;
        if (listener != null) {
            listener.onStateChanged(this.state);
        }

        this.updateFooterVisibility();
    }

    /**
     * Resets the bottom bar, then shows the footer toggle only in portrait. It shows in the search
     * state or in the default state with a network-sourced tab, and stays hidden in the chooser
     * and selection states.
     */
    public final void updateFooterVisibility() {
        final MediaSearchController panel = this.stickerPanel;
        panel.resetBottomBar();
        int orientation = this.context.getResources().getConfiguration().orientation;
        boolean show;
        // 2 is `Configuration.ORIENTATION_LANDSCAPE`; the toggle is always hidden in landscape.
        if (orientation == 2) {
            show = false;
        } else {
            final StickerScreenState current = this.state;
            if (current instanceof SearchState) {
                ((SearchState) current).result.getClass();
                show = true;
            } else if (current instanceof DefaultState) {
                show = false;
                final Pair<Integer, ? extends TabModel> selected = this.selectedCategory;
                if (selected != null) {
                    TabModel it = selected.getSecond();
                    if (it != null && it.isNetworkSourced()) {
                        show = true;
                    }
                }
            } else if (!(current instanceof CustomStickerTypeChooseState) && !(current instanceof SelectionState)) {
                // Any state type besides the four handled here throws, so a new state needs its
                // own branch.
                throw new NoWhenBranchMatchedException();
            } else {
                show = false;
            }
        }

        final BottomBarController bottomBar = panel.controller;
        if (bottomBar != null) {
            final View toggle = bottomBar.toggleView;
            if ((toggle.getVisibility() == View.VISIBLE) != show) {
                toggle.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Stores the pair before notifying the listener, so listener code already sees the new
     * category; the footer is then recomputed for it. This does not call `refreshState`.
     */
    public final void setSelectedCategory(int position, TabModel tabModel, ScrollType scrollType) {
        this.selectedCategory = new Pair<>(position, tabModel);
        final Listener listener = this.listener;
        if (listener != null) {
            listener.onCategorySelected(position, tabModel, scrollType);
        }

        this.updateFooterVisibility();
    }

    /**
     * Deselecting removes the sticker and returns to the default state only when the list becomes
     * empty; removing one of several stickers does not refresh the screen. Selecting either starts
     * a new selection with this sticker, whose flags set `allowActions`, or appends to the current
     * list, and then refreshes.
     */
    public final void toggleSticker(final Sticker sticker) {
        sticker.getClass();
        final boolean isSelected = this.isSelected(sticker);
        final StickerScreenState prevState = this.state;
        if (isSelected) {
            final SelectionState selection = prevState instanceof SelectionState ? (SelectionState) prevState : null;
            if (selection != null) {
                ArrayList selected = selection.selectedStickers;
                if (selected != null) {
                    selected.remove(sticker);
                }
            }

            if (selection != null) {
                ArrayList selected = selection.selectedStickers;
                if (selected != null && selected.isEmpty()) {
                    this.state = DefaultState.INSTANCE;
                    this.refreshState();
                }
            }

        } else {
            final SelectionState selectionState = prevState instanceof SelectionState ? (SelectionState) prevState : null;
            if (selectionState == null) {
                final boolean allowActions = sticker.isReceived() || sticker.isCustom();
                // The first sticker alone decides whether actions are allowed for this selection.
                this.state = new SelectionState(CollectionsKt.arrayListOf(new Sticker[]{sticker}), allowActions);
            } else {
                selectionState.selectedStickers.add(sticker);
            }

            this.refreshState();
        }
    }

    /**
     * A tapped sticker is toggled while stickers are being selected; otherwise its preview opens.
     */
    public final void onStickerTap(final stickerui.StickerPanelEvents.StickerTap stickerTap) {
        final Sticker sticker = stickerTap.sticker;
        // While selecting, a tap changes the selection and opens no preview.
        if (this.state instanceof SelectionState) {
            this.toggleSticker(sticker);
        } else {
            this.showPreviewFor(sticker, java.util.Collections.singletonList(sticker));
        }
    }

    /** True while the user is selecting or searching stickers, or a preview is open. */
    public final boolean isInteracting() {
        return !(this.state instanceof DefaultState) || this.previewManager.controller != null;
    }

    /** True once a category has been selected in the panel. */
    public final boolean isSelectedCategoryReady() {
        return this.selectedCategory != null;
    }

    public interface Listener {
        void onStateChanged(StickerScreenState state);

        void onCategorySelected(int position, TabModel model, ScrollType scrollType);
    }

    /**
     * Passed through unchanged to the listener's `onCategorySelected`, which decides how the
     * category list scrolls.
     */
    public enum ScrollType {
        SmoothScrollToPosition,
        ScrollToPosition,
        ScrollToStart;
    }
}
