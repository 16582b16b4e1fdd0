package app.request;

import android.util.Log;

import flow.util.a0_2;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import na.l_2;
import na.n_2;
import na.q_2;
import na.w_2;

import ou.a_2;
import ou.p_2;

public class JsonRequest<T> extends oa.g_2<T> {

    public final p_2<l_2, String, q_2<T>> responseParser;

    public final a_2<String> bodyProvider;

    public final Map<String, String> headers;

    public JsonRequest(int i, String str, a_2<String> bodyProvider, q_2.b_2<T> listener, q_2.a_2 errorListener, p_2<? super l_2, ? super String, ? extends q_2<T>> parser, Map<String, String> headers) {
        super(i, str, listener, errorListener);
        this.headers = headers;
        this.bodyProvider = bodyProvider;
        this.responseParser = (p_2<l_2, String, q_2<T>>) parser;
    }

    public JsonRequest(String url, q_2.b_2<T> responseListener, q_2.a_2 errorListener, p_2<? super l_2, ? super String, ? extends q_2<T>> parser) {
        // Uses method 0 with a provider that always supplies null, so requests built this way
        // never carry a body.
        this(0, url, new FailingProvider(0), responseListener, errorListener, parser, a0_2.x);
    }

    @Override
    public final byte[] k() {
        // The provider is asked again on every k() call. A null body means the request is sent
        // without one.
        String body = bodyProvider.a();
        if (body != null) {
            try {
                // Only here so that the UnsupportedEncodingException handler compiles
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                // Every Java platform must support UTF-8, so the handler below is not expected to
                // run.
                Charset charset = Charset.forName("utf-8");
                return body.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                Log.wtf("Volley", w_2.a("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8"));
                return null;
            }
        }
        return null;
    }

    @Override
    public final Map<String, String> o() {
        return this.headers;
    }

    @Override
    public q_2<T> v(l_2 networkResponse) {
        try {
            p_2<l_2, String, q_2<T>> parser = this.responseParser;
            q_2<T> parsed = null;
            // A missing parser, or one that returns null, falls back to a response with a null
            // result.
            if (parser != null && (parsed = parser.l(networkResponse, oa.d_2.b("utf-8", networkResponse.c))) != null) {
                return parsed;
            }
            return new q_2<>(null, oa.d_2.a(networkResponse));
        } catch (Exception exc) {
            return new q_2<>(new n_2(exc));
        }
    }
}
