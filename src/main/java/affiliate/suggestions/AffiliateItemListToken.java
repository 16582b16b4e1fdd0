/*
 * Gson type token that captures the generic type for deserializing lists of AffiliateLinkItem.
 */
package affiliate.suggestions;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class AffiliateItemListToken extends TypeToken<List<? extends AffiliateLinkItem>> {
}
