/*
 * Action run when the user confirms saving a word pair. It writes the pair to the user word
 * store's preferences, logs analytics, clears both inputs and sends the pair to the server through
 * the shared Volley queue. Then it either closes the activity, when entry started from the
 * keyboard, or wires the saved-words button.
 */
package dalnevia;

import android.content.SharedPreferences;

import analytics.AnalyticsLogger;

import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordStore;
import com.android.volley.Response;

import app.common2.Callback;
import app.common2.ViewExtensions;
import databinding.UserNativeWordEntryBinding;
import app.eventname.AnalyticsEvent;

import java.util.Locale;

import toast.ToastPresenter;
import app.request.InstanceHolder;
import responses.ResponseListener;
import keyboard.input.Analytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SaveWordCallback implements Callback {

    public final String englishWord;
    public final String nativeWord;
    public final UserNativeWordEntryActivity activity;

    public SaveWordCallback(String englishWord, String nativeWord, UserNativeWordEntryActivity activity) {
        this.englishWord = englishWord;
        this.nativeWord = nativeWord;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int requestCode = UserNativeWordEntryActivity.DEFAULT_REQUEST_CODE;

        UserNativeWordStore nativeWordStore = UserNativeWordStore.holder.getInstance();

        String nativeWord = this.nativeWord;

        SharedPreferences preferences = nativeWordStore.preferences;
        SharedPreferences.Editor editor = preferences.edit();

        Locale locale = Locale.getDefault();

        String englishWord = this.englishWord;
        // The key is lowercased with the device's default locale and then trimmed, so "Namaste "
        // is stored as "namaste". Locale rules apply during lowercasing, for example to the
        // Turkish dotted and dotless i.
        String lowerCaseEnglishWord = englishWord.toLowerCase(locale);

        String key = StringsKt.trim((CharSequence) lowerCaseEnglishWord).toString();

        // Only the value is trimmed; its letter case is kept as typed.
        String value = StringsKt.trim((CharSequence) nativeWord).toString();

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the new word can be read immediately.
        editor.putString(key, value).apply();

        AnalyticsEvent userNativeWordAdded = AnalyticsEvent.USER_NATIVE_WORD_ADDED;
        AnalyticsLogger.logEventWithItem(userNativeWordAdded, null, null);

        AnalyticsEvent nativeWordAddedByUser = AnalyticsEvent.NATIVE_WORD_ADDED_BY_USER;
        Analytics.track(nativeWordAddedByUser);

        ToastPresenter.showText("Word added", 0);

        UserNativeWordEntryBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Clearing the inputs does not affect the save, because both words were captured when the
        // callback was built.
        binding.nativeWordInput.setText(null);

        UserNativeWordEntryBinding englishBinding = activity.binding;
        if (englishBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        englishBinding.englishWordInput.setText(null);

        ResponseListener listener = new ResponseListener();
        Response.ErrorListener errorListener = new MissingWordErrorListener();

        // The request carries the English word as entered, not the lowercased key used in the
        // store.
        AddMissingWordRequest request = new AddMissingWordRequest(activity, englishWord, nativeWord, listener, errorListener);

        // The request is queued after the local write, so a failing request leaves the saved word
        // in place.
        InstanceHolder.FACTORY.getInstance().requestQueue.add(request);

        boolean isFromKeyboard = activity.isFromKeyboard;
        if (isFromKeyboard) {
            activity.finish();
        } else {
            UserNativeWordEntryBinding buttonBinding = activity.binding;
            if (buttonBinding != null) {
                // Kind 0 makes the button open the saved-words list, which now includes this word.
                ViewSavedWordsClickListener clickListener = new ViewSavedWordsClickListener(0, activity);
                ViewExtensions.setClickListener(buttonBinding.viewSavedWordsButton, clickListener);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
