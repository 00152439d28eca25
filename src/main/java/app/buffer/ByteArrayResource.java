package app.buffer;

import app.cache.strategy.CachedResource;

import app.util.Preconditions;

/**
 * Resource wrapping a non-null byte array; its size is the array length.
 */
public class ByteArrayResource implements CachedResource {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // Null is rejected here, so get and getSize never see a null array.
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        // Size in bytes, e.g. 1024 for a 1024-element array.
        return bytes.length;
    }

    @Override
    public void recycle() {
    }
}
