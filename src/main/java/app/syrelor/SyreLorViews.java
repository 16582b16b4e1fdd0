/*
 * Holds the composable functions that draw a quick paste row. renderItemRow boxes the row and
 * gives a SyreLorContent to provideRowTheme, and that content calls renderThumbnail,
 * renderItemTitle and renderIcon. Each function first builds a $dirty mask from its parameters and
 * changed. It then runs its body or only w(), depending on that mask. At the end it stores in the
 * scope from V() a wrapper that calls the same function again with the same arguments.
 */
package app.syrelor;

import android.text.Spanned;

import au.h0_2;

import binders.ItemViewBinder;
import binders.ViewReleaser;

import clip.ClipItem;

import f2.c0_2$a;
import f2.g_2$a_2$a;

import q0.l0_2;

import s0.g2_2;
import s0.o2_2;

import theme.ThemeColors;
import theme.ThemeProviders;

import views.ViewFactory;

public final class SyreLorViews {
    /**
     * Used for media items. Creation, reset, release and update callbacks go to viewinterop a_2.a
     * with a fixed modifier. The reset callback is ClipImageBinder kind 0, which clears any Glide
     * request on the ClippedImageView.
     */
    public static final void renderThumbnail(ClipItem item, s0.l_2 composer, int changed) {
        s0.p_2 $composer = composer.r(1275130310);
        // The item check gives 4 when true and 2 when false; changed from the caller is ORed in,
        // so a caller-set 4 sets the item bit as well.
        int $dirty = ($composer.K(item) ? 4 : 2) | changed;
        if ($composer.C($dirty & 1, ($dirty & 3) != 2)) {
            float vertical = 4;
            f1.g_2 modifier = androidx.compose.foundation.layout.f_2.d(androidx.compose.foundation.layout.e_2.g(f1.g_2.a_2.a,
                    10, vertical, 0.0F, vertical, 4), 22);
            Object factory = $composer.g();
            Object empty = s0.l_2.a_2.a;
            // Each callback is built only when g() returns the sentinel s0.l_2.a_2.a, and it is
            // then passed to E; otherwise the returned object is cast and reused.
            if (factory == empty) {
                factory = new ViewFactory(2);
                $composer.E(factory);
            }
            ou.l_2 onCreate = (ou.l_2) factory;
            Object reset = $composer.g();
            if (reset == empty) {
                reset = new ClipImageBinder(0);
                $composer.E(reset);
            }
            ou.l_2 onReset = (ou.l_2) reset;
            Object release = $composer.g();
            if (release == empty) {
                release = new ViewReleaser(1);
                $composer.E(release);
            }
            ou.l_2 onRelease = (ou.l_2) release;
            // itemChanged needs bit 4 set with bits 2 and 8 clear: $dirty 5 masks to 4 and is
            // true, while $dirty 6 masks to 6 and is false.
            boolean itemChanged = ($dirty & 0xe) == 4;
            Object update = $composer.g();
            // Unlike the three fixed callbacks, update is also rebuilt when itemChanged is true,
            // so a new item gets a new ItemViewBinder.
            if (itemChanged || update == empty) {
                update = new ItemViewBinder(1, item);
                $composer.E(update);
            }
            androidx.compose.ui.viewinterop.a_2.a(onCreate, modifier, onReset, onRelease, (ou.l_2) update, $composer, 3510, 0);
        } else {
            $composer.w();
        }
        o2_2 scope = $composer.V();
        if (scope != null) {
            // The stored wrapper calls renderThumbnail again with the same item and l1_2.e(1).
            scope.d = new ThumbnailWrapper(item, changed);
        }
    }

    /**
     * Draws $iconRes inside provideIconTheme with an IconContent body; each caller chooses both
     * sizes and the click callback.
     */
    public static final void renderIcon(int iconRes, float size, float iconSize, ou.a_2<h0_2> onClick, s0.l_2 composer,
            int changed) {
        s0.p_2 $composer = composer.r(-126840574);
        // Only iconRes (4 or 2) and onClick (2048 or 1024) add bits here. The bits for size and
        // iconSize come from changed, which SyreLorContent passes as 432, setting 16, 32, 128 and
        // 256.
        int $dirty = ($composer.i(iconRes) ? 4 : 2) | changed | ($composer.l(onClick) ? 2048 : 1024);
        // Worked case: changed 432 with both checks false gives $dirty 1458, and 1458 & 0x493 is
        // 1170, so the second argument is false. A true onClick check adds 2048 instead of 1024
        // and makes it true.
        if ($composer.C($dirty & 1, ($dirty & 0x493) != 1170)) {
            ThemeProviders.provideIconTheme(a1.e_2.b(361347823, new IconContent(size, onClick, iconRes, iconSize), $composer),
                    $composer, 6);
        } else {
            $composer.w();
        }
        o2_2 scope = $composer.V();
        if (scope != null) {
            scope.d = new SizedIconWrapper(iconRes, size, iconSize, onClick, changed);
        }
    }

