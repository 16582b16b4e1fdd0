package com.ixtebex.writingassistant;

import android.content.Intent;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import analytics.AnalyticsLogger;

import app.common2.AppFlavor;
import app.common2.MainThreadUtils;
import app.events.KeyboardService;
import app.network.NetworkHolder;
import app.remoteconfig.AppConfig;
import app.ui.KeyboardSwitcher;
import app.ui.binding.KeyboardSwitcherState;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.premium.PremiumfeaturesActivity;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import common.MoshiProvider;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import logging.AppLogger;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import suggestions.WritingSuggestion;

import tooltip.TypingTooltipController;

/**
 * Runs the writing assistant panel: keeps its state, sends the editor's text to the writing
 * assistant server (AppConfig "ai_writing_assistant_url") and puts a chosen suggestion into the
 * editor. Every state change ends with ui.update(), which shows the state on the screen. Call it
 * on the main thread only.
 */
public final class WritingAssistantController {

    /**
     * Lower-case names of the flavors that offer the writing assistant, in the form sent as the
     * "language" user property (for example "hindi").
     */
    public static final HashSet<String> supportedLanguages = new HashSet<>();

    static {
        for (AppFlavor flavor : AppFlavor.TOP_7_LANGUAGES) {
            supportedLanguages.add(flavor.name().toLowerCase(Locale.ROOT));
        }
    }

    /** Destinations for navigator and callback. */
    public static final int DESTINATION_SUBSCRIPTION = 1;
    public static final int DESTINATION_PREMIUM = 2;
    /** Source sent with a navigation started from the writing assistant panel. */
    public static final int SOURCE_WRITING_ASSISTANT = 1;

    /** Texts with fewer words are too short to improve. */
    public static final int MIN_WORDS = 2;
    /** Texts with more characters are not sent. */
    public static final int MAX_INPUT_LENGTH = 2000;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final KeyboardService service;
    public final TypingTooltipController typingTooltip;
    public final Navigator navigator;
    /** Where the panel's "go elsewhere" actions end up; by default the navigator. */
    public Callback callback;
    public final ScreenUpdater ui = new ScreenUpdater();
    /** Set by callers that then call ui.update(). */
    public AssistantState state = AssistantState.Idle.INSTANCE;
    /** The option whose example was last opened, or null. */
    public WritingAssistantOption selectedOption;

    private Call pendingCall;

    public WritingAssistantController(KeyboardService service) {
        this.service = service;
        this.typingTooltip = new TypingTooltipController(service);
        this.navigator = new Navigator(service);
        this.callback = navigator::navigate2;
    }

    /** Opens the example of the option with the given id (the option's name); an unknown id is ignored. */
    public void exampleSelected(String exampleId) {
        WritingAssistantOption option = optionForId(exampleId);
        if (option == null) {
            AppLogger.tree.debug("No writing assistant example with id %s", exampleId);
            return;
        }
        selectedOption = option;
        state = new AssistantState.Example(option);
        ui.update();
    }

    /**
     * Puts the chosen suggestion into the editor in place of the text it was made for, then
     * closes the panel. When that text is no longer in the editor, the suggestion is inserted at
     * the cursor.
     */
    public void suggestionSelected(String suggestion, int index) {
        List<WritingSuggestion> suggestions = currentSuggestions();
        WritingSuggestion item = suggestions != null && index >= 0 && index < suggestions.size()
                ? suggestions.get(index) : null;
        String inputText = item != null ? item.inputText : currentRequestText();
        if (item != null) {
            AnalyticsLogger.logEvent(item.result.getSuggestionUsedEvent());
        }
        InputConnection connection = service.getCurrentInputConnection();
        if (connection != null) {
            connection.beginBatchEdit();
            ExtractedText extracted = connection.getExtractedText(new ExtractedTextRequest(), 0);
            if (inputText != null && extracted != null && extracted.text != null) {
                int at = extracted.text.toString().lastIndexOf(inputText);
                if (at >= 0) {
                    int start = extracted.startOffset + at;
                    connection.setSelection(start, start + inputText.length());
                }
            }
            connection.commitText(suggestion, 1);
            connection.endBatchEdit();
        }
        close();
    }

