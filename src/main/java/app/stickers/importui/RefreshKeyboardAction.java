/*
 * Two-argument suspend lambda that, when run, refreshes the keyboard for the import screen's
 * sample text field. Each invoke builds a fresh copy through create and runs it straight through
 * with no suspension point, returning Unit.
 */
package app.stickers.importui;

import com.ixtebex.stickers.types.importedstickers.ImportStickerActivity;

import app.common2.ActivityUtils;
import app.ui.binding.ActivityImportStickerBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c="com.ixtebex.stickers.types.importedstickers.ImportStickerActivity$refreshKeyboard$2",
               f="ImportStickerActivity.kt",
               l={},
               m="invokeSuspend",
               v=1)
public final class RefreshKeyboardAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImportStickerActivity activity;

    public RefreshKeyboardAction(ImportStickerActivity activity, Continuation<? super RefreshKeyboardAction> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call gets a new instance, so runs stay independent. The scope argument is ignored
        // and only the completion is carried into the copy.
        return ((RefreshKeyboardAction)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The activity is passed into every copy, so each copy refreshes the same screen.
        return new RefreshKeyboardAction(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before any view is touched.
        ResultKt.throwOnFailure(result);
        ImportStickerActivity activity = this.activity;
        ActivityImportStickerBinding binding = activity.binding;
        // Without a binding, Kotlin's uninitialized-property exception is thrown and no refresh
        // happens.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            ActivityUtils.refreshKeyboard(activity, binding.etSample);
            return Unit.INSTANCE;
        }
    }
}