    /**
     * Outer box of one row: modifier gets 8 and 6 applied through e_2.g, and SyreLorContent fills
     * the box inside provideRowTheme.
     */
    public static final void renderItemRow(ClipItem item, boolean showExpand, boolean fillWidth, ou.a_2 onClick,
            ou.a_2 onDismiss, ou.a_2 onExpand, f1.g_2 modifier, s0.l_2 composer, int changed) {
        s0.p_2 $composer = composer.r(-813038288);
        // Each parameter owns two bits, the upper one when its check is true: item 4/2, showExpand
        // 32/16, fillWidth 256/128, onClick 2048/1024, onDismiss 16384/8192, onExpand
        // 131072/65536, modifier 1048576/524288.
        int $dirty = changed | ($composer.K(item) ? 4 : 2) | ($composer.d(showExpand) ? 32 : 16)
                | ($composer.d(fillWidth) ? 256 : 128) | ($composer.l(onClick) ? 2048 : 1024)
                | ($composer.l(onDismiss) ? 16384 : 8192) | ($composer.l(onExpand) ? 131072 : 65536)
                | ($composer.K(modifier) ? 1048576 : 524288);
        // 0x92493 keeps bit 1 and each parameter's lower bit. The masked value equals 599186 only
        // when every check was false and bit 1 is clear, and only then is the second argument
        // false.
        if ($composer.C($dirty & 1, (0x92493 & $dirty) != 599186)) {
            float vertical = 6;
            f1.g_2 paddedModifier = androidx.compose.foundation.layout.e_2.g(modifier, 8, vertical, 0.0F, vertical, 4);
            d2.w_2 boxMeasurePolicy = h0.g_2.d(f1.b_2.a_2.e, false);
            long keyHash = $composer.T;
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            g2_2 localMap = $composer.O();
            f1.g_2 materialized = f1.f_2.b(paddedModifier, $composer);
            f2.g_2.m.getClass();
            c0_2$a nodeConstructor = f2.g_2.a_2.b_5;
            $composer.t();
            if ($composer.S) {
                $composer.z(nodeConstructor);
            } else {
                $composer.B();
            }
            fa.b_2.b(boxMeasurePolicy, f2.g_2.a_2.f, $composer);
            fa.b_2.b(localMap, f2.g_2.a_2.e_4, $composer);
            g_2$a_2$a setCompositeKeyHash = f2.g_2.a_2.g;
            if ($composer.S || !pu.k_2.a($composer.g(), compositeKeyHash)) {
                a0.c_2.c(compositeKeyHash, $composer, compositeKeyHash, setCompositeKeyHash);
            }
            fa.b_2.b(materialized, f2.g_2.a_2.d_4, $composer);
            ThemeProviders.provideRowTheme(a1.e_2.b(1692553070,
                    new SyreLorContent(onClick, item, showExpand, fillWidth, onExpand, onDismiss), $composer), $composer, 6);
            $composer.T(true);
        } else {
            $composer.w();
        }
        o2_2 scope = $composer.V();
        if (scope != null) {
            // SyreLorWrapper repeats this call with the same seven arguments and l1_2.e(1).
            scope.d = new SyreLorWrapper(item, showExpand, fillWidth, onClick, onDismiss, onExpand, modifier, changed);
        }
    }

