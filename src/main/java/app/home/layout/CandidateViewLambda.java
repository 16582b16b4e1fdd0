package app.home.layout;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.ixtebex.topview.typing.CandidateView;

/**
 * Variant 0 reports an element's vertical bounds into a state holder. Any other variant builds a
 * CandidateView from the captured factory.
 */
public final class CandidateViewLambda implements Function1 {
    public final int variant;
    public final Object captured;

    public CandidateViewLambda(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object it) {
        switch (variant) {
            case 0:
                {
                    MutableState boundsState = (MutableState) captured;
                    LayoutCoordinates coordinates = (LayoutCoordinates) it;
                    // The low 32 bits of the packed position hold the vertical offset.
                    float top = Float.intBitsToFloat((int) (LayoutCoordinatesKt.positionInRoot(coordinates) & 0xffffffffL));
                    // The bottom is top plus the height taken from the low 32 bits of the size.
                    // For example, top 100 and height 48 give bounds (100, 148).
                    boundsState.setValue(new VerticalBounds(top, (int) (0xffffffffL & coordinates.e()) + top));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function1 factory = (Function1) captured;
                    Context context = (Context) it;
                    CandidateView view = (CandidateView) factory.invoke(context);
                    od.e_2.a(view);
                    return view;
                }
        }
    }
}
