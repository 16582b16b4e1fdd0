/*
 * Runs one of four actions chosen by kind. Kind 0 turns a collection into a JSON array string, and
 * kind 1 pairs a PromotedTilesController's context with its coroutine scope. Kind 2 runs a
 * Callable and returns its result, and every other kind puts a status cell into its error state.
 * The value must have the type its kind expects, or invoke throws ClassCastException.
 */
package app.request;

import android.view.View;

import kotlin.Unit;

import app.callbacks.ContextAndScope;

import app.ui.binding.StatusItemBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.promotedtiles.PromotedTilesController;

import java.util.Collection;
import java.util.concurrent.Callable;

import org.json.JSONArray;

import kotlin.jvm.functions.Function0;

public final class DeferredTask implements Function0 {
    public final Object value;
    public final int kind;

    public DeferredTask(int kind, Object value) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1: {
                PromotedTilesController as_object = (PromotedTilesController) this.value;
                return new ContextAndScope(as_object.context, as_object.coroutineScope);
            }
            case 2: {
                try {
                    // Checked exceptions from call() are rethrown unchanged rather than wrapped,
                    // so callers see the Callable's own exception type.
                    return ((Callable) this.value).call();
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            }
            case 0: {
                Collection as_object = (Collection) this.value;
                // A null collection gives null rather than the string "null", and an empty one
                // gives "[]".
                return as_object != null ? new JSONArray(as_object).toString() : null;
            }
            default: {
                // Any kind other than 0, 1 or 2 lands here, so value is treated as a
                // StatusItemBinding whose picture failed to load: the cell is disabled and shows
                // the error icon instead of the picture.
                StatusItemBinding as_object = (StatusItemBinding) this.value;
                as_object.rootView.setEnabled(false);
                LottieAnimationView animationView = as_object.loading;
                animationView.setVisibility(View.GONE);
                // The animation is both hidden and cancelled, so it does not keep running while
                // the view is gone.
                animationView.cancelAnimation();
                as_object.errorView.setVisibility(View.VISIBLE);
                as_object.ivStatus.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
