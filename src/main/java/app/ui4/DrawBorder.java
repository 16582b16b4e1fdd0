package app.ui4;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.Fill;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DrawBorder implements Function1 {
    public final boolean animated;
    public final Function0 startProvider;
    public final Function0 endProvider;
    public final Brush startBrush;
    public final long startTime;
    public final int flags;
    public final Brush endBrush;
    public final long endTime;

    public DrawBorder(
            boolean animated,
            Function0 startProvider,
            Function0 endProvider,
            Brush startBrush,
            long startTime,
            int flags,
            Brush endBrush,
            long endTime) {
        this.animated = animated;
        this.startProvider = startProvider;
        this.endProvider = endProvider;
        this.startBrush = startBrush;
        this.startTime = startTime;
        this.flags = flags;
        this.endBrush = endBrush;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope drawScope = (ContentDrawScope) obj;
        // Runs before either strip is drawn.
        drawScope.drawContent();

        // In right-to-left layouts the two providers swap edges
        Function0 condition1 = this.animated ? this.startProvider : this.endProvider;
        // animated receives BorderDrawer's right-to-left flag.
        Function0 condition2 = this.animated ? this.endProvider : this.startProvider;

        // Each provider must return Boolean; a null result throws on unboxing.
        if ((Boolean) condition1.invoke()) {
            // startTime carries the packed strip size from BorderDrawer; this strip sits at offset
            // 0.
            drawScope.drawRect(this.startBrush, 0L, this.startTime, 1.0F, Fill.INSTANCE, null, this.flags);
        }

        if ((Boolean) condition2.invoke()) {
            // endTime carries the packed x offset of the end strip, e.g. width minus border with y
            // 0.
            long offset = this.endTime;
            drawScope.drawRect(this.endBrush, offset, this.startTime, 1.0F, Fill.INSTANCE, null, this.flags);
        }

        return Unit.INSTANCE;
    }
}
