/*
 * Builds the Compose screen that picks an input layout. ItemsSelector walks the entry list: a
 * title entry becomes PageTitle, and a row entry becomes a horizontal row of equal-weight cells,
 * each wrapping SelectableItem. Each cell reports its position to onItemPositioned through a
 * cached ItemPositionedLambda. SelectableItem draws a clickable rounded card with an image, a
 * label and, when selected, a SelectedIcon in the selection tint. The static spacing and shape
 * constants are shared by all four composables. Each composable stores a restart lambda built from
 * its own arguments and original $changed.
 */
package app.home.layout;

import android.content.Context;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.semantics.AppendedSemanticsElement;

import au.h0_2;

import com.clusterdev.hindikeyboard.R;
import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import d0.d1_2;

import f2.c0_2$a;
import f2.g_2$a_2$a;
import f2.g_2$a_2$b;
import f2.g_2$a_2$c;
import f2.g_2$a_2$d;

import h0.a1_2;
import h0.c1_2;
import h0.h1_2;

import java.util.concurrent.atomic.AtomicInteger;

import m1.a0_2;
import m1.b1_2;

import m2.t_2;

import p2.s1_2;

import q0.c0_2;
import q0.d0_2;
import q0.l0_2;

import s0.c4_2;
import s0.g2_2;
import s0.o2_2;

public final class HomeInputLayoutKt {
    public static final float contentSpacing;
    public static final float iconPadding;
    public static final float innerSpacing;
    public static final m0.e_2 smallShape;
    public static final float smallSpacing;
    public static final m0.e_2 tinyShape;
    public static final float tinySpacing;
    public static final float titlePaddingTop;
    public static final float topSpacing;

    static {
        contentSpacing = 16;
        smallSpacing = 12;
        tinySpacing = 8;
        smallShape = m0.f_2.a(smallSpacing);
        tinyShape = m0.f_2.a(tinySpacing);
        iconPadding = 20;
        titlePaddingTop = 24;
        topSpacing = contentSpacing;
        innerSpacing = smallSpacing;
    }

