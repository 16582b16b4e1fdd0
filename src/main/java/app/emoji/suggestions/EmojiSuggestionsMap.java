package app.emoji.suggestions;

import au.h0_2;
import au.s_2;
import au.w_2;

import flow.util.a0_2;

import com.google.android.gms.internal.measurement.zi_2;

import core.AppServices;

import eu.f_2;

import gu.i_2;

import gv.f0_2;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import json.ModuleProvider;

import ou.p_2;

import pu.z_2;

import reporting.AppErrorReporter;
import reporting.ErrorReporter;

import tt.j0_2;
import tt.q_2;

import vu.l_2;

public final class EmojiSuggestionsMap {

    /**
     * Readers see this initial value until the background load replaces it. A failed or null parse
     * leaves it in place.
     */
    public static volatile Map<String, ? extends List<String>> suggestionsMap = a0_2.x;
    // Set once the background load has been started
    public static volatile boolean initialized = false;
    public static final q_2<Map<String, List<String>>> mapSerializer = j0_2.a(
            ModuleProvider.instance,
            z_2.c(
                    Map.class,
                    l_2.a_2.a(z_2.b(String.class)),
                    l_2.a_2.a(
                            z_2.d(l_2.a_2.a(z_2.b(String.class))))));

    public static final void initializeIfRequired() {
        // The flag is set before the load is launched, so later calls return at once. A load that
        // fails is never started again.
        if (initialized) return;
        initialized = true;

        // Parses the bundled emoji suggestions asset in the background
        final class LoadSuggestions extends i_2 implements p_2 {
            @Override
            public final Object l(Object scope, Object completion) {
                gv.e0_2 coroutineScope = (gv.e0_2) scope;
                return ((LoadSuggestions) o((f_2) completion, coroutineScope)).q(h0_2.a);
            }

            @Override
            public final f_2 o(f_2 completion, Object value) {
                return new LoadSuggestions(2, completion);
            }

            /**
             * Only a non-null parse result replaces the map. Any Exception is reported and
             * swallowed, so callers keep the previous map.
             */
            @Override
            public final Object q(Object result) {
                s_2.b(result);
                try {
                    InputStream stream = AppServices.getContext().getAssets().open("emoji_suggestions_map.json");
                    stream.getClass();
                    uw.r_2 rawSource = dq.i_2.c(stream);
                    uw.a0_2 source = new uw.a0_2(rawSource);
                    try {
                        Map<String, List<String>> map = mapSerializer.c(source);
                        if (map != null) {
                            suggestionsMap = map;
                        }
                    } catch (Throwable t) {
                        zi_2.a(source, t);
                        // This is rethrown so the outer catch reports it. An Error is not an
                        // Exception, so it escapes that catch.
                        throw t;
                    }
                    // On success the source is closed here. The failure path hands it to zi_2.a
                    // instead.
                    source.close();
                } catch (Exception e) {
                    ErrorReporter reporter = AppServices.getErrorReporter();
                    Exception failure = new Exception("Failed to load emoji suggestions map", e);
                    ((AppErrorReporter) reporter).report(failure);
                }
                return h0_2.a;
            }

            public LoadSuggestions(int arity, f_2 completion) {
                super(arity, completion);
            }
        }
        // LoadSuggestions is created with arity 2 and a null completion.
        w_2.d(f0_2.a(nv.b_2.E), null, null, new LoadSuggestions(2, null), 3);
    }
}