    /**
     * Draws the title and, when hidden, a masked copy over it. The shortened text and its mask are
     * built together and kept as one pair through E.
     */
    public static final void renderItemTitle(ClipItem item, boolean showExpand, f1.g_2 modifier, s0.l_2 composer,
            int changed) {
        s0.p_2 $composer = composer.r(-1123621430);
        // The bits are item 4/2, showExpand 32/16 and modifier 256/128. 0x93 keeps bit 1 and the
        // three lower bits, so the masked value is 146 only when all three checks were false.
        int $dirty = ($composer.K(item) ? 4 : 2) | changed | ($composer.d(showExpand) ? 32 : 16)
                | ($composer.K(modifier) ? 256 : 128);
        if ($composer.C($dirty & 1, ($dirty & 0x93) != 146)) {
            boolean itemChanged = ($dirty & 0xe) == 4;
            Object remembered = $composer.g();
            // The pair is recomputed only when item changed or g() returns the sentinel; a change
            // in showExpand alone reuses the stored pair, because only item feeds it.
            if (itemChanged || remembered == s0.l_2.a_2.a) {
                String label;
                // GIF and image items use fixed labels, and any other item uses its own text.
                if (item.isGif()) {
                    label = "GIF";
                } else if (item.isImage()) {
                    label = "Image";
                } else {
                    label = item.text;
                }
                boolean removable = item.isRemovable();
                int maxLength = 15;
                String shortened;
                // Either keep both ends around an ellipsis, or cut at the end without splitting an emoji
                truncated: {
                    // The both-ends form applies only to non-removable items with neither
                    // ellipsizeEnd nor keepPrefix set; if any one of the three is true, the end
                    // cut applies.
                    if (!removable && !item.ellipsizeEnd && !item.keepPrefix) {
                        shortened = xu.x_2.R(label).toString();
                        // Only titles over 15 characters change here: a 20-character title becomes
                        // V(6) of it, then "...", then W(6) of it, while titles of 15 or fewer
                        // characters stay as they are.
                        if (shortened.length() > 15) {
                            shortened = cr.a_2.c(xu.y_2.V(6, shortened), "...", xu.y_2.W(6, shortened));
                        }
                    } else {
                        shortened = xu.x_2.R(label).toString();
                        if (shortened.length() > 15) {
                            char charAt = shortened.charAt(15);
                            if (charAt < '\ud000' && charAt != '\u20e3') {
                                shortened = xu.y_2.V(15, shortened).concat("...");
                            } else if (androidx.emoji2.text.d_2.a().b() != 1) {
                                shortened = xu.y_2.V(15, shortened).concat("...");
                            } else {
                                CharSequence processed = androidx.emoji2.text.d_2.a().i(shortened);
                                if (processed instanceof Spanned) {
                                    int nextSpanTransition;
                                    // Walks r4.g_2 span boundaries from 0. The first boundary at
                                    // or past 15 whose stretch from start passes c moves the cut
                                    // to that boundary; with boundaries 10 and 17, chars 10 to 17
                                    // passing gives a cut at 17. With no boundary before the end,
                                    // nextSpanTransition returns the length.
                                    for (int start = 0; start < 15; start = nextSpanTransition) {
                                        Spanned spanned = (Spanned) processed;
                                        nextSpanTransition = spanned.nextSpanTransition(start, spanned.length(),
                                                r4.g_2.class);
                                        if (nextSpanTransition >= 15 && androidx.emoji2.text.d_2.a()
                                                .c(shortened.subSequence(start, nextSpanTransition))) {
                                            shortened = xu.y_2.V(nextSpanTransition, shortened).concat("...");
                                            break truncated;
                                        }
                                    }
                                    // Reached when no stretch tested reaching 15 passed c; the
                                    // text is cut at 15 as in the plain case.
                                    shortened = xu.y_2.V(15, shortened).concat("...");
                                } else {
                                    shortened = xu.y_2.V(15, shortened).concat("...");
                                }
                            }
                        }
                    }
                }
                int length = shortened.length();
                // The mask length is capped at 15: a title cut at 15 is 18 characters with "...",
                // yet it still gives 15, while a 4-character title gives 4.
                String dots = xu.s_2.p(length <= 15 ? length : maxLength, "\u2022");
                au.q_2 created = new au.q_2<>(shortened, dots);
                $composer.E(created);
                remembered = created;
            }
            au.q_2 texts = (au.q_2) remembered;
            String text = (String) texts.x;
            String masked = (String) texts.y;
            // Only non-media items are hidden, and only when showExpand is true; media titles
            // always keep their label visible.
            boolean hidden = showExpand && !item.isMedia();
            long textColor = b.a_2.b(ThemeColors.palette.chipText.value);
            d2.w_2 boxMeasurePolicy = h0.g_2.d(f1.b_2.a_2.a, false);
            long keyHash = $composer.T;
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            g2_2 localMap = $composer.O();
            f1.g_2 materialized = f1.f_2.b(modifier, $composer);
            f2.g_2.m.getClass();
            c0_2$a nodeConstructor = f2.g_2.a_2.b_5;
            $composer.t();
            if ($composer.S) {
                $composer.z(nodeConstructor);
            } else {
                $composer.B();
            }
            fa.b_2.b(boxMeasurePolicy, f2.g_2.a_2.f, $composer);
            fa.b_2.b(localMap, f2.g_2.a_2.e_4, $composer);
            g_2$a_2$a setCompositeKeyHash = f2.g_2.a_2.g;
            if ($composer.S || !pu.k_2.a($composer.g(), compositeKeyHash)) {
                a0.c_2.c(compositeKeyHash, $composer, compositeKeyHash, setCompositeKeyHash);
            }
            fa.b_2.b(materialized, f2.g_2.a_2.d_4, $composer);
            long fontSize = a3.v_2.i(14);
            s2.a0_2 fontWeight = s2.a0_2.J;
            // A hidden title still passes its text to l0_2.b, but with alpha 0, and the masked
            // string is then passed in the branch below.
            float alpha = hidden ? 0.0F : 1.0F;
            l0_2.b(text, a3.g_2.b(f1.g_2.a_2.a, alpha), textColor, fontSize, fontWeight, null, 0L, null, 0L, 2, false, 1,
                    0, null, null, $composer, 199680, 3120, 120784);
            if (hidden) {
                $composer.L(1061573523);
                long maskedFontSize = a3.v_2.i(14);
                l0_2.b(masked, androidx.compose.foundation.layout.b_2.a.b(), textColor, maskedFontSize, fontWeight, null,
                        0L, new z2.h_2(3), 0L, 0, false, 1, 0, null, null, $composer, 199680, 3072, 122320);
            } else {
                $composer.L(1057493086);
            }
            $composer.T(false);
            $composer.T(true);
        } else {
            $composer.w();
        }
        o2_2 scope = $composer.V();
        if (scope != null) {
            // TitleWrapper repeats this call with the same three arguments and l1_2.e(1).
            scope.d = new TitleWrapper(item, showExpand, modifier, changed);
        }
    }
}
