/*
 * Composes the home tab bar: a box whose modifier carries a callback built from the
 * app_page_background color, holding a row of three OptionCards labelled Layouts, Themes and
 * Settings. selectedIndex picks the highlighted card (0, 1 or 2), and null or any other value
 * highlights none. Every card's click callback wraps the same onTabSelected. Each layout node is
 * started, then given its measure policy, locals, key hash and modifier in that order, and its
 * children are emitted after that.
 */
package app.keyboard.actions;

import au.Unit;

import d2.MeasurePolicy;

import ui.platform.ComposeUiNode;
import ui.platform.LayoutNode;

import h0.RowLayout;
import h0.RowMeasurePolicy;

import gson.internal.ComposeErrors;

import ou.Function0;
import ou.Function1;
import ou.Function3;

import pu.Intrinsics;

import s0.Composer;
import s0.CompositionLocalMap;

public final class HomeTabsContent implements Function3 {
    /**
     * May be null. The comparisons below check for null before unboxing, so null leaves every card
     * unselected.
     */
    public final Integer $selectedIndex;
    /**
     * Shared by the three click callbacks, so a new function here leads to all three being
     * rebuilt.
     */
    public final Function1 $onTabSelected;

    public HomeTabsContent(Integer selectedIndex, Function1 onTabSelected) {
        this.$selectedIndex = selectedIndex;
        this.$onTabSelected = onTabSelected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        long background = k2.ColorResources.colorResource(com.clusterdev.hindikeyboard.R.color.app_page_background, composer);
        f1.Modifier.Companion modifierCompanion = f1.Modifier.Companion.a;
        f1.Modifier barModifier = androidx.compose.foundation.layout.f_2.c(androidx.compose.foundation.layout.f_2.b(modifierCompanion, 1.0F), 74);
        boolean backgroundChanged = composer.j(background);
        Object drawBackground = composer.g();
        Object empty = Composer.Companion.a;
        // The drawBackground object is built again only when backgroundChanged is true or the
        // prior value equals empty, so the modifier gets the same instance while the color stays
        // the same.
        if (backgroundChanged || drawBackground == empty) {
            drawBackground = new OffsetSetter(background);
            composer.E(drawBackground);
        }
        f1.Modifier boxModifier = androidx.compose.ui.draw.a_2.a(barModifier, (Function1) drawBackground);
        MeasurePolicy boxPolicy = h0.BoxLayout.measurePolicy(f1.Alignment.Companion.e, false);
        long boxKey = composer.x();
        // Folds the 64-bit key into an int by XORing its high and low halves, as Long.hashCode
        // does. For 0x0000000100000002 that gives 1 ^ 2 = 3.
        int boxKeyHash = (int) (boxKey ^ boxKey >>> 32);
        CompositionLocalMap boxLocals = composer.A();
        f1.Modifier boxMaterialized = f1.ComposedModifiers.materialize(boxModifier, composer);
        LayoutNode.Factory factory = ComposeUiNode.Companion.b_5;
        // If v() returns null, invalidApplier runs, and throw null raises a NullPointerException
        // should it return, so no node is started in that case.
        if (composer.v() == null) {
            ComposeErrors.invalidApplier();
            throw null;
        }
        composer.t();
        if (composer.m()) {
            composer.z(factory);
        } else {
            composer.B();
        }
        ComposeUiNode.Companion.MeasurePolicySetter setMeasurePolicy = ComposeUiNode.Companion.f;
        // The box node is set up in the order measure policy, locals, key hash, modifier. The row
        // node below repeats the same order with its own values.
        fa.NodeUpdater.set(boxPolicy, setMeasurePolicy, composer);
        ComposeUiNode.Companion.LocalMapSetter setLocalMap = ComposeUiNode.Companion.e_4;
        fa.NodeUpdater.set(boxLocals, setLocalMap, composer);
        ComposeUiNode.Companion.KeyHashSetter setKeyHash = ComposeUiNode.Companion.g;
        // The key hash is written only when m() is true or the stored value differs from
        // boxKeyHash, so an unchanged hash is not written again.
        if (composer.m() || !Intrinsics.a(composer.g(), boxKeyHash)) {
            androidx.datastore.preferences.protobuf.e_2.c(boxKeyHash, composer, boxKeyHash, setKeyHash);
        }
        ComposeUiNode.Companion.ModifierSetter setModifier = ComposeUiNode.Companion.d_4;
        fa.NodeUpdater.set(boxMaterialized, setModifier, composer);
        f1.Modifier rowModifier = androidx.compose.foundation.layout.f_2.b(modifierCompanion, 1.0F);
        RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(h0.Arrangement.f, f1.Alignment.Companion.j, composer, 6);
        long rowKey = composer.x();
        int rowKeyHash = (int) (rowKey ^ rowKey >>> 32);
        CompositionLocalMap rowLocals = composer.A();
        f1.Modifier rowMaterialized = f1.ComposedModifiers.materialize(rowModifier, composer);
        if (composer.v() == null) {
            ComposeErrors.invalidApplier();
            throw null;
        }
        composer.t();
        if (composer.m()) {
            composer.z(factory);
        } else {
            composer.B();
        }
        fa.NodeUpdater.set(rowPolicy, setMeasurePolicy, composer);
        fa.NodeUpdater.set(rowLocals, setLocalMap, composer);
        if (composer.m() || !Intrinsics.a(composer.g(), rowKeyHash)) {
            androidx.datastore.preferences.protobuf.e_2.c(rowKeyHash, composer, rowKeyHash, setKeyHash);
        }
        fa.NodeUpdater.set(rowMaterialized, setModifier, composer);
        Integer selectedIndex = this.$selectedIndex;
        // Worked example: selectedIndex 1 gives false here, true for Themes and false for
        // Settings. Values 3 or null give false for all three cards.
        boolean layoutsSelected = selectedIndex != null && selectedIndex.intValue() == 0;
        Function1 onTabSelected = this.$onTabSelected;
        // Each card asks about onTabSelected separately and stores its own callback, so the three
        // callbacks are distinct objects built from the same function.
        boolean layoutsCallbackChanged = composer.K(onTabSelected);
        Object onLayoutsClick = composer.g();
        if (layoutsCallbackChanged || onLayoutsClick == empty) {
            onLayoutsClick = new keyboard.listeners.SelectCallback(1, onTabSelected);
            composer.E(onLayoutsClick);
        }
        // 390 reaches OptionCard as its changed argument, where it is ORed into that function's
        // flags.
        OptionCardKt.OptionCard(com.clusterdev.hindikeyboard.R.drawable.ic_home_v3, "Layouts", (Function0) onLayoutsClick, null, layoutsSelected, composer, 390);
        boolean themesSelected = selectedIndex != null && selectedIndex.intValue() == 1;
        boolean themesCallbackChanged = composer.K(onTabSelected);
        Object onThemesClick = composer.g();
        if (themesCallbackChanged || onThemesClick == empty) {
            onThemesClick = new ThemesTabAction(0, onTabSelected);
            composer.E(onThemesClick);
        }
        OptionCardKt.OptionCard(com.clusterdev.hindikeyboard.R.drawable.ic_themes, "Themes", (Function0) onThemesClick, null, themesSelected, composer, 390);
        boolean settingsSelected = selectedIndex != null && selectedIndex.intValue() == 2;
        boolean settingsCallbackChanged = composer.K(onTabSelected);
        Object onSettingsClick = composer.g();
        if (settingsCallbackChanged || onSettingsClick == empty) {
            onSettingsClick = new SettingsTabAction(0, onTabSelected);
            composer.E(onSettingsClick);
        }
        OptionCardKt.OptionCard(com.clusterdev.hindikeyboard.R.drawable.ic_settings_v3, "Settings", (Function0) onSettingsClick, null, settingsSelected, composer, 390);
        composer.J();
        composer.J();
        return Unit.INSTANCE;
    }
}
