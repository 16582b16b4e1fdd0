package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.events.KeyboardService;
import app.handwriting.HandwritingController;
import app.inputview.ViewInflater;
import app.keyboard.state.KeyboardStateManager;
import app.speech.StartupTask;
import app.toast.KeyboardToast;
import app.ui.binding.HandwritingBinding;
import app.ui.binding.KeyboardSwitcherState;
import app.common2.ClickUtils;
import app.ui.handlers.ReloadClickListener;
import app.ui.handlers.RetryClickListener;
import app.welvolin.BannerClickHandler;
import app.welvolin.CloseClickHandler;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.handwriting.HandwritingCanvas;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.keyboard.view.InputView;
import com.ixtebex.promoteditem.PromotedItem;
import com.ixtebex.promoteditem.PromotedItemBinder;
import com.ixtebex.promoteditem.PromotedItemViewHolder;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuView;
import com.ixtebex.writingassistant.WritingAssistantScreen;

import featurebutton.FeatureButtonState;

import flexlayout.LayoutCache;

import keyboard.geometry.KeyProximityLayout;
import keyboard.ui.KeyboardEvent;
import keyboard.ui.MediaPanel;
import keyboard.ui.MediaSearchController;
import keyboard.ui.BottomBarController;
import keyboard.ui.GifsScreenBinder;
import keyboard.ui.StickersScreenBinder;

import com.ixtebex.emoji.page.viewpager.EmojiScreen;
import com.ixtebex.gifs.ui.GifsScreen;
import com.ixtebex.stickers.common.StickersScreen;

import databinding.MediaPageBinding;

import mediapanel.MediaPage;

/**
 * Switches what the keyboard area of the input view shows: the main keyboard or one of the
 * panels (media, clipboard, unified menu, writing assistant, promoted item). It holds the
 * bindings of the input view and applies the layout and shift changes of its state manager.
 */
public final class KeyboardSwitcher implements KeyboardSwitchListener {

    /** Layouts built for the current theme. InputViewController empties it when the theme changes. */
    public static final LayoutCache layoutCache = new LayoutCache();

    /** The handwriting layout, which also shows the handwriting pad over the keys. */
    public static final int LAYOUT_HANDWRITING = 2000;

    /** What the keyboard area shows. */
    public enum Mode {
        MAIN_KEYBOARD,
        MEDIA,
        CLIPBOARD,
        UNIFIED_MENU,
        WRITING_ASSISTANT,
        PROMOTED_ITEM
    }

    public final KeyboardService service;
    public final KeyboardStateManager stateManager;
    public final PromotedItemViewHolder promotedItemView;

    /** Holder of the inflated input view; set by bindInputView. */
    public ViewInflater inputViewHolder;
    /** Views of the input view; null until bindInputView has run. */
    public KeyboardSwitcherState binding;
    /** The controller of the media panel, set by the service once it has created it. */
    public MediaSearchController mediaController;
    /** The item the promoted item panel shows. */
    public PromotedItem promotedItem;
    /** Last system insets applied to the input view. */
    public Rect windowInsets;

    /** Geometry of the keyboard loaded in the main keyboard view; null before the first layout. */
    public KeyProximityLayout keyboard;
    public Mode currentMode = Mode.MAIN_KEYBOARD;
    public int layoutId = -1;
    public boolean nativeLayout;
    /** 0 unshifted, 1 automatic shift, 2 manual shift, 3 caps lock. */
    public int shiftMode;

    private View currentView;

    public KeyboardSwitcher(KeyboardService service) {
        this.service = service;
        this.stateManager = new KeyboardStateManager(this);
        this.promotedItemView = new PromotedItemViewHolder(this);
    }

    /**
     * Binds the views of the service's current input view. Call it each time the service hands out
     * the input view, since a theme change replaces the view. The keyboard area starts on the main
     * keyboard, with the last layout loaded again (the first time, the current input mode's).
     */
    public void bindInputView() {
        ViewInflater holder = service.inputViewController.inputView;
        if (binding != null && holder == inputViewHolder) {
            return;
        }
        inputViewHolder = holder;
        KeyboardSwitcherState views = KeyboardSwitcherState.bind(holder.view);
        binding = views;
        views.unifiedMenu.setInflateListener(UnifiedMenuView.class, new CallbackAdapter(this));
        views.clipboardContainer.setInflateListener(ClipboardView.class, new MultiCallback(this));
        views.handwritingContainer.setInflateListener(ConstraintLayout.class, this::bindHandwriting);
        views.writingAssistantContainer.setInflateListener(WritingAssistantScreen.class, new WritingAssistantBinder(this));
        // The promoted item layout's views are looked up into promotedItemView once it is inflated.
        promotedItemView.lazyContainer = views.promotedItemContainer;
        promotedItemView.stub = views.promotedItemContainer;
        views.promotedItemContainer.setInflateListener(FrameLayout.class, new PromotedItemBinder(0, promotedItemView));
        attachMediaController();
        // KeyboardToast shows its messages in this view from now on.
        KeyboardToast.viewRef = new WeakReference<>(views.keyboardToast);
        com.ixtebex.keyboard.view.effects.EffectRenderView effects = holder.view.findViewById(com.clusterdev.hindikeyboard.R.id.effectRenderView);
        effects.setKeyboardView(views.mainKeyboardView);
        views.mainKeyboardView.effectView = effects;
        currentView = views.mainKeyboardView;
        currentMode = Mode.MAIN_KEYBOARD;
        showOnly(views.mainKeyboardView);
        if (layoutId != -1) {
            loadLayout();
        } else {
            // The first bind loads the layout of the current input mode.
            stateManager.applyMode(service.currentCapsMode(), -1);
        }
    }