    /** "Get premium" in a server message: leaves the suggestions and opens the premium page. */
    public void handleFindMoreClicked() {
        hideSuggestions();
        callback.onAction(DESTINATION_PREMIUM, SOURCE_WRITING_ASSISTANT);
    }

    /**
     * The remaining-attempts counter was tapped; the caller then opens the premium page, so the
     * panel is closed first.
     */
    public void openAttempts() {
        close();
    }

    /** Leaves the panel: drops any request and state and goes back to the main keyboard. */
    public void close() {
        reset();
        typingTooltip.dismiss();
        ui.update();
        service.mKeyboardSwitcher.switchTo(KeyboardSwitcher.Mode.MAIN_KEYBOARD, null);
    }

    /** Dismisses the "too short" warning and goes back to the options. */
    public void dismiss() {
        if (state instanceof AssistantState.TooShort) {
            state = AssistantState.Idle.INSTANCE;
            ui.update();
        }
    }

    /** Dismisses the "too long" warning and goes back to the options. */
    public void dismissTooLongWarning() {
        if (state instanceof AssistantState.TooLong) {
            state = AssistantState.Idle.INSTANCE;
            ui.update();
        }
    }

    /** Handles a user event of the screen. */
    public void onEvent(WritingAssistantEvent event) {
        if (event instanceof WritingAssistantEvent.SeeExamplesClicked) {
            state = AssistantState.SeeExamples.INSTANCE;
            ui.update();
        }
    }

    /** Drops the pending request and any suggestions, back to the options. */
    public void hideSuggestions() {
        cancelPending();
        state = AssistantState.Idle.INSTANCE;
        ui.update();
    }

    /** Drops the pending request, the selected option and the state, without updating the screen. */
    public void reset() {
        cancelPending();
        selectedOption = null;
        state = AssistantState.Idle.INSTANCE;
    }

