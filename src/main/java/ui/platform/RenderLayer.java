package ui.platform;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.Canvas;
import graphics.RenderTarget;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

/**
 * Positions, sizes and points cross this interface packed into single long values.
 */
public interface RenderLayer {
    void updateDisplayList(Function2<? super Canvas, ? super GraphicsLayer, Unit> drawBlock, Function0<Unit> invalidateParentLayer);

    void destroy();

    void drawInto(RenderTarget canvas);

    void invalidate();

    boolean isInside(long position);

    void setPosition(long position);

    void setShape(Shape shape, boolean clipToShape);

    void resize(long size);

    void discardDisplayList();

    long mapPoint(long pos, boolean inverse);

    float[] getUnderlyingMatrix_sQKQjiQ();


    void drawLayer(Canvas canvas, GraphicsLayer parentLayer);
}
