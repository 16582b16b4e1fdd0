/*
 * Function1 that uses taskType to pick one of three actions on firstArg and secondArg. They handle
 * a failed promoted-tiles page request, register a listener, or write a work spec's output. The
 * argument o is, in turn, the network failure, the effect scope, or the SQLite connection. Any
 * throwable is rethrown unchanged through sneakyThrow.
 */
package app.callbacks;

import android.content.Context;

import app.network.NetworkException;
import app.toast.KeyboardToast;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.promotedtiles.PromotedTilesController;
import com.ixtebex.promotedtiles.TilesPageRequest;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.ListenerRegistry;
import timber.log.Timber;

public final class TaskContinuation implements Function1 {
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;

    public TaskContinuation(Object firstArg, int taskType, Object secondArg) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            int taskType = this.taskType;
            Object secondArg = this.secondArg;
            Object firstArg = this.firstArg;
            switch (taskType) {
                case 0:
                    PromotedTilesController controller = (PromotedTilesController) firstArg;
                    TilesPageRequest cache = (TilesPageRequest) secondArg;
                    NetworkException exception = (NetworkException) o;
                    PromotedTilesController.logParseError(exception);
                    Timber.e(exception, "Page request failed");
                    // This is an identity check: only the request still pending on the controller
                    // is cleared and marked as failed. A failure for a superseded request is
                    // logged and otherwise ignored.
                    if (controller.pendingRequest == cache) {
                        controller.clearPendingRequest();
                        cache.onFailed(controller);
                        // Any current toast is hidden first. The failure message then shows for
                        // 3000 ms, but only when the toast's lazy view and its context both exist.
                        KeyboardToast.hide2();
                        LazyView lazyView = KeyboardToast.viewRef.get();
                        if (lazyView != null) {
                            Context context = lazyView.getContext();
                            if (context != null) {
                                String string = context.getString(R.string.tiles_load_failed);
                                KeyboardToast.showWithDuration(KeyboardToast.INSTANCE, string, 3000L);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                case 1:
                    ListenerRegistry registry = (ListenerRegistry) firstArg;
                    Function1 continuation = (Function1) secondArg;
                    DisposableEffectScope scope = (DisposableEffectScope) o;
                    // Adds the callback to the registry's listeners and returns a Registration
                    // that holds both the registry and the callback.
                    registry.listeners.add(continuation);
                    return new ListenerRegistry.Registration(registry, continuation);
                // Every taskType above 1 lands here. The Data is serialized with
                // toByteArrayInternal into the output blob of the workspec row whose id is
                // secondArg.
                default:
                    androidx.work.Data output = (androidx.work.Data) firstArg;
                    String id = (String) secondArg;
                    SQLiteConnection db = (SQLiteConnection) o;
                    SQLiteStatement stmt = db.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        stmt.bindBlob(1, androidx.work.Data.toByteArrayInternal(output));
                        stmt.bindText(2, id);
                        // A single step runs the UPDATE, and an unknown id updates no rows without
                        // raising an error. The finally block closes the statement either way.
                        stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        stmt.close();
                    }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the database or the callbacks leave unwrapped. The throw
            // keyword satisfies the compiler, since sneakyThrow itself always throws.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
