/*
 * Wires the writing assistant screen to the keyboard's controller and dismisses a dialog. accept
 * stores the controller on the screen, gives the suggestion and example lists their adapters,
 * vertical layout managers and fixed-size settings, selects the first example, attaches click
 * listeners that hold the controller, and tints the loading animation with the theme's text color.
 * run closes the emoji suggestion options dialog through the owner's dialog manager.
 */
package app.ui;

import android.content.Context;
import android.graphics.ColorFilter;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.Callback;
import app.common2.ViewConsumer;
import app.common2.ViewExtensions;
import app.dialog.DialogType;
import app.events.KeyboardService;
import app.ui.binding.WritingAssistantBinding;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.RetryClickListener;
import app.writingassistant.CardClickListener;
import app.writingassistant.ScrollListener;

import clipboard.ui.ActionClickListener2;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.common.ui.FadingEdgeRecyclerView;
import com.ixtebex.writingassistant.ExamplesAdapter;
import com.ixtebex.writingassistant.WritingAssistantController;
import com.ixtebex.writingassistant.WritingAssistantScreen;
import com.ixtebex.writingassistant.WritingSuggestionAdapter;

/**
 * Owner is cast differently by each entry point: accept needs a KeyboardSwitcher and showEmojiOptions
 * a KeyboardService, so one instance serves only the entry point matching its owner.
 */
public final class WritingAssistantBinder implements ViewConsumer, Callback {
    public final Object owner;

    public WritingAssistantBinder(Object owner) {
        this.owner = owner;
    }

    /**
     * Binds the writing assistant screen to its controller and adapters.
     *
     * @param view - the writing assistant screen
     */
    @Override
    public void accept(View view) {
        // Throws ClassCastException when the owner is not a KeyboardSwitcher.
        KeyboardSwitcher keyboardPanel = (KeyboardSwitcher) this.owner;
        // The view must be a WritingAssistantScreen, otherwise this cast throws
        // ClassCastException.
        WritingAssistantScreen writingAssistantScreen = (WritingAssistantScreen) view;
        WritingAssistantController writingAssistantController =
                keyboardPanel.service.writingAssistantController;
        // getClass() null-checks the controller, throwing NullPointerException before the screen
        // is changed.
        writingAssistantController.getClass();
        writingAssistantScreen.controller = writingAssistantController;
        // The adapter is built around the controller and stored on the screen before setAdapter
        // reads it from there below.
        writingAssistantScreen.suggestionsAdapter = new WritingSuggestionAdapter(writingAssistantController);
        WritingAssistantBinding binding = writingAssistantScreen.binding;
        RecyclerView suggestionsList = binding.suggestionsRecyclerView;
        suggestionsList.setAdapter(writingAssistantScreen.suggestionsAdapter);
        Context context = suggestionsList.getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL and false keeps items in normal, not
        // reversed, order; the examples list below uses the same settings.
        androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context, 1, false);
        suggestionsList.setLayoutManager(linearLayoutManager);
        // A null item animator turns off RecyclerView's add, remove and change animations for this
        // list.
        suggestionsList.setItemAnimator( null);
        // setHasFixedSize(true) tells the RecyclerView that adapter content changes do not alter
        // its own size.
        suggestionsList.setHasFixedSize(true);
        writingAssistantScreen.examplesAdapter = new  ExamplesAdapter();
        FadingEdgeRecyclerView fadingEdgeRecyclerView = binding.examplesLayout.examplesRecyclerView;
        fadingEdgeRecyclerView.setAdapter(writingAssistantScreen.examplesAdapter);
        Context context2 = fadingEdgeRecyclerView.getContext();
        androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager2 = new androidx.recyclerview.widget.LinearLayoutManager(context2, 1, false);
        fadingEdgeRecyclerView.setLayoutManager(linearLayoutManager2);
        fadingEdgeRecyclerView.setItemAnimator( null);
        fadingEdgeRecyclerView.setHasFixedSize(true);
        // Attached after the adapter and layout manager are set, so the listener is in place
        // before the first example is selected on the next line.
        fadingEdgeRecyclerView.addOnScrollListener( new  ScrollListener(writingAssistantScreen));
        writingAssistantScreen.selectExample(0, false);
        // The close card, retry and back buttons each get a listener holding the same controller
        // that was stored on the screen.
        ViewExtensions.setClickListener(binding.safeToCloseCard, new ActionClickListener2(2, writingAssistantController));
        ViewExtensions.setClickListener(binding.retryButton, new  RetryClickListener(1, writingAssistantController));
        ViewExtensions.setClickListener(binding.backButton, new  ActionClickListener(1, writingAssistantController));
        // The card root gets a listener that is built without the controller.
        ViewExtensions.setClickListener((CardView) binding.cardLayout.root, new CardClickListener());
        com.airbnb.lottie.LottieAnimationView progressBar = binding.loadingLayout.progressBar;
        // KeyPath("**") matches every layer of the animation, so the color filter covers the whole
        // progress animation.
        com.airbnb.lottie.model.KeyPath keyPath = new com.airbnb.lottie.model.KeyPath("**");
        ColorFilter colorFilter = com.airbnb.lottie.LottieProperty.COLOR_FILTER;
        // The filter comes from a callback rather than a fixed value, reading
        // theme.ThemeColors.current.text.color each time Lottie asks for it, so the tint follows
        // the current theme; SRC_ATOP keeps the animation's shape and replaces its colors.
        progressBar.addValueCallback(keyPath, colorFilter, frameInfo -> new android.graphics.PorterDuffColorFilter(theme.ThemeColors.current.text.color, android.graphics.PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Closes the emoji suggestion options dialog.
     */
    @Override
    public void run() {
        ((KeyboardService) this.owner).dialogManager.dismiss(DialogType.EmojiSuggestionOptionsDialog);
    }
}
