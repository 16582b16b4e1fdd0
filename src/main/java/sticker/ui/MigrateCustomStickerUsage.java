/*
 * A Kotlin suspend lambda in compiled form that records whether any custom stickers exist by
 * writing a boolean custom_sticker_usage preference.
 */
package sticker.ui;

import android.content.Context;
import com.ixtebex.settings.SettingsStore;
import app.callbacks.ViewInflater;
import app.stickers.custom.CustomStickerStore;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
	c = "com.ixtebex.stickers.common.StickerScreenViewModel$Companion$migrateCustomStickerUsage$1",
	f = "StickerScreenViewModel.kt",
	l = {},
	m = "invokeSuspend",
	v = 1
)
public final class MigrateCustomStickerUsage extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Context context;

	public MigrateCustomStickerUsage(Context context, Continuation<? super MigrateCustomStickerUsage> completion) {
		super(2, (Continuation) completion);
		this.context = context;
	}

	@Override
	public final Object invoke(Object value, Object continuation) {
		// Each call builds a fresh instance through create, bound to the same context, and runs
		// its body at once with Unit as the result.
		return ((MigrateCustomStickerUsage) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		Continuation created = new MigrateCustomStickerUsage(context, completion);
		return created;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure, before any work is done.
		ResultKt.throwOnFailure(result);
		// The body never suspends, so it finishes in one call; an empty list stores false and any
		// sticker stores true, overwriting the flag on every run.
		if (CustomStickerStore.listStickers(context).isEmpty()) {
			ViewInflater.savePreference(SettingsStore.instance.prefs, "custom_sticker_usage", false);
		} else {
			ViewInflater.savePreference(SettingsStore.instance.prefs, "custom_sticker_usage", true);
		}

		return Unit.INSTANCE;
	}
}
