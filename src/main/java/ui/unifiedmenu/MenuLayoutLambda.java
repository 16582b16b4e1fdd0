/*
 * Composes a horizontal row for the unified menu, using a row measure policy from RowPolicies. The
 * row holds optional section content, the text and a trailing footer area. Three
 * KeyboardPanel.State flags shape it. With isCompact set, hasFooter places sectionContent before
 * the text and its absence places it after. Without isCompact, sectionContent is left out.
 * showFooter chooses between a MenuCloseButtonLambda built on footerSupplier, with spacers on both
 * sides, and a single spacer built from 12.
 */
package ui.unifiedmenu;

import a1.ComposableLambda;
import a1.ComposableLambdas;

import a3.Awaiter;
import a3.Clipping;

import androidx.compose.foundation.layout.LayoutWeightElement;

import au.Unit;

import b.ColorResolver;

import com.google.android.gms.internal.mlkit_vision_digital_ink.q50;

import f1.Alignment;
import f1.Modifier;
import f1.ModifierMaterializer;

import ui.platform.ComposeUiNode;
import ui.platform.LayoutNode;

import fa.NodeUpdater;

import h0.Arrangements;
import h0.RowPolicies;
import h0.RowPolicy;
import h0.Spacers;

import i0.ArgumentErrors;

import m0.Shapes;

import m1.BasicShapes;
import m1.ColorProducer;

import n0.BasicTexts;
import n0.StepAutoSize;

import gson.internal.ApplierErrors;

import ou.Function0;
import ou.Function2;

import p2.AnnotatedString;
import p2.TextStyle;

import pu.Intrinsics;

import s0.Composer;
import s0.CompositionLocalMap;

import xk.ThemeColors;
import xk.ThemeSurface;

public final class MenuLayoutLambda implements Function2 {

    public final Function0 supplier;
    public final KeyboardPanel.State state;
    public final ComposableLambda sectionContent;
    public final AnnotatedString text;
    public final Function0 footerSupplier;

