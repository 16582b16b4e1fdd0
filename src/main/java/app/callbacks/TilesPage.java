/*
 * Holds one promoted-tiles response page: the request key, the previous page and the selections.
 * From the response it derives a validated base URL and the pills whose payload forms a valid URL
 * against that base. Equality covers only the four constructor inputs.
 */
package app.callbacks;

import com.ixtebex.promotedtiles.PromotedTilesResponse;
import com.ixtebex.promotedtiles.TilePillModel;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.List;

public final class TilesPage {

    public final String key;
    public final String previousPage;
    public final List<PillSelection> selections;
    public final PromotedTilesResponse response;
    public final String baseUrl;
    public final ArrayList validPills;

    public TilesPage(String key, String previousPage, List<PillSelection> selections, PromotedTilesResponse response) {
        this.key = key;
        this.previousPage = previousPage;
        this.selections = selections;
        this.response = response;
        String j = response.baseUrl;
        String baseUrl = null;
        // baseUrl is kept only if HttpUrl parses it. A null or unparseable value leaves it null;
        // buildUrl then returns null for every pill, so validPills ends up empty.
        if (j != null) {
            HttpUrl parsed = null;
            try {
                parsed = HttpUrl.parse(j);
            } catch (IllegalArgumentException e) {

            }
            baseUrl = parsed == null ? null : j;
        }
        this.baseUrl = baseUrl;
        List pills = this.response.pills;
        Iterable iterable = pills == null ? EmptyList.INSTANCE : pills;
        ArrayList filtered = new ArrayList();
        for (Object element : iterable) {
            TilePillModel pill = (TilePillModel) element;
            String label = pill.label;
            // The first pass keeps pills that have a non-empty label and payload. The second pass
            // keeps those whose payload, appended to baseUrl, still parses. The response's order
            // is preserved.
            if (label != null && label.length() != 0) {
                String payload = pill.payload;
                if (payload != null && payload.length() != 0) {
                    filtered.add(element);
                }
            }
        }
        ArrayList result = new ArrayList();
        for (Object pill : filtered) {
            if (buildUrl(((TilePillModel) pill).payload) != null) {
                result.add(pill);
            }
        }
        this.validPills = result;
    }

    /**
     * The code is appended to the base as plain text, with no separator or escaping added. A null
     * code appends nothing, and a string that HttpUrl cannot parse yields null.
     */
    public final HttpUrl buildUrl(String clientCode) {
        String base = this.baseUrl;
        if (base == null) {
            return null;
        }

        String target = base + (clientCode != null ? clientCode : "");
        try {
            return HttpUrl.parse(target);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * baseUrl and validPills are derived from response, so they are left out of equality. key must
     * be non-null, because key.equals is called on it directly.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TilesPage)) return false;
        TilesPage that = (TilesPage) other;
        return this.key.equals(that.key) &&
                Intrinsics.areEqual(this.previousPage, that.previousPage) &&
                Intrinsics.areEqual(this.selections, that.selections) &&
                Intrinsics.areEqual(this.response, that.response);
    }

    /**
     * Combines the same four fields as equals with the 31-multiplier pattern: ((key*31 +
     * previousPage)*31 + selections)*31 + response. A null previousPage counts as 0.
     */
    public final int hashCode() {
        int result = this.key.hashCode();
        int prevHash = this.previousPage == null ? 0 : this.previousPage.hashCode();
        return this.response.hashCode() + (((result * 31 + prevHash) * 31 + this.selections.hashCode()) * 31);
    }

    public final String toString() {
        return new StringBuilder("TilesPage(key=").append(this.key).append(", previousPage=").append(this.previousPage).append(", selections=")
                .append(this.selections).append(", response=").append(this.response).append(")").toString();
    }
}
