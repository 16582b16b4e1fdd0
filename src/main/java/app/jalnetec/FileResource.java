package app.jalnetec;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;

/**
 * Holds a File as its own resource, with nothing to free and no real size.
 */
public final class FileResource implements Resource {
    public final File file;

    public FileResource(File file) {
        com.bumptech.glide.util.Preconditions.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final int getSize() {
        // Reports a fixed size of 1, whatever the file's length.
        return 1;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Class<File> getResourceClass() {
        Class cls = this.file.getClass();
        return cls;
    }

    @Override
    public final Object get() {
        return this.file;
    }
}
