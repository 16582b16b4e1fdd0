package app.network;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.channels.ChannelsKt;

import okhttp3.Response;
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
     * Once the socket is open, the session starts with Connecting as its first event, and the
     * waiting connect resumes with it.
     */
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        WebSocketSession wsSession = new WebSocketSession(webSocket, SocketEvent.Connecting.instance);
        this.session.element = wsSession;
        this.dispatcher.resumeWith(wsSession);
    }

    /** Each text message goes to the session's events, waiting until the session takes it. */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        WebSocketSession wsSession = this.session.element;
        ChannelsKt.trySendBlocking(wsSession.events, new SocketEvent.Message(text));
    }

    /** A failure before the socket opened fails the connect; after, it goes to the events. */
    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        WebSocketSession wsSession = this.session.element;
        if (wsSession == null) {
            this.dispatcher.resumeWith(ResultKt.createFailure(t));
            return;
        }
        Exception error = t instanceof Exception ? (Exception) t : new Exception(t);
        ChannelsKt.trySendBlocking(wsSession.events, new SocketEvent.Failure(error));
    }

    /**
     * On close, reads the session value and posts a Closed event carrying the same code and reason
     * to its events.
     */
    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        WebSocketSession wsSession = this.session.element;
        ChannelsKt.trySendBlocking(wsSession.events, new SocketEvent.Closed(code, reason));
    }
}