    /**
     * Lays out every entry in one column spaced by smallSpacing, and stretches each row's cells to
     * equal width. The list's bottom padding depends on expandedState. Each item's position goes
     * to onItemPositioned, while onSelect and the selected flag go to SelectableItem.
     */
    public static final void ItemsSelector(HomeInputLayoutViewModel.Item selectedItem,
            ou.l_2<? super HomeInputLayoutViewModel.Item, h0_2> onSelect, c4_2<Boolean> expandedState,
            av.b_2<? extends HomeInputLayoutViewModel.Entry> items,
            ou.p_2<? super HomeInputLayoutViewModel.Item, ? super VerticalBounds, h0_2> onItemPositioned,
            s0.l_2 $composer, int $changed) {
        s0.p_2 composer = $composer.r(-1743370223);
        // Each parameter adds one of two values to its own bit slot: 4 or 2 for selectedItem, 32
        // or 16 for onSelect, 256 or 128 for expandedState, 2048 or 1024 for items, and 16384 or
        // 8192 for onItemPositioned.
        int dirty = $changed | (composer.K(selectedItem) ? 4 : 2) | (composer.l(onSelect) ? 32 : 16)
                | (composer.K(expandedState) ? 256 : 128) | (composer.K(items) ? 2048 : 1024)
                | (composer.l(onItemPositioned) ? 16384 : 8192);
        // When every check reports no change, the masked bits equal 2+16+128+1024+8192 = 9362 and
        // the second argument is false; any changed parameter, or bit 0, makes it true.
        if (composer.C(dirty & 1, (dirty & 0x2493) != 9362)) {
            long selectedTint = k2.a_2.a(R.color.easy_config_v6_green_text, composer);
            float bottomPadding;
            // When expanded, the padding is the try-typing field height plus its shadow padding
            // from resources; otherwise it is contentSpacing (16).
            if (expandedState.getValue().booleanValue()) {
                composer.L(-1997407180);
                // Leave room below the list for the try-typing field and its shadow.
                float fieldHeight = k2.d_2.a(R.dimen.home_input_layout_selector_try_typing_field_height, composer);
                bottomPadding = k2.d_2.a(R.dimen.home_input_layout_selector_try_typing_field_shadow_padding, composer)
                        + fieldHeight;
                composer.T(false);
            } else {
                composer.L(-1997372336);
                composer.T(false);
                bottomPadding = contentSpacing;
            }
            f1.g_2.a_2 modifier = f1.g_2.a_2.a;
            f1.g_2 columnModifier = androidx.compose.foundation.layout.e_2.g(
                    androidx.compose.foundation.layout.f_2.b(modifier, 1.0F), 0.0F, 0.0F, 0.0F, bottomPadding, 7);
            float spacing = smallSpacing;
            h0.n_2 columnPolicy = h0.l_2.a(h0.b_2.g(spacing), f1.b_2.a_2.m, composer, 6);
            long columnKey = composer.T;
            // Folds the 64-bit composer.T into an int by XOR-ing its high 32 bits into its low 32
            // bits.
            int columnKeyHash = (int) (columnKey ^ columnKey >>> 32);
            g2_2 columnLocals = composer.O();
            f1.g_2 columnMaterialized = f1.f_2.b(columnModifier, composer);
            f2.g_2.m.getClass();
            c0_2$a columnFactory = f2.g_2.a_2.b_5;
            composer.t();
            if (composer.S) {
                composer.z(columnFactory);
            } else {
                composer.B();
            }
            fa.b_2.b(columnPolicy, f2.g_2.a_2.f, composer);
            fa.b_2.b(columnLocals, f2.g_2.a_2.e_4, composer);
            g_2$a_2$a columnSetKeyHash = f2.g_2.a_2.g;
            // The key hash is written again when composer.S is set or the stored value differs
            // from columnKeyHash.
            if (composer.S || !pu.k_2.a(composer.g(), columnKeyHash)) {
                a0.c_2.c(columnKeyHash, composer, columnKeyHash, columnSetKeyHash);
            }
            fa.b_2.b(columnMaterialized, f2.g_2.a_2.d_4, composer);
            composer.L(-765621057);
            // The entries are read by index, so items must allow get(i) for every i below size().
            int size = items.size();
            for (int entryIndex = 0; entryIndex < size; entryIndex++) {
                HomeInputLayoutViewModel.Entry entry = items.get(entryIndex);
                if (pu.k_2.a(entry, HomeInputLayoutViewModel.Entry.Title.INSTANCE)) {
                    composer.L(1805156133);
                    PageTitle(0, composer);
                    composer.T(false);
                } else {
                    // An entry that is neither the title nor a row leaves the method here, after
                    // au.l_2.a(), so the lines after the loop do not run for it.
                    if (!(entry instanceof HomeInputLayoutViewModel.Entry.Row)) {
                        composer.L(1805155254);
                        composer.T(false);
                        au.l_2.a();
                        return;
                    }
                    composer.L(1805158535);
                    f1.g_2 rowModifier = androidx.compose.foundation.layout.f_2.b(modifier, 1.0F);
                    c1_2 rowPolicy = a1_2.a(h0.b_2.g(spacing), f1.b_2.a_2.j, composer, 6);
                    long rowKey = composer.T;
                    int rowKeyHash = (int) (rowKey ^ rowKey >>> 32);
                    g2_2 rowLocals = composer.O();
                    f1.g_2 rowMaterialized = f1.f_2.b(rowModifier, composer);
                    f2.g_2.m.getClass();
                    c0_2$a rowFactory = f2.g_2.a_2.b_5;
                    composer.t();
                    if (composer.S) {
                        composer.z(rowFactory);
                    } else {
                        composer.B();
                    }
                    fa.b_2.b(rowPolicy, f2.g_2.a_2.f, composer);
                    fa.b_2.b(rowLocals, f2.g_2.a_2.e_4, composer);
                    g_2$a_2$a rowSetKeyHash = f2.g_2.a_2.g;
                    if (composer.S || !pu.k_2.a(composer.g(), rowKeyHash)) {
                        a0.c_2.c(rowKeyHash, composer, rowKeyHash, rowSetKeyHash);
                    }
                    fa.b_2.b(rowMaterialized, f2.g_2.a_2.d_4, composer);
                    composer.L(330028375);
                    // Each row opens a nested row container spaced by the same smallSpacing as the
                    // column, so horizontal and vertical gaps match.
                    av.b_2<HomeInputLayoutViewModel.Item> rowItems = ((HomeInputLayoutViewModel.Entry.Row) entry).items;
                    int rowSize = rowItems.size();
                    for (int itemIndex = 0; itemIndex < rowSize; itemIndex++) {
                        HomeInputLayoutViewModel.Item item = rowItems.get(itemIndex);
                        f1.g_2 weightModifier = a0.c_2.e();
                        // The callback is rebuilt if onItemPositioned's slot holds 16384 (marked
                        // changed at the top of the method) or if item differs from the stored
                        // value. Otherwise the earlier ItemPositionedLambda is reused.
                        boolean invalid = (dirty & 0xe000) == 16384 | composer.K(item);
                        Object cached = composer.g();
                        if (invalid || cached == s0.l_2.a_2.a) {
                            cached = new ItemPositionedLambda(onItemPositioned, item);
                            composer.E(cached);
                        }
                        // Attaches the cell's position callback to the same weighted modifier the
                        // filler cells use. This lets the cell report its bounds for its item.
                        f1.g_2 boxModifier = androidx.compose.ui.layout.r_2.a(weightModifier, (ou.l_2) cached);
                        d2.w_2 boxPolicy = h0.g_2.d(f1.b_2.a_2.a, false);
                        long boxKey = composer.T;
                        int boxKeyHash = (int) (boxKey ^ boxKey >>> 32);
                        g2_2 boxLocals = composer.O();
                        f1.g_2 boxMaterialized = f1.f_2.b(boxModifier, composer);
                        f2.g_2.m.getClass();
                        c0_2$a boxFactory = f2.g_2.a_2.b_5;
                        composer.t();
                        if (composer.S) {
                            composer.z(boxFactory);
                        } else {
                            composer.B();
                        }
                        fa.b_2.b(boxPolicy, f2.g_2.a_2.f, composer);
                        fa.b_2.b(boxLocals, f2.g_2.a_2.e_4, composer);
                        g_2$a_2$a boxSetKeyHash = f2.g_2.a_2.g;
                        if (composer.S || !pu.k_2.a(composer.g(), boxKeyHash)) {
                            a0.c_2.c(boxKeyHash, composer, boxKeyHash, boxSetKeyHash);
                        }
                        fa.b_2.b(boxMaterialized, f2.g_2.a_2.d_4, composer);
                        // dirty & 0x70 passes only onSelect's bits (16 or 32) on unchanged,
                        // because onSelect is the second parameter of SelectableItem too. The
                        // selected flag compares this item with selectedItem.
                        SelectableItem(item, onSelect, pu.k_2.a(selectedItem, item), selectedTint, composer, dirty & 0x70);
                        composer.T(true);
                    }
                    composer.T(false);
                    composer.L(330043598);
                    // Fill the remaining slots so every row holds two equally wide cells.
                    int emptySlots = 2 - rowItems.size();
                    // For a one-item row emptySlots is 1, so one filler with the same a0.c_2.e()
                    // modifier is added; a two-item row gets none, and a larger row gives a
                    // negative count and no filler.
                    for (int slot = 0; slot < emptySlots; slot++) {
                        h1_2.a(a0.c_2.e(), composer);
                    }
                    composer.T(false);
                    composer.T(true);
                    composer.T(false);
                }
            }
            composer.T(false);
            composer.T(true);
        } else {
            composer.w();
        }
        o2_2 scope = composer.V();
        if (scope != null) {
            // The restart lambda keeps the caller's original $changed, not dirty, so a rerun
            // recomputes the bits from scratch.
            scope.d = new ItemsSelectorRestartLambda(selectedItem, onSelect, expandedState, items, onItemPositioned, $changed);
        }
    }

