/*
 * Opens and closes the input-mode menu that sits over the main keyboard. show() finds the target
 * key, logs the opening, highlights the key, inflates the menu through lazyView, fills its list
 * with a LayoutChooserAdapter, and wires the backdrop and settings clicks back to this object. It
 * then places the menu panel and sets the open flag in ime.chooserState. hide() undoes the
 * visibility and the flag, and the adapter and both click listeners call it. lazyView is
 * dereferenced without a check in both methods, so it must be assigned before either runs.
 */
package inputlayout.chooser;

import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsLogger;

import app.common2.ActivityUtils;

import app.common2.ViewExtensions;

import app.eventname.AnalyticsEvent;

import app.events.KeyboardService;

import app.beltezo.InputMode;

import app.theme.ThemeColors;

import app.tracking.ScreenTracker;

import app.ui.actions.DeferredAction;

import app.ui.binding.FactoryProvider;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.inputlayout.chooser.InputLayoutChooserMenuView;
import com.ixtebex.keyboard.highlight.HighlightKeyboardOverlay;
import com.ixtebex.keyboard.highlight.KeyboardGuideHighlight;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardLayout;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;

import keyboard.attrs.KeyboardKey;

import keyboard.input.Analytics;

import keyboard.input.KeyboardSessionEvent;

import keyboard.model.Keyboard;

import java.util.ArrayList;

/**
 * Shows and controls the input layout selection menu.
 * <p>
 * The menu is placed above the key with code -16 of the main keyboard, and that key
 * is highlighted with an overlay while the menu is shown.
 */
public final class InputLayoutChooser {

    /**
     * Shared service that holds the keyboard switcher, guide highlight, chooser state and screen
     * tracker; the adapter and SettingsClickListener reach it through this field.
     */
    public final KeyboardService ime;
    /**
     * show() inflates the menu through this holder and makes it visible; hide() sets it GONE.
     */
    public LazyView lazyView;

    public InputLayoutChooser(KeyboardService ime) {
        this.ime = ime;
    }