    /** Points the media controller at the media panel of the bound input view. */
    private void attachMediaController() {
        MediaSearchController controller = mediaController;
        KeyboardSwitcherState views = binding;
        if (controller == null || views == null || controller.stickerView == views.mediaContainer) {
            return;
        }
        controller.stickerView = views.mediaContainer;
        views.mediaContainer.setInflateListener(LinearLayout.class, page -> bindMediaPage(controller, page));
    }

    /**
     * Binds the inflated media page for controller, then wires its bottom bar, its three pages and
     * its buttons. (The view callback of MediaPanelBinder, which stays out of the build: its other
     * branch is media3's package-private player code. The controller's touch listener is missing
     * from the tree, so it is not set here.)
     */
    private static void bindMediaPage(MediaSearchController controller, View view) {
        MediaPageBinding page = MediaPageBinding.bind(view);
        controller.binding = page;
        controller.keyboardBinding = bindings.MediaKeyboardBinding.of(page);
        controller.controller = new BottomBarController(page.bottomBarContainer, page.ivPoweredByStickify, controller);
        page.layoutGifs.setInflateListener(GifsScreen.class, new GifsScreenBinder(controller));
        page.layoutStickers.setInflateListener(StickersScreen.class, new StickersScreenBinder(controller));
        page.layoutEmojis.setInflateListener(EmojiScreen.class, new emojipage.EmojiPageListener(controller));
        controller.refreshTenorVisibility();
        // Each click target is debounced at 300 ms.
        ClickUtils.ClickDebouncer.setDebouncedClickListener(page.placeholderEmoji.root, new BannerClickHandler(1, controller), 300L, true, true);
        ClickUtils.ClickDebouncer.setDebouncedClickListener(page.placeholderGif.icon, new CloseClickHandler(1, controller), 300L, true, true);
        ClickUtils.ClickDebouncer.setDebouncedClickListener(page.placeholderSticker.icon, new ReloadClickListener(2, controller), 300L, true, true);
        ClickUtils.ClickDebouncer.setDebouncedClickListener(page.gotoKeyboardContainer, new RetryClickListener(2, controller), 300L, true, true);
    }

    private KeyboardSwitcherState requireBinding() {
        KeyboardSwitcherState views = binding;
        if (views == null) {
            throw new IllegalStateException("The input view has not been bound yet");
        }
        return views;
    }

    // ---- Views ----

    /**
     * Binds the inflated handwriting layout to the service's handwriting controller and hands its
     * canvas the controller and the main keyboard view. When a required view is missing, bind
     * throws and the controller keeps the binding it had.
     */
    private void bindHandwriting(View view) {
        HandwritingController handwritingController = service.handwritingController;
        MainKeyboardView mainKeyboardView = getMainKeyboardView();
        // Fail fast when the service has no handwriting controller or the panel no keyboard view.
        handwritingController.getClass();
        mainKeyboardView.getClass();
        HandwritingBinding binding = HandwritingBinding.bind(view);
        handwritingController.binding = binding;
        // The canvas gets its controller and keyboard view only after the controller holds the
        // new binding.
        HandwritingCanvas canvas = (HandwritingCanvas) binding.canvas;
        canvas.controller = handwritingController;
        canvas.keyboardView = mainKeyboardView;
        // After a failed download, retry starts it again.
        binding.retryButton.setOnClickListener(new app.handwriting.HandwritingClickListener(handwritingController));
    }

    /** The main keyboard view, or null before the input view is bound. */
    public MainKeyboardView getMainKeyboardView() {
        KeyboardSwitcherState views = binding;
        return views != null ? views.mainKeyboardView : null;
    }

    /** The keyboard area; its window token is the keyboard window's. */
    public View getKeyboardView() {
        return requireBinding().keyboardView;
    }

