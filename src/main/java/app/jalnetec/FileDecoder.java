/*
 * Decoder that accepts every File argument and wraps it unchanged in a FileResource; width, height
 * and options are ignored.
 */
package app.jalnetec;

import java.io.File;

import ta.h_2;
import ta.j;

import va.t_2;

public final class FileDecoder implements j {
    @Override
    public final boolean a(Object arg, h_2 options) {
        File file = (File) arg;
        return true;
    }

    @Override
    public final t_2 b(Object arg, int width, int height, h_2 options) {
        File file = (File) arg;
        return new FileResource(file);
    }
}