    /**
     * Draws one card: a clipped, white-backed clickable column with the item's image, then a row
     * with its label and a fixed-size trailing box. Selection changes the background tint, border,
     * label color and weight, and shows the check icon.
     */
    public static final void SelectableItem(HomeInputLayoutViewModel.Item selectableItem,
            ou.l_2<? super HomeInputLayoutViewModel.Item, h0_2> onSelect, boolean selected, long selectedTint,
            s0.l_2 $composer, int $changed) {
        s0.p_2 composer = $composer.r(-1564183916);
        // Slots are 4/2 for selectableItem, 32/16 for onSelect, 256/128 for selected and 2048/1024
        // for selectedTint; when all are unchanged they sum to 2+16+128+1024 = 1170, which the
        // mask test below compares against.
        int dirty = $changed | (composer.K(selectableItem) ? 4 : 2) | (composer.l(onSelect) ? 32 : 16)
                | (composer.d(selected) ? 256 : 128) | (composer.j(selectedTint) ? 2048 : 1024);
        if (composer.C(dirty & 1, (dirty & 0x493) != 1170)) {
            // The label is resolved from the Context read from the composition, so it follows that
            // Context's resources.
            String label = selectableItem.getLabel((Context) composer.n(androidx.compose.ui.platform.d_2.b_5));
            long backgroundTint = k2.a_2.a(R.color.home_input_layout_selected_tint, composer);
            // The semantics lambda is rebuilt when selected's slot holds 256 (changed) or when the
            // label differs, so a new label or selection state is reflected in the semantics.
            boolean semanticsInvalid = (dirty & 0x380) == 256 | composer.K(label);
            Object semanticsCached = composer.g();
            Object empty = s0.l_2.a_2.a;
            if (semanticsInvalid || semanticsCached == empty) {
                semanticsCached = new ItemSemanticsLambda(selected, label);
                composer.E(semanticsCached);
            }
            ou.l_2 semantics = (ou.l_2) semanticsCached;
            AtomicInteger lastSemanticsId = t_2.a;
            AppendedSemanticsElement element = new AppendedSemanticsElement(semantics, true);
            m0.e_2 shape = smallShape;
            f1.g_2 baseModifier = androidx.compose.foundation.a_2.a(a3.n_2.a(element, shape), a0_2.c, shape);
            f1.g_2.a_2 modifier = f1.g_2.a_2.a;
            f1.g_2 selectionModifier;
            // A selected card adds a backgroundTint fill and a 2-wide border in selectedTint, both
            // using smallShape. An unselected card adds the empty modifier, so only the base
            // background shows.
            if (selected) {
                f1.g_2 tinted = androidx.compose.foundation.a_2.a(modifier, backgroundTint, shape);
                b1_2 borderBrush = new b1_2(selectedTint);
                selectionModifier = tinted.f(new BorderModifierNodeElement(2, borderBrush, shape));
            } else {
                selectionModifier = modifier;
            }
            f1.g_2 combinedModifier = baseModifier.f(selectionModifier);
            d0_2 ripple = c0_2.a(0.0F, 3, k2.a_2.a(R.color.home_input_layout_ripple, composer), false);
            // The click lambda is rebuilt when onSelect's slot holds 32 or selectableItem's slot
            // holds 4, meaning either one was marked changed.
            int clickInvalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
            Object clickCached = composer.g();
            if (clickInvalid != 0 || clickCached == empty) {
                clickCached = new ItemClickLambda(onSelect, selectableItem);
                composer.E(clickCached);
            }
            f1.g_2 clickableModifier = q50.e(combinedModifier, ripple, (ou.a_2) clickCached, composer);
            float padding = tinySpacing;
            // Pads the column by tinySpacing (8) on the start, top and end, with no bottom
            // padding; the bottom gap comes from the label row's own vertical padding.
            f1.g_2 columnModifier = androidx.compose.foundation.layout.e_2.g(clickableModifier, padding, padding, padding,
                    0.0F, 8);
            h0.n_2 columnPolicy = h0.l_2.a(h0.b_2.b, f1.b_2.a_2.m, composer, 0);
            long columnKey = composer.T;
            int columnKeyHash = (int) (columnKey ^ columnKey >>> 32);
            g2_2 columnLocals = composer.O();
            f1.g_2 columnMaterialized = f1.f_2.b(columnModifier, composer);
            f2.g_2.m.getClass();
            c0_2$a nodeFactory = f2.g_2.a_2.b_5;
            composer.t();
            if (composer.S) {
                composer.z(nodeFactory);
            } else {
                composer.B();
            }
            g_2$a_2$b setMeasurePolicy = f2.g_2.a_2.f;
            fa.b_2.b(columnPolicy, setMeasurePolicy, composer);
            g_2$a_2$d setLocals = f2.g_2.a_2.e_4;
            fa.b_2.b(columnLocals, setLocals, composer);
            g_2$a_2$a setKeyHash = f2.g_2.a_2.g;
            if (composer.S || !pu.k_2.a(composer.g(), columnKeyHash)) {
                a0.c_2.c(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            g_2$a_2$c setModifier = f2.g_2.a_2.d_4;
            fa.b_2.b(columnMaterialized, setModifier, composer);
            // The image fills the card's width and is clipped to tinyShape, a smaller corner than
            // the card's smallShape.
            f1.g_2 imageModifier = a3.n_2.a(androidx.compose.foundation.layout.f_2.b(modifier, 1.0F), tinyShape);
            d1_2.a(k2.c_2.a(selectableItem.getIconRes(), composer), null, imageModifier, null, d2.f_2.a_2.b, 0.0F, null,
                    composer, 25008, 104);
            float verticalPadding;
            // The label row gets a horizontal padding of 2 and top and bottom padding of
            // innerSpacing (12); the assignment inside the call reuses that value for the bottom.
            f1.g_2 rowModifier = androidx.compose.foundation.layout.e_2.g(
                    androidx.compose.foundation.layout.f_2.b(modifier, 1.0F), 2, verticalPadding = innerSpacing, 0.0F,
                    verticalPadding, 4);
            f1.c_2.b_2 verticalAlignment = f1.b_2.a_2.k;
            c1_2 rowPolicy = a1_2.a(h0.b_2.a, verticalAlignment, composer, 48);
            long rowKey = composer.T;
            int rowKeyHash = (int) (rowKey ^ rowKey >>> 32);
            g2_2 rowLocals = composer.O();
            f1.g_2 rowMaterialized = f1.f_2.b(rowModifier, composer);
            composer.t();
            if (composer.S) {
                composer.z(nodeFactory);
            } else {
                composer.B();
            }
            fa.b_2.b(rowPolicy, setMeasurePolicy, composer);
            fa.b_2.b(rowLocals, setLocals, composer);
            if (composer.S || !pu.k_2.a(composer.g(), rowKeyHash)) {
                a0.c_2.c(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            fa.b_2.b(rowMaterialized, setModifier, composer);
            if (!(1.0F > 0.0)) {
                i0.a_2.a("invalid weight; must be greater than zero");
            }
            // The label takes weight 1 and fills the width left by the trailing box. Its color is
            // selectedTint when selected and a0_2.b_5 otherwise, and its weight switches between
            // s2.a0_2.J and s2.a0_2.H.
            l0_2.b(label, new LayoutWeightElement(1.0F, true), 0L, a3.v_2.i(14), null, null, 0L, null, 0L, 2, false, 1,
                    0, null, new s1_2(selected ? selectedTint : a0_2.b_5, 0L, selected ? s2.a0_2.J : s2.a0_2.H, null,
                            16777210),
                    composer, 3072, 3120, 55284);
            // The trailing box is always emitted at iconPadding (20), even when empty, so the
            // label's width stays the same whether or not the item is selected.
            f1.g_2 iconBoxModifier = androidx.compose.foundation.layout.f_2.d(modifier, iconPadding);
            d2.w_2 iconBoxPolicy = h0.g_2.d(f1.b_2.a_2.a, false);
            long iconBoxKey = composer.T;
            int iconBoxKeyHash = (int) (iconBoxKey ^ iconBoxKey >>> 32);
            g2_2 iconBoxLocals = composer.O();
            f1.g_2 iconBoxMaterialized = f1.f_2.b(iconBoxModifier, composer);
            composer.t();
            if (composer.S) {
                composer.z(nodeFactory);
            } else {
                composer.B();
            }
            fa.b_2.b(iconBoxPolicy, setMeasurePolicy, composer);
            fa.b_2.b(iconBoxLocals, setLocals, composer);
            if (composer.S || !pu.k_2.a(composer.g(), iconBoxKeyHash)) {
                a0.c_2.c(iconBoxKeyHash, composer, iconBoxKeyHash, setKeyHash);
            }
            fa.b_2.b(iconBoxMaterialized, setModifier, composer);
            // Both branches call composer.L with different keys and meet at the single T(false)
            // below. Only the selected branch adds the icon.
            if (selected) {
                composer.L(-1422751099);
                // dirty >> 9 & 0xe moves selectedTint's bits into SelectedIcon's first slot: 2048
                // becomes 4 and 1024 becomes 2.
                SelectedIcon(selectedTint, composer, dirty >> 9 & 0xe);
            } else {
                composer.L(-1428731154);
            }
            composer.T(false);
            composer.T(true);
            composer.T(true);
            composer.T(true);
        } else {
            composer.w();
        }
        o2_2 scope = composer.V();
        if (scope != null) {
            scope.d = new SelectableItemRestartLambda(selectableItem, onSelect, selected, selectedTint, $changed);
        }
    }

    /**
     * Shows the page title string at size 20 in a0_2.b_5 with weight s2.a0_2.J. It is padded by
     * titlePaddingTop (24) above and topSpacing (16) below.
     */
    public static final void PageTitle(int $changed, s0.l_2 $composer) {
        s0.p_2 composer = $composer.r(-1924669846);
        // The only argument is $changed itself, so any nonzero value makes the second argument
        // true.
        if (composer.C($changed & 1, $changed != 0)) {
            float bottomPadding = topSpacing;
            f1.g_2 titleModifier = androidx.compose.foundation.layout.e_2.g(f1.g_2.a_2.a, 0.0F, titlePaddingTop, 0.0F,
                    bottomPadding, 5);
            l0_2.b(k2.g_2.d(R.string.home_input_layout_page_title, composer), titleModifier, 0L, a3.v_2.i(20), null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, new s1_2(a0_2.b_5, 0L, s2.a0_2.J, null, 16777210),
                    composer, 3120, 1572864, 65524);
        } else {
            composer.w();
        }
        o2_2 scope = composer.V();
        if (scope != null) {
            scope.d = new PageTitleRestartLambda();
        }
    }

    /**
     * Draws a circle of size iconPadding (20) filled with selectedTint. Inside it sits the
     * selected drawable at size 12, tinted a0_2.c.
     */
    public static final void SelectedIcon(long selectedTint, s0.l_2 $composer, int $changed) {
        s0.p_2 composer = $composer.r(-2111322403);
        int dirty;
        // The tint is checked only when the caller left bits 6 empty. SelectableItem always passes
        // 2 or 4 there, so for that caller the check is skipped and the caller's bits are used as
        // they are.
        if (($changed & 6) == 0) {
            dirty = (composer.j(selectedTint) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        // (dirty & 3) equals 2 only when the tint slot reports unchanged and bit 0 is clear.
        if (composer.C(dirty & 1, (dirty & 3) != 2)) {
            float size = iconPadding;
            f1.g_2.a_2 modifier = f1.g_2.a_2.a;
            f1.g_2 circleModifier = androidx.compose.foundation.a_2.a(
                    androidx.compose.foundation.layout.f_2.d(modifier, size), selectedTint, m0.f_2.a);
            d2.w_2 boxPolicy = h0.g_2.d(f1.b_2.a_2.e, false);
            long boxKey = composer.T;
            int boxKeyHash = (int) (boxKey ^ boxKey >>> 32);
            g2_2 boxLocals = composer.O();
            f1.g_2 boxMaterialized = f1.f_2.b(circleModifier, composer);
            f2.g_2.m.getClass();
            c0_2$a nodeFactory = f2.g_2.a_2.b_5;
            composer.t();
            if (composer.S) {
                composer.z(nodeFactory);
            } else {
                composer.B();
            }
            fa.b_2.b(boxPolicy, f2.g_2.a_2.f, composer);
            fa.b_2.b(boxLocals, f2.g_2.a_2.e_4, composer);
            g_2$a_2$a setKeyHash = f2.g_2.a_2.g;
            if (composer.S || !pu.k_2.a(composer.g(), boxKeyHash)) {
                a0.c_2.c(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            fa.b_2.b(boxMaterialized, f2.g_2.a_2.d_4, composer);
            f1.g_2 iconModifier = androidx.compose.foundation.layout.f_2.d(modifier, 12);
            r1.b_2 icon = k2.c_2.a(R.drawable.ic_home_input_layout_selected, composer);
            long iconTint = a0_2.c;
            d1_2.a(icon, null, iconModifier, null, null, 0.0F, new m1.q_2(iconTint, 5), composer, 1573296, 56);
            composer.T(true);
        } else {
            composer.w();
        }
        o2_2 scope = composer.V();
        if (scope != null) {
            scope.d = new SelectedIconRestartLambda(selectedTint, $changed);
        }
    }
}
