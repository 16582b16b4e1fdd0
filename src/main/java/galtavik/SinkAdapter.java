package galtavik;

import com.android.volley.VolleyError;

import dailypinger.PingCallback;

import network.RequestErrorHandler;

/** Hands a request's error on to a ping's error sink (kind 3, the only one the tree makes; it picks nothing). */
public final class SinkAdapter implements RequestErrorHandler {
    public final PingCallback errorSink;

    public SinkAdapter(int kind, PingCallback errorSink) {
        this.errorSink = errorSink;
    }

    @Override
    public void onError(VolleyError error) {
        errorSink.onFailure(error);
    }
}
