package app.network;

public final class SessionListener extends androidx.datastore.preferences.protobuf.p_2 {
    public final pu.y_2<WebSocketSession> session;
    public final eu.k_2 dispatcher;

    public SessionListener(pu.y_2<WebSocketSession> session, eu.k_2 dispatcher) {
        this.session = session;
        this.dispatcher = dispatcher;
    }

    /**
     * On close, reads the session value and posts a Closed event carrying the same code and reason
     * to its events.
     */
    @Override
    public void j0(tw.d_2 webSocket, int code, String reason) {
        WebSocketSession wsSession = (WebSocketSession) this.session.x;
        wsSession.events.i(new SocketEvent.Closed(code, reason));
    }
}
