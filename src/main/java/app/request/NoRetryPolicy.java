package app.request;

import na.s_2;
import na.u_2;
import na.v_2;

public final class NoRetryPolicy implements s_2 {

    public final int timeoutMs;

    public NoRetryPolicy(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public int a() {
        return timeoutMs;
    }

    @Override
    public int b() {
        return -1;
    }

    @Override
    public void c(v_2 error) throws u_2 {
        // Rethrows on every error, whatever it is, so this method never returns normally.
        throw new u_2();
    }
}