    public MenuLayoutLambda(Function0 supplier, KeyboardPanel.State state, ComposableLambda sectionContent, AnnotatedString text, Function0 footerSupplier) {
        this.supplier = supplier;
        this.state = state;
        this.sectionContent = sectionContent;
        this.text = text;
        this.footerSupplier = footerSupplier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        KeyboardPanel.State state = this.state;
        boolean isCompact = state.isCompact;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Flags passed to sectionContent at both of its call sites.
        Integer i = 6;
        // When the two low bits of the incoming flags equal 2, composer.C gets false and the else
        // branch runs only composer.w. None of the row's modifiers, text or spacers are built
        // then.
        if (composer.C(intValue & 1, (intValue & 3) != 2)) {
            Modifier.a_2 companion = Modifier.a_2.a;
            // Builds the row modifier from the companion in this order: e_2.d with 5 and 6, then
            // f_2.b, then Clipping.clip with Shapes.clipShape, then a colour resolved from the
            // theme palette's background over a rectangle. Last, it passes supplier into q50.d.
            Modifier clickableModifier = q50.d(androidx.compose.foundation.a_2.a(Clipping.clip(androidx.compose.foundation.layout.e_2.d(companion, 5,
                    6).f(androidx.compose.foundation.layout.f_2.b), Shapes.clipShape), ColorResolver.resolve(ThemeColors.instance.palette.background), BasicShapes.rectangle),
                    null, null, this.supplier, composer, 0, 63);
            // f = 12 is used twice: as the first float given to e_2.g here, and as the spacer size
            // when showFooter is false.
            float f = 12;
            Modifier contentModifier2 = androidx.compose.foundation.layout.e_2.g(clickableModifier, f, 0.0F, 0.0F, 0.0F, 14);
            RowPolicy buildContent = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignment.a_2.k, composer, 48);
            long id3 = composer.x();
            // Fold the composite key hash into an int.
            int r2 = (int) (id3 ^ id3 >>> 32);
            CompositionLocalMap a4 = composer.A();
            Modifier buildContent2 = ModifierMaterializer.materialize(contentModifier2, composer);
            LayoutNode.a linearLayout = ComposeUiNode.a_2.b_5;
            // If composer.v returns null, ApplierErrors.invalidApplier runs and the throw null
            // stops the call before any node calls.
            if (composer.v() == null) {
                ApplierErrors.invalidApplier();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.z(linearLayout);
            } else {
                composer.B();
            }
            NodeUpdater.set(buildContent, ComposeUiNode.a_2.f, composer);
            NodeUpdater.set(a4, ComposeUiNode.a_2.e_4, composer);
            ComposeUiNode.a_2.a linearLayout2 = ComposeUiNode.a_2.g;
            // r2 is passed on only when composer.m is true or composer.g does not equal r2.
            if (composer.m() || !Intrinsics.areEqual(composer.g(), r2)) {
                androidx.datastore.preferences.protobuf.e_2.c(r2, composer, r2, linearLayout2);
            }
            NodeUpdater.set(buildContent2, ComposeUiNode.a_2.d_4, composer);

            boolean hasFooter = state.hasFooter;
            ComposableLambda sectionContent = this.sectionContent;
            // Example: isCompact true and hasFooter true puts sectionContent and a size-4 spacer
            // here, before the text. isCompact true and hasFooter false skips this and adds them
            // after the text instead.
            if (isCompact && hasFooter) {
                composer.L(-2084430332);
                sectionContent.invoke(composer, i);
                Spacers.spacer(androidx.compose.foundation.layout.f_2.e(companion, 4), composer);
            } else {
                composer.L(-2087673831);
            }
            composer.D();

            if (!(1.0F > 0.0)) {
                ArgumentErrors.illegalArgument("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill false lets the text take up to the width left in the row, without
            // being forced to fill it.
            LayoutWeightElement element = new LayoutWeightElement(1.0F, false);
            float f3 = 4;
            Modifier a6 = androidx.compose.foundation.layout.e_2.e(element, 0.0F, f3, 1);

            TextStyle textStyle = new TextStyle(0L, 0L, null, null, 16744447);
            Object o2 = composer.g();
            // When composer.g returns the Composer.a_2.a marker, the shared
            // ViewState.TextColorProducer instance is handed to composer.E. Otherwise the value
            // composer.g returned is cast and used.
            if (o2 == Composer.a_2.a) {
                o2 = ViewState.TextColorProducer.instance;
                composer.E(o2);
            }
            ColorProducer autosizer = (ColorProducer) o2;
            StepAutoSize params = new StepAutoSize(Awaiter.sp(10), Awaiter.sp(16), Awaiter.em(0.1));
            BasicTexts.basicText(this.text, a6, textStyle, 2, false, 1, 0, null, autosizer, params, composer, 1794048);

            if (isCompact && !hasFooter) {
                composer.L(-2083861916);
                Spacers.spacer(androidx.compose.foundation.layout.f_2.e(companion, f3), composer);
                sectionContent.invoke(composer, i);
            } else {
                composer.L(-2087673831);
            }
            composer.D();

            // With showFooter, the close button built on footerSupplier is wrapped by
            // ThemeSurface.wrap, with a size-4 spacer on each side. Otherwise only a spacer built
            // from f follows the text.
            if (state.showFooter) {
                composer.L(-2083767025);
                Spacers.spacer(androidx.compose.foundation.layout.f_2.e(companion, f3), composer);
                ThemeSurface.wrap(ComposableLambdas.rememberLambda(852036079, new MenuCloseButtonLambda(this.footerSupplier), composer), composer, 6);
                Spacers.spacer(androidx.compose.foundation.layout.f_2.e(companion, f3), composer);
                composer.D();
            } else {
                composer.L(-2083350385);
                Spacers.spacer(androidx.compose.foundation.layout.f_2.e(companion, f), composer);
                composer.D();
            }
            composer.J();
        } else {
            composer.w();
        }
        return Unit.INSTANCE;
    }
}