    /**
     * Sends the request to the server, or shows the "too short" or "too long" warning instead.
     * Also used to retry a failed request.
     */
    public void submit(SuggestionItem.Request request) {
        cancelPending();
        String text = request.inputText.trim();
        if (text.isEmpty() || text.split("\\s+").length < MIN_WORDS) {
            state = AssistantState.TooShort.INSTANCE;
            ui.update();
            return;
        }
        if (request.inputText.length() > MAX_INPUT_LENGTH) {
            state = new AssistantState.TooLong(request);
            ui.update();
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        WritingAssistantUserProperties.putUserProperties(params);
        params.put("text", request.inputText);
        params.put("source", request.source);
        if (request.option != null) {
            params.put("option", MoshiProvider.moshi.adapter(WritingAssistantOption.class).toJsonValue(request.option));
        }
        JsonAdapter<Map<String, Object>> paramsAdapter = MoshiProvider.moshi.adapter(
                Types.newParameterizedType(Map.class, String.class, Object.class));
        Request httpRequest = new Request.Builder()
                .url(AppConfig.getString2("ai_writing_assistant_url").concat("/suggestions"))
                .post(RequestBody.create(paramsAdapter.toJson(params), JSON))
                .build();
        OkHttpClient client = (OkHttpClient) NetworkHolder.httpClientHolder.getValue();
        Call call = client.newCall(httpRequest);
        pendingCall = call;
        state = new AssistantState.Suggestions(new SuggestionState.Loading(request));
        ui.update();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                deliver(failed, new SuggestionState.Failed(request, e));
            }

            @Override
            public void onResponse(Call answered, Response response) {
                deliver(answered, readResponse(request, response));
            }
        });
    }

    /** Parses the server's answer into the state that shows it. */
    private static SuggestionState readResponse(SuggestionItem.Request request, Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                return new SuggestionState.Failed(request, new IOException("HTTP " + response.code()));
            }
            WritingAssistantApiResponse answer =
                    new WritingAssistantApiResponse.Adapter(MoshiProvider.moshi).fromJson(body.string());
            if (answer == null) {
                return new SuggestionState.Failed(request, new IOException("Empty writing assistant response"));
            }
            if (answer instanceof WritingAssistantApiResponse.Success) {
                WritingAssistantApiResponse.Success success = (WritingAssistantApiResponse.Success) answer;
                success.buildSuggestions(request.inputText, request.source, request.option);
                @SuppressWarnings("unchecked")
                List<WritingSuggestion> suggestions = (List<WritingSuggestion>) success.suggestions;
                return new SuggestionState.Loaded(request, suggestions);
            }
            return new SuggestionState.Message(request, answer);
        } catch (IOException | RuntimeException e) {
            return new SuggestionState.Failed(request, e);
        }
    }

    /** Shows a request's outcome on the main thread, unless the request was cancelled or replaced. */
    private void deliver(Call call, SuggestionState result) {
        MainThreadUtils.mainHandler.post(() -> {
            if (call != pendingCall || call.isCanceled()) {
                return;
            }
            pendingCall = null;
            state = new AssistantState.Suggestions(result);
            ui.update();
        });
    }

    private void cancelPending() {
        Call call = pendingCall;
        pendingCall = null;
        if (call != null) {
            call.cancel();
        }
    }

    /** The loaded suggestions, or null when the state has none. */
    private List<WritingSuggestion> currentSuggestions() {
        if (state instanceof AssistantState.Suggestions) {
            SuggestionState suggestionState = ((AssistantState.Suggestions) state).suggestionState;
            if (suggestionState instanceof SuggestionState.Loaded) {
                return ((SuggestionState.Loaded) suggestionState).suggestions;
            }
        }
        return null;
    }

    private String currentRequestText() {
        if (state instanceof AssistantState.Suggestions) {
            return ((AssistantState.Suggestions) state).suggestionState.request.inputText;
        }
        return null;
    }

    /** Matches an example id against the options' names and their JSON names. */
    private static WritingAssistantOption optionForId(String id) {
        for (WritingAssistantOption option : WritingAssistantOption.values()) {
            if (option.name().equalsIgnoreCase(id)
                    || id.equals(MoshiProvider.moshi.adapter(WritingAssistantOption.class).toJsonValue(option))) {
                return option;
            }
        }
        return null;
    }

    /** Receives the panel's requests to leave for another screen. */
    public interface Callback {
        void onAction(int destination, int source);
    }

    /** Opens the app's screens from the keyboard. */
    public static final class Navigator {
        public final KeyboardService service;

        public Navigator(KeyboardService service) {
            this.service = service;
        }

        /**
         * Opens the premium page for DESTINATION_PREMIUM, and the writing assistant subscription
         * screen of the settings otherwise.
         */
        public void navigate2(int destination, int source) {
            if (destination != DESTINATION_PREMIUM) {
                service.openSettings(R.id.action_settingsFragment_to_subscriptionFragment, null);
                return;
            }
            Intent intent = new Intent(service, PremiumfeaturesActivity.class);
            intent.putExtra("source", source);
            KeyboardService.markLaunchedFromKeyboard(intent);
            service.startActivity(intent);
        }
    }

    /** Shows the controller's state on the writing assistant screen, when it has been inflated. */
    public final class ScreenUpdater {
        public void update() {
            KeyboardSwitcherState views = service.mKeyboardSwitcher.binding;
            if (views == null) {
                return;
            }
            WritingAssistantScreen screen =
                    views.writingAssistantContainer.findInflatedView(WritingAssistantScreen.class);
            if (screen == null || screen.suggestionsAdapter == null) {
                return;
            }
            List<WritingSuggestion> suggestions = currentSuggestions();
            screen.suggestionsAdapter.setUiState(new WritingAssistantState.WritingAssistantUiState(
                    state, suggestions != null ? suggestions : Collections.emptyList()));
            screen.suggestionsAdapter.notifyDataSetChanged();
        }
    }
}
