package app.welvolin;

/**
 * Adds nothing and passes all arguments straight to the base request.
 */
public final class CricketRequest extends oa.j {
    public CricketRequest(int method, String url, na.q_2.b_2 listener, na.q_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }
}
