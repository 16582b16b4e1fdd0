package app.network;

import gw.h0_2;

import iv.j;

import pu.k_2;

/**
 * Pairs a socket with the event it first produced. Each session builds its own events stream in
 * the field initializer.
 */
public final class WebSocketSession {
    public final h0_2 webSocket;
    public final iv.b_2 events = j.a(0, 7, null);
    public final SocketEvent initialResponse;

    public WebSocketSession(h0_2 webSocket, SocketEvent initialResponse) {
        this.webSocket = webSocket;
        this.initialResponse = initialResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WebSocketSession)) return false;

        WebSocketSession that = (WebSocketSession) o;

        // Only webSocket and initialResponse take part in equality and hashing. The events stream
        // is left out.
        if (!this.webSocket.equals(that.webSocket)) return false;
        return k_2.a(this.initialResponse, that.initialResponse);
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
