/*
 * A coroutine body that deletes the file whose path is each entry's key. It never suspends:
 * invokeSuspend runs the whole loop in one pass and returns Unit. If one file fails, the failure
 * goes to Crashlytics and the loop moves on to the next.
 */
package com.ixtebex.media.recents;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


import app.module.AppModule;

@DebugMetadata(c = "com.ixtebex.media.recents.StickerRecentManager$logTextStickerUsage$1", f = "StickerRecentManager.kt", l = {}, m = "invokeSuspend", v = 1)
public final class StickerFileDeleteTask extends SuspendLambda implements Function2<Object, Object, Object> {

    // The list is held by reference, handed unchanged to each copy made by create, and read only
    // when the coroutine runs.
    public final List<Map.Entry<String, FrecencyEntry>> entries;

    public StickerFileDeleteTask(List<Map.Entry<String, FrecencyEntry>> entries, Continuation<? super StickerFileDeleteTask> continuation) {
        super(2, (Continuation) continuation);
        this.entries = entries;
    }

    @Override // Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each invoke builds a fresh instance bound to the given completion and runs it at once
        // with Unit as the resumed value.
        return ((StickerFileDeleteTask) create(coroutineScope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StickerFileDeleteTask(entries, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resumed value that carries a failure is rethrown here, before any file is touched.
        ResultKt.throwOnFailure(result);
        for (Map.Entry<String, FrecencyEntry> messageEntry : entries) {
            // If its a text sticker image then delete the file
            try {
                // delete() reports a missing or undeletable file by returning false, and that
                // result is ignored, so only exceptions reach the catch.
                File imageFile = new File(messageEntry.getKey());
                //noinspection ResultOfMethodCallIgnored
                imageFile.delete();
            } catch (Exception ex) {
                AppModule.getFirebaseCrashlytics().recordException(ex);
            }
        }
        return Unit.INSTANCE;
    }
}
