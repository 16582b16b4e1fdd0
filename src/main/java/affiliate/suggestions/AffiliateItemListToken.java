package affiliate.suggestions;

import java.util.List;

import ct.TypeToken;

/**
 * Carries the generic type List of AffiliateLinkItem so JSON parsing keeps the element type.
 */
public final class AffiliateItemListToken extends TypeToken<List<? extends AffiliateLinkItem>> {
}