    public InputView getInputView() {
        return requireBinding().inputView;
    }

    /** Root of the inflated input view. */
    public View getRootView() {
        return inputViewHolder.view;
    }

    /** The view the keyboard area shows now: the main keyboard or the open panel. */
    public View getCurrentView() {
        return currentView != null ? currentView : getRootView();
    }

    /** Height of the keyboard area in pixels, 0 before the input view is bound or laid out. */
    public int getKeyboardHeight() {
        KeyboardSwitcherState views = binding;
        return views != null ? views.keyboardView.getHeight() : 0;
    }

    public KeyProximityLayout getKeyboard() {
        // The view builds the layout again for each new width, so its copy is the current one.
        MainKeyboardView view = getMainKeyboardView();
        return view != null && view.getKeyboard() != null ? view.getKeyboard() : keyboard;
    }

    // ---- Switching ----

    /**
     * Shows the view of mode in the keyboard area and hides the others. Panels hide the top bar;
     * going back to the main keyboard leaves it as it is, so afterSwitch can reveal it. afterSwitch
     * (may be null) runs once the keyboard area has been laid out again. Before the input view is
     * bound only the mode is recorded.
     */
    public void switchTo(Mode mode, Runnable afterSwitch) {
        currentMode = mode;
        KeyboardSwitcherState views = binding;
        if (views == null) {
            return;
        }
        View target = viewFor(views, mode);
        // A panel takes the keys' place at their height.
        if (views.mainKeyboardView.getHeight() > 0) {
            views.keyboardView.setMinimumHeight(views.mainKeyboardView.getHeight());
        }
        showOnly(target);
        currentView = target;
        if (mode != Mode.MAIN_KEYBOARD) {
            views.topBar.root.setVisibility(View.GONE);
            views.topBarDivider.setVisibility(View.GONE);
        } else if (service.topViewController != null) {
            // Back on the keys, the feature bar's panel is closed.
            service.topViewController.close();
        }
        if (afterSwitch != null) {
            views.keyboardView.post(afterSwitch);
        }
    }

    private static View viewFor(KeyboardSwitcherState views, Mode mode) {
        switch (mode) {
            case MEDIA:
                return views.mediaContainer;
            case CLIPBOARD:
                return views.clipboardContainer;
            case UNIFIED_MENU:
                return views.unifiedMenu;
            case WRITING_ASSISTANT:
                return views.writingAssistantContainer;
            case PROMOTED_ITEM:
                return views.promotedItemContainer;
            default:
                return views.mainKeyboardView;
        }
    }

