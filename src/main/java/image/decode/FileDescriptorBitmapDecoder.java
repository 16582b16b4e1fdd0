/*
 * Decodes a bitmap from a ParcelFileDescriptor by wrapping it in a FileDescriptorReader and
 * passing that reader to the shared Downsampler, together with the downsampler's own parsers and
 * array pool. handles() turns down robolectric builds and, on the two manufacturers it matches,
 * descriptors larger than 512 MB.
 */
package image.decode;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import decoding.Options;
import decoding.ResourceDecoder;
import resource.Resource;

/**
 * Decodes images from {@link ParcelFileDescriptor ParcelFileDescriptors}.
 */
public final class FileDescriptorBitmapDecoder implements ResourceDecoder {
    public final Downsampler downsampler;

    public FileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(Object source, Options options) {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) source;
        String manufacturer = Build.MANUFACTURER;
        // The source is cast without a check, so a non-descriptor throws ClassCastException. On
        // other manufacturers the size test is skipped; on a matched manufacturer a 600 MB file
        // gives false, and under robolectric the result is always false.
        return (!"HUAWEI".equalsIgnoreCase(manufacturer) && !"HONOR".equalsIgnoreCase(manufacturer)
                || descriptor.getStatSize() <= 512 * 1024 * 1024) // 512 MB
                && !"robolectric".equals(Build.FINGERPRINT);
    }

    @Override
    public Resource decode(Object source, int width, int height,
                           Options options)
            throws IOException {
        return downsampler.decode(new ImageTypeReader.FileDescriptorReader((ParcelFileDescriptor) source,
                        downsampler.parsers, downsampler.arrayPool),
                width, height, options, Downsampler.DECODE_FORMAT);
    }
}