    /**
     * Show the input layout selection menu. The menu has a list of input modes
     * to choose from. Nothing is shown when there is no main keyboard view or
     * the keyboard has no key with code -16.
     */
    public void show() {
        // Both early returns leave everything untouched: nothing is logged, highlighted or marked
        // open.
        final MainKeyboardView keyboardView = ime.mKeyboardSwitcher.getMainKeyboardView();
        if (keyboardView == null) {
            return;
        }
        final Keyboard keyboard = keyboardView.getKeyboard();

        // A null keyboard is folded into a null key so one check covers both cases.
        final KeyboardKey key = (keyboard == null) ? null : keyboard.findKeyByCode(-16);
        if (key == null) {
            return;
        }

        // Log analytics
        AnalyticsLogger.logEvent(AnalyticsEvent.INPUT_LAYOUT_CHOOSER_OPENED);
        Analytics.trackSessionEvent(new KeyboardSessionEvent.UiEvent(AnalyticsEvent.INPUT_LAYOUT_CHOOSER_OPENED));

        // Highlight the key with the guide overlay.
        KeyboardGuideHighlight guideHighlight = ime.keyboardGuideHighlight;
        // The highlight ties the found key to this keyboard view and uses the current theme's key
        // highlight color.
        KeyboardGuideHighlight.Highlight highlight = new KeyboardGuideHighlight.Highlight(key, keyboardView, ThemeColors.current.keyHighlight);
        guideHighlight.keyboardGuideOverlay.inflateView(HighlightKeyboardOverlay.class).show(highlight, new DeferredAction(1, guideHighlight));

        // Inflate the chooser menu
        final InputLayoutChooserMenuView chooserMenu = lazyView.inflateView(InputLayoutChooserMenuView.class);
        FactoryProvider binder = chooserMenu.binding;

        // Made visible before the layout check below, so a menu that was GONE gets the layout pass
        // that the listener in the else branch waits for.
        lazyView.setVisibility(View.VISIBLE);

        // Keyboard menu items
        final ArrayList<InputMode> items = InputMode.Companion.getAvailableModes();

        // Initialize the menu.
        final LayoutChooserAdapter layoutChooserAdapter = new LayoutChooserAdapter(ime, this, items);
        RecyclerView clientListView = (RecyclerView) binder.fourthProvider;
        clientListView.setAdapter(layoutChooserAdapter);
        clientListView.setLayoutManager(new LinearLayoutManager(clientListView.getContext()));
        // No item animator, so rebinding rows changes them in place without animation.
        clientListView.setItemAnimator(null);

        // Hide the menu when the backdrop is clicked.
        ViewExtensions.setBackgroundClickListener((InputLayoutChooserMenuView) binder.firstProvider, new ChooserClickDispatcher(this));

        // The settings row gets its own listener, which hides the menu and then the keyboard.
        ViewExtensions.setClickListener((LinearLayout) binder.thirdProvider, new SettingsClickListener(this));


        // Position the menu above the highlighted key, right away if the menu is
        // already laid out, otherwise once its layout is known.
        if (chooserMenu.isLaidOut() && !chooserMenu.isLayoutRequested()) {
            // This offset is added to the keyboard-relative key coordinates to express them in the
            // menu's coordinates.
            Point corner = ActivityUtils.getRelativePosition(keyboardView, chooserMenu);

            final int keyboardCenter = (keyboardView.getWidth()) / 2;
            final float keyX = key.getCenterX();
            final int keyL = key.x;

            final int menuWidthHalf = chooserMenu.getChooserMenuWidth() / 2;
            final int menuWidthQuarter = chooserMenu.getChooserMenuWidth() / 4;
            // Largest X at which the menu's right edge still fits within the keyboard width.
            final float rightMostY = keyboardView.getWidth() - chooserMenu.getChooserMenuWidth();

            // Left-aligned candidate clamped to [0, rightMostY]; e.g. keyboard 1080, menu 400, key
            // x 900, offset 0 gives 900, clamped to 680.
            float menuX = keyL + corner.x;
            if (menuX < 0) {
                menuX = 0;
            }
            if (menuX > rightMostY) {
                menuX = rightMostY;
            }

            // Candidate centered on a quarter-menu offset from the key, kept between 0 and menuX;
            // with key center 960 it gives 860, then 680.
            float keyCtrX = keyX - menuWidthQuarter + corner.x;
            if (keyCtrX < 0) {
                keyCtrX = 0;
            }
            if (keyCtrX > menuX) {
                keyCtrX = menuX;
            }

            // Keyboard-centered position is preferred; e.g. 540 - 200 = 340, kept since 340 <=
            // 680. With key x 100 (menuX 100, keyCtrX 160 - 100 = 60) it falls back to 60 because
            // 340 > 100.
            float ctrX = keyboardCenter - menuWidthHalf + corner.x;
            if (ctrX < 0) {
                ctrX = 0;
            }
            if (ctrX > rightMostY) {
                ctrX = rightMostY;
            }
            if (ctrX > menuX) {
                ctrX = keyCtrX;
            }

            final float keyY = key.y;
            // Menu height is (item height + item padding) per item plus padding on both ends; e.g.
            // items 48 + 8, three items, padding 16, offset 10, key.y 200, corner.y 400 gives 200
            // - 200 - 10 + 400 = 390, clamped at 0 from above.
            float menuY = keyY - ((chooserMenu.getChooserMenuItemHeight() + chooserMenu.getChooserMenuItemPadding()) * items.size() + chooserMenu.getChooserMenuPadding() * 2) - chooserMenu.getKeyOffsetPx() + corner.y;
            if (menuY < 0) {
                menuY = 0;
            }

            ((LinearLayout) binder.secondProvider).setX(ctrX);
            ((LinearLayout) binder.secondProvider).setY(menuY);
        } else {
            // Before the first layout the sizes are unknown, so placement waits for the next
            // layout change.
            chooserMenu.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed first so placement runs once and later layout changes don't move the
                    // panel.
                    v.removeOnLayoutChangeListener(this);
                    // Same placement math as the laid-out branch; a change to one copy has to be
                    // made in the other too.
                    Point corner = ActivityUtils.getRelativePosition(keyboardView, chooserMenu);

                    final int keyboardCenter = keyboardView.getWidth() / 2;
                    final float keyX = key.getCenterX();
                    final int keyL = key.x;

                    final int menuWidthHalf = chooserMenu.getChooserMenuWidth() / 2;
                    final int menuWidthQuarter = chooserMenu.getChooserMenuWidth() / 4;
                    final float rightMostY = keyboardView.getWidth() - chooserMenu.getChooserMenuWidth();

                    float menuX = keyL + corner.x;
                    if (menuX < 0) {
                        menuX = 0;
                    }
                    if (menuX > rightMostY) {
                        menuX = rightMostY;
                    }

                    float keyCtrX = keyX - menuWidthQuarter + corner.x;
                    if (keyCtrX < 0) {
                        keyCtrX = 0;
                    }
                    if (keyCtrX > menuX) {
                        keyCtrX = menuX;
                    }

                    float ctrX = keyboardCenter - menuWidthHalf + corner.x;
                    if (ctrX < 0) {
                        ctrX = 0;
                    }
                    if (ctrX > rightMostY) {
                        ctrX = rightMostY;
                    }
                    if (ctrX > menuX) {
                        ctrX = keyCtrX;
                    }

                    final float keyY = key.y;
                    float menuY = keyY - ((chooserMenu.getChooserMenuItemHeight() + chooserMenu.getChooserMenuItemPadding()) * items.size() + chooserMenu.getChooserMenuPadding() * 2) - chooserMenu.getKeyOffsetPx() + corner.y;
                    if (menuY < 0) {
                        menuY = 0;
                    }
                    FactoryProvider menuBinder = chooserMenu.binding;
                    ((LinearLayout) menuBinder.secondProvider).setX(ctrX);
                    ((LinearLayout) menuBinder.secondProvider).setY(menuY);
                }
            });
        }

        // Marked open only after the menu is built and positioned; hide() clears this flag.
        ime.chooserState.setChooserOpen(true);

        final MainKeyboardLayout mainLayout = ime.mKeyboardSwitcher.getMainKeyboardView();
        if (mainLayout != null) {
            // Dismisses any key popup open on the main keyboard while the menu shows.
            mainLayout.keyPopupHandler.dismiss();
        }

        // Reset the tracking state of the input layout selector screen.
        ScreenTracker screenTracker = ime.screenTracker;
        ScreenTracker.ScreenState screenState = screenTracker.states.get(ScreenTracker.Screen.INPUT_LAYOUT_SELECTOR);
        // A missing state for this screen is skipped instead of created.
        if (screenState != null) screenState.reset();
    }

    /**
     * Hides the menu and the keyboard guide overlay.
     */
    public void hide() {
        // Only visibility changes; the inflated menu and its adapter remain and are set up again
        // by the next show().
        lazyView.setVisibility(View.GONE);
        ime.keyboardGuideHighlight.keyboardGuideOverlay.setVisibility(View.GONE);
        ime.chooserState.setChooserOpen(false);
    }
}
