package app.backend;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP headers for the app's Supabase REST endpoints. {@link #headers} authenticate a request;
 * {@link #writeHeaders} add the "Prefer" header so inserts and updates return no body.
 */
public final class SupabaseHeaders {

    /** The project's anonymous (public) key; supplied at build time. */
    public static final String ANON_KEY = "YOUR_SUPABASE_ANON_KEY";

    public static final Map<String, String> headers;

    public static final Map<String, String> writeHeaders;

    static {
        HashMap<String, String> base = new HashMap<>();
        base.put("apikey", ANON_KEY);
        base.put("Authorization", "Bearer " + ANON_KEY);
        base.put("Content-Type", "application/json");
        headers = Collections.unmodifiableMap(base);

        HashMap<String, String> write = new HashMap<>(base);
        write.put("Prefer", "return=minimal");
        writeHeaders = Collections.unmodifiableMap(write);
    }

    private SupabaseHeaders() {
    }
}
