package app.backend;

import java.util.Map;

/** Headers for writes to the app's REST backend: SupabaseHeaders.writeHeaders (insert, no body back). */
public final class ApiHeaders {

    public static final Map<String, String> DEFAULT = SupabaseHeaders.writeHeaders;

    private ApiHeaders() {
    }
}
