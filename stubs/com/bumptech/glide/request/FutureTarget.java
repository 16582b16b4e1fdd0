// Stand-in for Glide (com.github.bumptech.glide:glide), which the Maven registry does not serve in
// any version. Returned by RequestBuilder.submit: get() blocks (on a background thread only) until
// the resource is loaded, and throws ExecutionException with a GlideException cause on failure.
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R>, Target<R> {
}
