// Stand-in for Glide (com.github.bumptech.glide:glide), which the Maven registry does not serve in
// any version. The failure handed to RequestListener.onLoadFailed; its cause is the real error.
package com.bumptech.glide.load.engine;

public final class GlideException extends Exception {
    public GlideException(String message) {
        super(message);
    }

    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
