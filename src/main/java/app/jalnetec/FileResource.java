/*
 * Resource that holds one File and hands it back from get; releasing it through c does nothing.
 */
package app.jalnetec;

import java.io.File;

import va.t_2;

public final class FileResource implements t_2 {
    public final File file;

    public FileResource(File file) {
        f2.t_2.d("Argument must not be null", file);
        this.file = file;
    }

    @Override
    public final int a() {
        // A fixed value of 1, whatever the file.
        return 1;
    }

    @Override
    public final void c() {
    }

    @Override
    public final Class<File> d() {
        Class cls = this.file.getClass();
        return cls;
    }

    @Override
    public final Object get() {
        return this.file;
    }
}
