package text.entity;

import a4.f_2;

import au.q_2;

import flow.util.j0_2;
import flow.util.z_2;

import clipboard.ClipItem;
import clipboard.ClipMatches;
import clipboard.ClipType;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wu.g_2;
import wu.g_2$a;

import xu.h_2;
import xu.k_2;
import xu.l_2;
import xu.m_2;
import xu.s_2;
import xu.x_2;

public final class EntityDetector {
    /**
     * Inserted in the order email, URL, IFSC, phone, decimal, number. Each match is cut from the
     * text before later patterns run, so as far as the map keeps this order, earlier types claim
     * overlapping text.
     */
    public static final Object patterns;

    static {
        ClipType email = ClipType.EMAIl;
        l_2 emailPattern = RegexPatterns.EMAIL_PATTERN;
        q_2 emailPair = new q_2<>(email, emailPattern);
        ClipType url = ClipType.URL;
        l_2 urlPattern = RegexPatterns.URL_PATTERN;
        q_2 urlPair = new q_2<>(url, urlPattern);
        ClipType ifsc = ClipType.IFSC;
        l_2 ifscPattern = RegexPatterns.IFSC_CODE_PATTERN;
        q_2 ifscPair = new q_2<>(ifsc, ifscPattern);
        ClipType phone = ClipType.PHONE;
        l_2 phonePattern = RegexPatterns.PHONE_NUMBER_PATTERN;
        q_2 phonePair = new q_2<>(phone, phonePattern);
        ClipType decimal = ClipType.DECIMAL;
        l_2 decimalPattern = RegexPatterns.DECIMAL_PATTERN;
        q_2 decimalPair = new q_2<>(decimal, decimalPattern);
        ClipType number = ClipType.NUMBER;
        l_2 numberPattern = RegexPatterns.LARGE_NUMBER_PATTERN;
        patterns = j0_2.h(emailPair, urlPair, ifscPair, phonePair, decimalPair, new q_2<>(number, numberPattern));
    }

    public static ClipMatches detectEntities(final ClipItem clipItem) {
        // An empty item yields no entities and keeps its type.
        if (clipItem.isEmpty()) {
            return new ClipMatches(clipItem, z_2.x);
        }
        Set linkedHashSet = new LinkedHashSet<>();
        String text = clipItem.text;
        ClipType clipType = clipItem.getType();
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) patterns).entrySet()) {
            ClipType key = (ClipType) entry.getKey();
            l_2 pattern = (l_2) entry.getValue();
            if (text.length() < 0) {
                throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + text.length());
            }
            k_2 firstMatch = new k_2(pattern, text);
            m_2 nextMatch = m_2.K;
            g_2 matches = new g_2<>(firstMatch, nextMatch);
            g_2$a iterator = new g_2$a(matches);
            while (iterator.hasNext()) {
                h_2 match = (h_2) iterator.next();
                // A match covering the whole text makes that pattern's type the item's type.
                // Clearing the text stops later patterns from matching anything.
                if (pu.k_2.a(clipItem.text, match.getValue())) {
                    text = "";
                    clipType = key;
                    break;
                }
                // Only capture group 1 becomes an entity. A match without group 1 is neither
                // recorded nor cut from the text.
                xu.g_2 matchGroup = match.a().c(1);
                if (matchGroup != null) {
                    String groupText = matchGroup.a;
                    long timestamp = clipItem.timestamp;
                    String entityText;
                    // The LinkedHashSet drops a repeated entity and keeps the first one.
                    linkedHashSet.add(new ClipItem(entityText = groupText, timestamp, null, key, Boolean.FALSE, 4, null));
                    // Cutting the entity out keeps later patterns from detecting the same
                    // characters as a second type.
                    text = s_2.q(text, entityText, "");
                }
            }
        }
        // Orders entities by where their text first occurs in the original item text.
        List list = f_2.f(10, bu.x_2.R(linkedHashSet, new Comparator() {
            @Override
            public final int compare(Object left, Object right) {
                ClipItem first = (ClipItem) left;
                ClipItem source = clipItem;
                Integer firstIndex = x_2.B(source.text, first.text, 0, false, 6);
                ClipItem second = (ClipItem) right;
                return du.b_2.d(firstIndex, x_2.B(source.text, second.text, 0, false, 6));
            }
        }));
        // The returned item is the original with its detected type, or with its own type when no
        // whole-text match occurred.
        return new ClipMatches(ClipItem.copy(clipItem, null, 0L, clipType, 23), list);
    }
}
