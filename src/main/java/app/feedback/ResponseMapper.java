package app.feedback;

import c1.w_2;

import functions.Function2;

import p2.d1_2;
import p2.n_2;

import volley.Cache;
import volley.NetworkResponse;
import volley.Response;

import volleytoolbox.HttpHeaderParser;

/**
 * kind 0 turns a network response into a Response that carries only the parsed cache headers and a
 * null result.
 */
public final class ResponseMapper implements Function2 {

    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                NetworkResponse networkResponse = (NetworkResponse) obj;
                String str = (String) obj2;
                Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(networkResponse);
                // The body string is not used, so no parsed value reaches the listener.
                return new Response<>(null, entry);
            }
            default: {
                w_2 scope = (w_2) obj;
                n_2.a_2 item = (n_2.a_2) obj2;
                return jt.b_2.b(item.a, d1_2.a(item.b, d1_2.i, scope));
            }
        }
    }
}
