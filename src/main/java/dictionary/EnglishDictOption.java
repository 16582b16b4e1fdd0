/*
 * Lists the English dictionary options, each exposing a Long value through ValueProvider. PROD,
 * with value 0, is the only one. Selector.current reads the english_dict_option setting from
 * AppConfig, matched against the entries, and falls back to PROD when the result is not supported.
 */
package dictionary;

import app.remoteconfig.AppConfig;
import app.remoteconfig.ValueProvider;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EnglishDictOption implements ValueProvider<Long> {
    PROD(0);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Selector Companion = new Selector();

    public String getOptionDescription() {
        return name();
    }

    private final long value;

    EnglishDictOption(long option) {
        value = option;
    }

    @Override
    public Long getValue() {
        return value;
    }

    public final boolean isSupported() {
        switch (this) {
            case PROD:
                return true;
            // Not reachable while PROD is the only constant. A new constant needs its own case
            // here, or isSupported throws for it.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Selector {
        public static EnglishDictOption current() {
            EnglishDictOption dictOption = (EnglishDictOption) AppConfig.getOption("english_dict_option", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Long.class), EnglishDictOption.getEntries());
            return dictOption.isSupported() ? dictOption : PROD;
        }
    }

    public static final EnglishDictOption getCurrentEnglishDictionaryOption() {
        return Selector.current();
    }

    public static EnumEntries<EnglishDictOption> getEntries() {
        return $ENTRIES;
    }
}
