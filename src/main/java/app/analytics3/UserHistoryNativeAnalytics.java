/*
 * Sends a one-time summary of the stored word history to the analytics backend. log() returns
 * early if this install is already marked as logged or the remote flag is off; otherwise it writes
 * the marker and starts LogJob. LogJob reads every typed-words preference entry and parses each
 * non-empty string value with Gson into a HandwritingCandidateEntry. It collects distinct words
 * and full words into two insertion-ordered sets. It then builds a JSON request with the counts,
 * installation id, fixed flavor and fot value, and hands it to the shared requester.
 */
package app.analytics3;

import app.remoteconfig.AppConfig;

import app.request.InstanceHolder;
import app.request.JsonObjectRequest;
import app.request.NoRetryPolicy;

import android.content.SharedPreferences;

import au.ResultKt;
import au.Unit;

import com.ixtebex.settings.SettingsStore;
import com.google.gson.Gson;

import app.common2.ViewState;

import cu.MapBuilder;

import ct.TypeToken;

import app.handwriting.HandwritingCandidateEntry;

import app.prefs.PreferenceUtils;

import app.userhistory.UserHistoryManager;

import eu.Continuation;

import gu.DebugMetadata;
import gu.SuspendLambda;

import gv.CoroutineScope;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.backend.SupabaseHeaders;

import ou.Function2;

/**
 * Pulls the word-history SharedPreferences entries, counts words for different languages
 * and posts a single summary row to `user_history_native_analytics` once per install.
 */
public final class UserHistoryNativeAnalytics {

    public static void log(){

        SettingsStore settings = SettingsStore.instance;
        // The marker is checked before the remote flag, so once it is set, later calls return
        // without reading config.
        if (settings.prefs.getBoolean("has_logged_user_history_count", false)) {
            return;
        }

        // If the flag is off, log() returns before the marker is written, so a later call made
        // after the flag is turned on can still send.
        if(!AppConfig.getBoolean("enable_native_user_history_analytics_v2")){
            return;
        }

        // The marker is written before the job starts, so every later call stops at the first
        // check, even if the job throws or the request fails.
        PreferenceUtils.putBoolean(settings.prefs, "has_logged_user_history_count", true);

        // Suspend lambda that holds no captured state, so o() only needs a fresh instance bound to
        // the given continuation.
        @DebugMetadata(c = "com.ixtebex.analytics.userhistory.latin_native.UserHistoryNativeAnalytics$log$1",
                f = "UserHistoryNativeAnalytics.kt", l = {}, m = "invokeSuspend", v = 1)
        final class LogJob extends SuspendLambda implements Function2 {

            public LogJob(int arity, Continuation continuation) {
                super(arity, continuation);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                // Binds a new job to the continuation, then runs the body with Unit as the resumed
                // result.
                return ((LogJob) o((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(Unit.a);
            }

            @Override
            public final Continuation o(Continuation continuation, Object value) {
                return new LogJob(2, continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // If the coroutine resumed with a failure, it is rethrown before any preferences
                // are read.
                ResultKt.throwOnFailure(result);
                SharedPreferences typedWordsPref = UserHistoryManager.Companion
                        .getInstance().typedWordsPref;
                Map<String, ?> items = typedWordsPref.getAll();
                // A null result from getAll is replaced before the loop and items.size()
                // dereference items.
                if(items == null){
                    items = (Map) bu.a0_2.x;
                }

                // Both sets drop duplicates, so the counts below are distinct values: two entries
                // with the word "ghar" add one to each set.
                Set<String> userDefinedWords = new LinkedHashSet<>();
                Set<String> userDefinedWordsFull = new LinkedHashSet<>();

                for (Map.Entry<String, ?> item : items.entrySet()) {

                    Object value = item.getValue();

                    // A parse failure or null field in one entry is swallowed, and the loop moves
                    // on. An entry whose full word is null still has its word counted, because
                    // that add runs first.
                    try {
                        // Non-string values and empty strings are skipped without being parsed.
                        if (value instanceof String && !((String) value).isEmpty()) {

                            // Using Gson to create the instance
                            HandwritingCandidateEntry entry;

                            Gson gson = ViewState.gson;
                            String json = ((String) value);
                            entry = gson.fromJson(json,
                                    new TypeToken<HandwritingCandidateEntry>(HandwritingCandidateEntry.class));

                            String original = entry != null ? entry.getWord() : null;
                            if (original == null || original.isEmpty()) {
                                continue;
                            }

                            userDefinedWords.add(Objects.requireNonNull(entry.getWord()));
                            userDefinedWordsFull.add(Objects.requireNonNull(entry.getFullWord()));
                        }
                    } catch (Exception unused) {
                    }
                }

                MapBuilder<String, Object> paramsBuilder = new MapBuilder<>();
                // word_en_count is the size of the raw map and includes entries skipped above.
                // With 5 entries, one unparsable and two sharing a word, word_en_count is 5 and
                // word_ml_count is 3.
                paramsBuilder.put("word_en_count", items.size());
                paramsBuilder.put("word_ml_count", userDefinedWords.size());
                paramsBuilder.put("word_en_full_count", userDefinedWordsFull.size());
                paramsBuilder.put("installation_id", SettingsStore
                        .instance.getInstallationId());
                paramsBuilder.put("flavor", "hindi");
                paramsBuilder.put("fot", SettingsStore.instance.getFot());

                Map<String, Object> userHistoryParams = paramsBuilder.b();

                String apiUrl = "https://analytics.example/rest/v1/user_history_native_analytics";

                na.o_2 request = new JsonObjectRequest(1, apiUrl,
                        userHistoryParams, null,
                        null, (Map<String, String>) SupabaseHeaders.writeHeaders,
                        false);

                request.N =
                        new NoRetryPolicy(20000);
                request.P = "UserHistoryNativeAnalytics";
                InstanceHolder.Companion.getInstance().requester.b(request);
                return Unit.a;
            }
        }

        // LogJob is created with no continuation of its own; the history scan and request build
        // run inside it, not in log().
        au.w_2.d(gv.f0_2.a(gv.v0_2.a),
            null, null,
            new LogJob(2, null), 3);

    }
}
