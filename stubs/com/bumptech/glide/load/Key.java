// Stand-in for Glide (com.github.bumptech.glide:glide), which the Maven registry does not serve in
// any version. A cache key, as passed to RequestBuilder.signature: two loads of one model with
// unequal signatures do not share cached results.
package com.bumptech.glide.load;

import java.security.MessageDigest;

public interface Key {
    /** Adds this key's identifying bytes to a disk cache key digest. */
    void updateDiskCacheKey(MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
