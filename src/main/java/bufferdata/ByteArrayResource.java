/*
 * Wraps a byte array as a DecodedResource of type byte[]: get returns the same array, getSize is
 * its length in bytes, and recycle has nothing to release.
 */
package bufferdata;

import resource.DecodedResource;

import ui.platform.CommonUtils;

public final class ByteArrayResource implements DecodedResource<byte[]> {
    public final byte[] bytes;

    @Override
    public final void recycle() {
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    public final Object get() {
        return this.bytes;
    }

    public ByteArrayResource(byte[] arg) {
        CommonUtils.requireNonNullWithMessage("Argument must not be null", arg);
        this.bytes = arg;
    }
}
