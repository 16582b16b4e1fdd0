package app.jalnetec;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class FileDecoder implements ResourceDecoder {
    /**
     * Accepts any File without looking at it or at the options.
     */
    @Override
    public final boolean handles(Object arg, Options options) {
        File file = (File) arg;
        return true;
    }

    /**
     * Width, height and options are ignored; the file is wrapped unchanged.
     */
    @Override
    public final Resource decode(Object arg, int width, int height, Options options) {
        File file = (File) arg;
        return new FileResource(file);
    }
}
