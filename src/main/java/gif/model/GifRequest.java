/*
 * Value object for one GIF fetch: keyword, whether it is a predefined category, whether it is the
 * first load, a result limit and a search type (KEYWORD_BASED or TRENDING). equals and hashCode
 * use all five fields, so requests built from the same values compare equal and hash alike.
 */
package gif.model;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public final class GifRequest {
    public final String keyword;

    public final boolean isPredefinedCategory;

    public final boolean isFirstLoad;

    public final int limit;

    public final SearchType type;

    public GifRequest(String keyword, boolean isPredefinedCategory, boolean isFirstLoad, int limit, SearchType type) {
        this.keyword = keyword;
        this.isPredefinedCategory = isPredefinedCategory;
        this.isFirstLoad = isFirstLoad;
        this.limit = limit;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof GifRequest) {
            GifRequest gifRequest = (GifRequest) other;
            // The keyword goes through Intrinsics.areEqual, which treats two null keywords as
            // equal.
            if (Intrinsics.areEqual(this.keyword, gifRequest.keyword) && this.isPredefinedCategory == gifRequest.isPredefinedCategory && this.isFirstLoad == gifRequest.isFirstLoad && this.limit == gifRequest.limit && this.type == gifRequest.type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme, with 1231/1237 for true/false, and adds type last without
        // multiplying. Example: keyword "a" (hash 97), true, false, limit 25 gives
        // ((((97*31+1231)*31+1237)*31)+25)*31 = 127443790, plus the enum's identity-based
        // hashCode, so the total can differ between runs.
        return this.type.hashCode() + (((((((this.keyword.hashCode() * 31) + (this.isPredefinedCategory ? 1231 : 1237)) * 31) + (this.isFirstLoad ? 1231 : 1237)) * 31) + this.limit) * 31);
    }

    @Override
    public final String toString() {
        return "GifRequest(keyword=" + this.keyword + ", isPredefinedCategory=" + this.isPredefinedCategory + ", isFirstLoad=" + this.isFirstLoad + ", limit=" + this.limit + ", type=" + this.type + ")";
    }

    public enum SearchType {
        KEYWORD_BASED,

        TRENDING;

        /**
         * Built once from values(), so getEntries returns the same list each time, in declaration
         * order.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<SearchType> getEntries() {
            return $ENTRIES;
        }
    }
}
