/*
 * Implements the one-argument function b in three ways, chosen by the id given at construction. Id
 * 0 takes an error, logs it as a failed sync and writes false to the
 * install_sync_ongoing_or_success flag in the cache preferences. Id 1 rebuilds an l1_2 from a list
 * of saved values, and any other id writes into an n_2.d_2 builder. Each branch casts arg to its
 * own type, so an instance must only receive the argument its id expects.
 */
package analytics.install;

import a3.u_2;
import a3.w_2;

import au.h0_2;

import com.ixtebex.settings.SettingsStore;

import java.util.List;

import m1.a0_2;
import m1.x0_2;

import na.v_2;

import ou.l_2;

import p2.d1_2;
import p2.l1_2;

import prefs.PrefsUtils;

import pu.k_2;

import sv.n_2;
import sv.o_2;
import sv.r0_2;

import z2.i_2;

public final class ConfigHandler implements l_2 {
    /**
     * Selects the branch of b and never changes, so a wrong id shows up as a ClassCastException on
     * the first call, not at construction.
     */
    public final int id;

    @Override
    public final Object b(Object arg) {
        switch (this.id) {
            case 0: {
                v_2 error = (v_2) arg;
                ww.a_2.a_3 logger = ww.a_2.a;
                logger.a("Sync FAILED");
                logger.b(error);
                // The flag is written as false rather than removed, so anything reading
                // install_sync_ongoing_or_success after a failure finds an explicit false.
                PrefsUtils.putBoolean(SettingsStore.instance.cachePrefs, "install_sync_ongoing_or_success", false);
                return h0_2.a;
            }
            case 1: {
                // The list needs at least 14 entries, read at indexes 0 to 13, or get throws
                // IndexOutOfBoundsException. Index 5 is never read.
                List list = (List) arg;
                Object firstValue = list.get(0);
                int boxMarker = a0_2.h;
                c1.v_2 firstSaver = d1_2.a_6;
                Boolean absent = Boolean.FALSE;
                k_2.a(firstValue, absent);
                a0_2 firstBox;
                // Boolean.FALSE becomes a box of a0_2.g. Any other non-null entry must be an
                // Integer, which is packed by b.a_2.b. A null entry leaves the box null.
                if (firstValue != null) {
                    if (k_2.a(firstValue, Boolean.FALSE)) {
                        long unspecified = a0_2.g;
                        firstBox = new a0_2(unspecified);
                    } else {
                        long packed = b.a_2.b((Integer) firstValue);
                        firstBox = new a0_2(packed);
                    }
                } else {
                    firstBox = null;
                }
                // getClass on a null box throws NullPointerException, so a null at index 0 is
                // rejected here. Indexes 1, 7 and 11 are checked the same way.
                firstBox.getClass();
                long firstBits = firstBox.a;
                Object secondValue = list.get(1);
                w_2[] unitValues = u_2.b;
                l_2<Object, Object> unitRestorer = d1_2.q.b;
                k_2.a(secondValue, absent);
                u_2 secondUnit;
                if (secondValue != null) {
                    secondUnit = (u_2) unitRestorer.b(secondValue);
                } else {
                    secondUnit = null;
                }
                secondUnit.getClass();
                long secondBits = secondUnit.a;
                Object thirdValue = list.get(2);
                s2.a0_2 thirdDefault = s2.a0_2.y;
                c1.v_2 thirdSaver = d1_2.m;
                s2.a0_2 third;
                // Unlike the boxed slots, Boolean.FALSE and null both give null here, so this
                // field may be absent. Indexes 8, 9, 10, 12 and 13 follow the same rule, each
                // through its own saver's restore function.
                if (k_2.a(thirdValue, absent) || thirdValue == null) {
                    third = null;
                } else {
                    third = (s2.a0_2) thirdSaver.b.b(thirdValue);
                }
                Object fourthValue = list.get(3);
                // Indexes 3, 4 and 6 are only cast, not restored, so a value of any other type
                // throws ClassCastException.
                s2.v_2 fourth = fourthValue != null ? (s2.v_2) fourthValue : null;
                Object fifthValue = list.get(4);
                s2.w_2 fifth = fifthValue != null ? (s2.w_2) fifthValue : null;
                Object seventhValue = list.get(6);
                String seventh = seventhValue != null ? (String) seventhValue : null;
                Object eighthValue = list.get(7);
                k_2.a(eighthValue, absent);
                u_2 eighthUnit;
                if (eighthValue != null) {
                    eighthUnit = (u_2) unitRestorer.b(eighthValue);
                } else {
                    eighthUnit = null;
                }
                eighthUnit.getClass();
                long eighthBits = eighthUnit.a;
                Object ninthValue = list.get(8);
                c1.v_2 ninthSaver = d1_2.n;
                z2.a_2 ninth = k_2.a(ninthValue, absent) || ninthValue == null ? null : (z2.a_2) ninthSaver.b.b(ninthValue);
                Object tenthValue = list.get(9);
                c1.v_2 tenthSaver = d1_2.k;
                z2.l_2 tenth = k_2.a(tenthValue, absent) || tenthValue == null ? null : (z2.l_2) tenthSaver.b.b(tenthValue);
                Object eleventhValue = list.get(10);
                v2.c_2 eleventhDefault = v2.c_2.E;
                c1.v_2 eleventhSaver = d1_2.s;
                v2.c_2 eleventh = k_2.a(eleventhValue, absent) || eleventhValue == null ? null : (v2.c_2) eleventhSaver.b.b(eleventhValue);
                Object twelfthValue = list.get(11);
                k_2.a(twelfthValue, absent);
                a0_2 twelfthBox;
                if (twelfthValue != null) {
                    if (k_2.a(twelfthValue, Boolean.FALSE)) {
                        long unspecified = a0_2.g;
                        twelfthBox = new a0_2(unspecified);
                    } else {
                        long packed = b.a_2.b((Integer) twelfthValue);
                        twelfthBox = new a0_2(packed);
                    }
                } else {
                    twelfthBox = null;
                }
                twelfthBox.getClass();
                long twelfthBits = twelfthBox.a;
                Object thirteenthValue = list.get(12);
                c1.v_2 thirteenthSaver = d1_2.j;
                i_2 thirteenth = k_2.a(thirteenthValue, absent) || thirteenthValue == null ? null : (i_2) thirteenthSaver.b.b(thirteenthValue);
                Object fourteenthValue = list.get(13);
                x0_2 fourteenthDefault = x0_2.d;
                c1.v_2 fourteenthSaver = d1_2.o;
                x0_2 fourteenth = k_2.a(fourteenthValue, absent) || fourteenthValue == null ? null : (x0_2) fourteenthSaver.b.b(fourteenthValue);
                // Arguments follow list order, with null in the sixth place for the unread index
                // 5. The constant 49184 is passed on unchanged.
                return new l1_2(firstBits, secondBits, third, fourth, fifth, null, seventh, eighthBits, ninth, tenth, eleventh, twelfthBits, thirteenth, fourteenth, 49184);
            }
            default: {
                // Reached by every id other than 0 and 1, so arg must be an n_2.d_2. The character
                // ':' is written between the two bb.b_2 calls.
                n_2.d_2 builder = (n_2.d_2) arg;
                bb.b_2.e(builder);
                o_2.b(builder, ':');
                bb.b_2.f(builder);
                o_2.c(builder, "", new r0_2());
                return h0_2.a;
            }
        }
    }

    public ConfigHandler(int i) {
        this.id = i;
    }
}
