/*
 * Returns its input unchanged; the registry uses it when the wanted class is already a supertype
 * of the resource class.
 */
package image.transcode;

import ta.h_2;

import va.t_2;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder();

    @Override
    public final t_2<Z> transcode(t_2<Z> toTranscode, h_2 options) {
        return toTranscode;
    }
}
