package remoteconfig2;

import app.network.ExceptionWrappingInterceptor;
import app.network.ProxySelectorWrapper;

import java.net.ProxySelector;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Builds the shared OkHttp client behind NetworkHolder.httpClientHolder; kind 2 is the only kind.
 * Other clients (short timeouts, disk cache) are copies of this one made with newBuilder.
 */
public final class HttpClientProvider implements Function0 {
    public final int kind;

    public HttpClientProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // A broken system proxy selector falls back to a direct connection instead of
                // failing the call.
                builder.proxySelector(new ProxySelectorWrapper(ProxySelector.getDefault()));
                // Non-IO throwables from the chain reach callbacks as IOExceptions.
                builder.addInterceptor(new ExceptionWrappingInterceptor());
                return builder.build();
            default:
                throw new IllegalArgumentException("Unknown http client kind " + this.kind);
        }
    }
}