    /** Makes target the only visible view of the keyboard area's switchable views. */
    private void showOnly(View target) {
        KeyboardSwitcherState views = binding;
        View[] panels = {views.mainKeyboardView, views.mediaContainer, views.clipboardContainer,
                views.unifiedMenu, views.writingAssistantContainer, views.promotedItemContainer};
        for (View panel : panels) {
            panel.setVisibility(panel == target ? View.VISIBLE : View.GONE);
        }
        // The handwriting pad sits over the main keyboard, so it goes with it.
        views.handwritingContainer.setVisibility(
                target == views.mainKeyboardView && layoutId == LAYOUT_HANDWRITING ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the media panel on the page the event asks for (sticker, gif or emoji, with an optional
     * search). Nothing happens while there is no media controller.
     */
    public void handleEvent(KeyboardEvent event) {
        if (mediaController == null) {
            return;
        }
        attachMediaController();
        switchTo(Mode.MEDIA, new StickerPanelUpdater(this, event));
    }

    public void showStickerPage(MediaPage.Sticker page) {
        openPanel(MenuItem2.STICKER);
    }

    public void showGifPage(MediaPage.Gif page) {
        openPanel(MenuItem2.GIF);
    }

    /** Opens the emoji panel, which starts on its recents page. */
    public void showMediaTab(MediaPanel.Tab tab) {
        openPanel(MenuItem2.EMOJI);
    }

    @Override
    public void openPanel(MenuItem2 item) {
        switch (item) {
            case STICKER:
                handleEvent(KeyboardEvent.StickerSearchParams.INSTANCE);
                break;
            case GIF:
                handleEvent(new KeyboardEvent.TextCommitEvent(""));
                break;
            case EMOJI:
            case MORE_EMOJI:
                handleEvent(KeyboardEvent.EmojiEvent.DEFAULT);
                break;
            case CLIPBOARD:
                switchTo(Mode.CLIPBOARD, new ClipboardRefreshTask(this));
                break;
            case UNIFIED_MENU:
                switchTo(Mode.UNIFIED_MENU, new StartupTask(1, this));
                break;
            case WRITING_ASSISTANT:
                switchTo(Mode.WRITING_ASSISTANT, null);
                if (binding != null) {
                    binding.writingAssistantContainer.inflateView(WritingAssistantScreen.class);
                }
                break;
            case PROMOTED_APP:
                // Without an item there is nothing to show.
                if (promotedItem != null) {
                    switchTo(Mode.PROMOTED_ITEM, new PromotedItemTask(0, this));
                }
                break;
        }
    }

    /**
     * Opens the panel of a top bar feature button. Returns false for the buttons whose screen is
     * not a panel of the keyboard area (translation, themes); the caller handles those.
     */
    public boolean openPanel(FeatureButtonState.FeatureButtonType button) {
        switch (button) {
            case EMOJI:
                openPanel(MenuItem2.EMOJI);
                return true;
            case GIF:
                openPanel(MenuItem2.GIF);
                return true;
            case STICKERS:
                openPanel(MenuItem2.STICKER);
                return true;
            case CLIPBOARD:
                openPanel(MenuItem2.CLIPBOARD);
                return true;
            case ENGLISH_ASSISTANT:
                openPanel(MenuItem2.WRITING_ASSISTANT);
                return true;
            case SETTINGS:
                openPanel(MenuItem2.UNIFIED_MENU);
                return true;
            case TEXT_STICKER:
                service.textStickerController.open();
                return true;
            case CUSTOM_FONT:
                service.topViewViewModel.openCustomFonts();
                return true;
            case NUMBER_PAD:
                switchTo(Mode.MAIN_KEYBOARD, null);
                stateManager.openNumpad();
                return true;
            default:
                return false;
        }
    }

    /** Closes the promoted item overlay and goes back to the main keyboard if it was open. */
    public void hideOverlay() {
        KeyboardSwitcherState views = binding;
        if (views != null) {
            views.promotedItemContainer.setVisibility(View.GONE);
        }
        if (currentMode == Mode.PROMOTED_ITEM) {
            switchTo(Mode.MAIN_KEYBOARD, null);
        }
    }

    // ---- Layout and shift ----

    /** Loads a key layout into the main keyboard (0 Latin, 5 and 6 symbols, 9 numpad, 2000 handwriting, 2001 native). */
    @Override
    public void setKeyboardLayout(int layoutId) {
        this.layoutId = layoutId;
        this.nativeLayout = false;
        loadLayout();
    }

    /** Marks the current layout as the native-script one and loads it again. */
    @Override
    public void setNativeLayout(boolean nativeLayout) {
        this.nativeLayout = nativeLayout;
        loadLayout();
    }

    /** Loads the current layout again, for the settings read at the start of each editor (height, bottom space). */
    public void loadLayout() {
        MainKeyboardView view = getMainKeyboardView();
        if (view == null || layoutId == -1) {
            return;
        }
        keyboard = view.loadLayout(layoutId, nativeLayout);
        view.setShiftMode(shiftMode);
        if (currentMode == Mode.MAIN_KEYBOARD) {
            showOnly(view);
            if (layoutId == LAYOUT_HANDWRITING) {
                binding.handwritingContainer.inflateView(ConstraintLayout.class);
                // The pad needs the recognition model: ready, or downloaded now with its progress.
                service.handwritingController.startRecognition();
            }
        }
    }

    @Override
    public void setShiftMode(int shiftMode) {
        this.shiftMode = shiftMode;
        MainKeyboardView view = getMainKeyboardView();
        if (view != null) {
            view.setShiftMode(shiftMode);
        }
    }

    /** autoCaps is the editor's caps mode at the cursor; capsMode -1 lets autoCaps decide. */
    @Override
    public void requestAutoShift(int autoCaps, int capsMode) {
        stateManager.handleAutoShift(autoCaps, capsMode);
    }

    /**
     * Brings the shift state in line with the editor after the text or selection changed. With
     * reloadLayout the layout of the current input mode is applied again first. Does nothing before
     * a keyboard is loaded.
     */
    public void updateKeyboardState(boolean reloadLayout) {
        if (keyboard == null) {
            return;
        }
        // With auto-capitalization off in the settings, the editor's caps mode is not taken.
        int autoCaps = SettingsStore.instance.keyboardSettings.autoCapitalize ? service.currentCapsMode() : 0;
        if (reloadLayout) {
            stateManager.applyMode(autoCaps, -1);
        } else {
            stateManager.handleAutoShift(autoCaps, -1);
        }
    }

    /** Shows the top bar with its menu and divider again (voice input posts it when it ends). */
    public void revealTopBar() {
        binding.topBar.menuView.setVisibility(View.VISIBLE);
        binding.topBar.root.setVisibility(View.VISIBLE);
        binding.topBarDivider.setVisibility(View.VISIBLE);
    }
}
