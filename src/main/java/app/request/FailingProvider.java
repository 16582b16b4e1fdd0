package app.request;

import ou.a_2;

import s0.u_2;

public final class FailingProvider implements a_2 {

    public final int kind;

    public FailingProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 supplies null, so JsonRequest.k sends no body. Any other kind throws.
     */
    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                return null;
            default: {
                u_2.d("Unexpected call to default provider");
                throw new au.h_2();
            }
        }
    }
}
