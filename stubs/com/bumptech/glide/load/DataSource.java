// Stand-in for Glide (com.github.bumptech.glide:glide), which the Maven registry does not serve in
// any version. Where a loaded resource came from, as reported to RequestListener.onResourceReady.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE,
}
