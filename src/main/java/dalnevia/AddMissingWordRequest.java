/*
 * Volley string request that reports a user-added word pair to the remote missing-words endpoint
 * as form parameters. The activity is kept only so that getParams can read, at send time, whether
 * word entry was opened from the keyboard.
 */
package dalnevia;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import app.remoteconfig.AppConfig;
import responses.ResponseListener;

public final class AddMissingWordRequest extends com.android.volley.toolbox.StringRequest {

    public final String englishWord;
    public final String nativeWord;
    public final UserNativeWordEntryActivity activity;

    public AddMissingWordRequest(UserNativeWordEntryActivity activity, String englishWord, String nativeWord, ResponseListener listener, Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST, so the map returned by getParams is sent as the form-encoded
        // request body.
        super(1, "https://language-modeling.example/v/" + 1 + "/hindi/missingwords", listener, errorListener);

        this.activity = activity;
        this.englishWord = englishWord;
        this.nativeWord = nativeWord;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        // Boolean flags are sent as "1" or "0". The offline flag is read from remote config when
        // the parameters are built, not when the request is constructed.
        String isFst = AppConfig.getBoolean("offline_t13n") ? "1" : "0";
        params.put("is_fst", isFst);

        boolean isFromKeyboard = activity.isFromKeyboard;
        String fromSuggestion = isFromKeyboard ? "1" : "0";
        params.put("from_suggestion", fromSuggestion);

        String wordEn = englishWord;
        params.put("word_en", wordEn);

        String wordLang = nativeWord;
        params.put("word_lang", wordLang);

        // The installation's unique id and the fixed app version code and name are added to every
        // request.
        String uuid = SettingsStore.instance.getUniqueId();
        params.put("uuid", uuid);

        String versionCode = String.valueOf(11771);
        params.put("app_version_code", versionCode);

        String versionName = String.valueOf("17.7.1");
        params.put("app_version_name", versionName);

        return params;
    }
}
