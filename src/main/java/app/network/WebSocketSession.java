/*
 * Pairs an open OkHttp WebSocket with the first event it produced, and with a channel through
 * which SessionListener pushes later events to whatever consumes the session.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import okhttp3.WebSocket;

public final class WebSocketSession {
    public final WebSocket webSocket;
    /**
     * Capacity 0 with SUSPEND makes a rendezvous channel, so each trySendBlocking in
     * SessionListener waits until a receiver takes the event.
     */
    public final Channel events = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    public final SocketEvent initialResponse;

    public WebSocketSession(WebSocket webSocket, SocketEvent initialResponse) {
        this.webSocket = webSocket;
        this.initialResponse = initialResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WebSocketSession)) return false;

        WebSocketSession that = (WebSocketSession) o;

        // Equality and hash use only webSocket and initialResponse; the events channel is left
        // out.
        if (!this.webSocket.equals(that.webSocket)) return false;
        return Intrinsics.areEqual(this.initialResponse, that.initialResponse);
    }

    @Override
    public int hashCode() {
        int result = this.webSocket.hashCode();
        result = 31 * result + this.initialResponse.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "WebSocketSession(webSocket=" + this.webSocket + ", initialResponse=" + this.initialResponse + ')';
    }
}
