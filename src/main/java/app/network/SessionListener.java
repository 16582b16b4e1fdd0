package app.network;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class SessionListener extends WebSocketListener {
    public final Ref.ObjectRef<WebSocketSession> session;
    public final Continuation dispatcher;

    public SessionListener(Ref.ObjectRef<WebSocketSession> session, Continuation dispatcher) {
        this.session = session;
        this.dispatcher = dispatcher;
    }

    /**
     * On close, reads the session value and posts a Closed event carrying the same code and reason
     * to its events.
     */
    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        WebSocketSession wsSession = (WebSocketSession) this.session.element;
        wsSession.events.offer(new SocketEvent.Closed(code, reason));
    }
}
