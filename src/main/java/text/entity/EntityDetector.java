/*
 * Finds typed entities inside a clip's text using a fixed, ordered table of patterns, and returns
 * them together with the clip, whose type may change. Each pattern scans only the text left over
 * by the patterns before it, so text claimed by one type is gone before the next type looks.
 * Results are sorted by where they first appear in the original text and cut to at most ten.
 */
package text.entity;

import clipdata.ClipItem;
import clipboard.ClipMatches;
import clipdata.ClipType;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class EntityDetector {
    /**
     * Built with mapOf, so iteration follows insertion order: email, URL, IFSC, phone, decimal,
     * then large number. This order decides which type claims text that more than one pattern
     * would match.
     */
    public static final Object patterns;

    static {
        ClipType email = ClipType.EMAIl;
        Regex emailPattern = RegexPatterns.EMAIL_PATTERN;
        Pair emailPair = new Pair<>(email, emailPattern);
        ClipType url = ClipType.URL;
        Regex urlPattern = RegexPatterns.URL_PATTERN;
        Pair urlPair = new Pair<>(url, urlPattern);
        ClipType ifsc = ClipType.IFSC;
        Regex ifscPattern = RegexPatterns.IFSC_CODE_PATTERN;
        Pair ifscPair = new Pair<>(ifsc, ifscPattern);
        ClipType phone = ClipType.PHONE;
        Regex phonePattern = RegexPatterns.PHONE_NUMBER_PATTERN;
        Pair phonePair = new Pair<>(phone, phonePattern);
        ClipType decimal = ClipType.DECIMAL;
        Regex decimalPattern = RegexPatterns.DECIMAL_PATTERN;
        Pair decimalPair = new Pair<>(decimal, decimalPattern);
        ClipType number = ClipType.NUMBER;
        Regex numberPattern = RegexPatterns.LARGE_NUMBER_PATTERN;
        patterns = MapsKt.mapOf(emailPair, urlPair, ifscPair, phonePair, decimalPair, new Pair<>(number, numberPattern));
    }

    public static ClipMatches detectEntities(final ClipItem clipItem) {
        // An empty clip skips all scanning and keeps its own type.
        if (clipItem.isEmpty()) {
            return new ClipMatches(clipItem, CollectionsKt.emptyList());
        }
        Set linkedHashSet = new LinkedHashSet<>();
        String text = clipItem.text;
        ClipType clipType = clipItem.getType();
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) patterns).entrySet()) {
            ClipType key = (ClipType) entry.getKey();
            Regex pattern = (Regex) entry.getValue();
            // findAll scans the text as it stands now, so changes to text inside this loop only
            // affect the patterns after this one.
            Sequence matches = pattern.findAll(text, 0);
            Iterator iterator = matches.iterator();
            while (iterator.hasNext()) {
                MatchResult match = (MatchResult) iterator.next();
                // A match covering the whole clip text retypes the clip to this key, empties the
                // remaining text and ends this pattern's scan. Later patterns then scan an empty
                // string.
                if (Intrinsics.areEqual(clipItem.text, match.getValue())) {
                    text = "";
                    clipType = key;
                    break;
                }
                // Only group 1 becomes the entity, and a match without that group adds nothing.
                // Every occurrence of the group text is then removed from the remaining text,
                // case-sensitively.
                MatchGroup matchGroup = match.getGroups().get(1);
                if (matchGroup != null) {
                    String groupText = matchGroup.getValue();
                    long timestamp = clipItem.timestamp;
                    String entityText;
                    linkedHashSet.add(new ClipItem(entityText = groupText, timestamp, null, key, Boolean.FALSE, 4, null));
                    text = StringsKt.replace(text, entityText, "", false);
                }
            }
        }
        // Orders entities by their first index in the original text, with entities not found going
        // last. For example, in "call 98 or 12" the entity 98 (index 5) sorts before 12 (index
        // 11). take then keeps at most ten.
        List list = CollectionsKt.take(CollectionsKt.sortedWith(linkedHashSet, new Comparator() {
            @Override
            public final int compare(Object left, Object right) {
                ClipItem first = (ClipItem) left;
                ClipItem source = clipItem;
                int firstFound = StringsKt.indexOf(source.text, first.text, 0, false);
                Integer firstIndex = firstFound < 0 ? Integer.MAX_VALUE : firstFound;
                ClipItem second = (ClipItem) right;
                int secondFound = StringsKt.indexOf(source.text, second.text, 0, false);
                Integer secondIndex = secondFound < 0 ? Integer.MAX_VALUE : secondFound;
                return ComparisonsKt.compareValues(firstIndex, secondIndex);
            }
        }), 10);
        // copy receives clipType, which is the original type unless a whole-text match replaced
        // it.
        return new ClipMatches(ClipItem.copy(clipItem, null, 0L, clipType, 23), list);
    }
}
