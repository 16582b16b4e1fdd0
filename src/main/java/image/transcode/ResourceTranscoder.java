/*
 * Converts a wrapped resource of type Z into one of type R, using the given options.
 */
package image.transcode;

import ta.h_2;

import va.t_2;

public interface ResourceTranscoder<Z, R> {
    t_2<R> transcode(t_2<Z> resource, h_2 options);
}
