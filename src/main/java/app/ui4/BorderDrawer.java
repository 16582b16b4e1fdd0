package app.ui4;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.TileMode;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BorderDrawer implements Function1 {

    public final float borderWidthDp;
    public final boolean isActive;
    public final long animStart;
    public final Function0 startColorProvider;
    public final Function0 endColorProvider;

    public BorderDrawer(
            float borderWidthDp,
            boolean isActive,
            long animStart,
            Function0 startColorProvider,
            Function0 endColorProvider) {
        this.borderWidthDp = borderWidthDp;
        this.isActive = isActive;
        this.animStart = animStart;
        this.startColorProvider = startColorProvider;
        this.endColorProvider = endColorProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        CacheDrawScope drawScope = (CacheDrawScope) obj;
        // Density times dp gives pixels, e.g. 2 dp at density 3 gives 6 px.
        float borderWidthPx = drawScope.getDensity() * borderWidthDp;
        // The low 32 bits of the packed size are the height's float bits.
        float height = Float.intBitsToFloat((int) (drawScope.getSize() & 0xFFFFFFFFL));

        // Packed (width, height) of each edge strip
        long gradientPoints = (long) Float.floatToRawIntBits(borderWidthPx) << 32
                | Float.floatToRawIntBits(height) & 0xFFFFFFFFL;

        // Packed (x, y) offset of the end edge strip
        long gradientPoints2 = (long) Float.floatToRawIntBits(
                        Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - borderWidthPx) << 32
                | 0xFFFFFFFFL & Float.floatToRawIntBits(0.0F);

        // Active borders use the two fixed colours; inactive ones start from animStart.
        long bgStart;
        if (isActive) {
            bgStart = Color.Companion.getTransparent();
        } else {
            bgStart = animStart;
        }
        long bgEnd;
        if (isActive) {
            bgEnd = Color.Companion.getBlack();
        } else {
            bgEnd = Color.Companion.getTransparent();
        }

        int tileMode = isActive ? 6 : 3;

        // The start strip's gradient spans x from 0 to the border width.
        Brush shader1 = Brush.Companion.horizontalGradient(
                CollectionsKt.listOf(new Color[] {new Color(bgStart), new Color(bgEnd)}), 0.0F, borderWidthPx, TileMode.Companion.getClamp());
        // The end strip reverses the colours and spans from width minus border to width, e.g. 94
        // to 100 for a 100 px area with a 6 px border.
        Brush shader2 = Brush.Companion.horizontalGradient(
                CollectionsKt.listOf(new Color[] {new Color(bgEnd), new Color(bgStart)}),
                Float.intBitsToFloat((int) (gradientPoints2 >> 32)),
                Float.intBitsToFloat((int) (drawScope.getSize() >> 32)),
                TileMode.Companion.getClamp());

        // Passed as DrawBorder's first argument, which decides which provider controls which edge.
        boolean isRtl = drawScope.getLayoutDirection() == LayoutDirection.Rtl;

        DrawBorder drawBorder = new DrawBorder(
                isRtl,
                startColorProvider,
                endColorProvider,
                shader1,
                gradientPoints,
                tileMode,
                shader2,
                gradientPoints2);

        return drawScope.onDrawWithContent(drawBorder);
    }
}
