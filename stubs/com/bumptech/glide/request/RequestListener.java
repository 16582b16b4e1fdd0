// Stand-in for Glide (com.github.bumptech.glide:glide), which the Maven registry does not serve in
// any version. Load callbacks, called on the main thread. Returning true means the listener has
// handled the outcome and the target is not updated.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> {
    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
