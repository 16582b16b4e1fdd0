package requests;

import com.android.volley.RequestQueue;

import app.request.InstanceHolder;

/** Hands out the app's shared Volley queue (InstanceHolder) to code that sends requests. */
public final class RequestManager {
    public static final RequestManager instance = new RequestManager();

    private RequestManager() {
    }

    /** The client of the shared queue, created on first use. */
    public Client getClient() {
        return new Client(InstanceHolder.FACTORY.getInstance().requestQueue);
    }

    public static final class Client {
        public final RequestQueue queue;

        public Client(RequestQueue queue) {
            this.queue = queue;
        }
    }
}
