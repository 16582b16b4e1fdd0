/*
 * A coroutine body that acts on the keyboard service for the task's key without suspending. With
 * clearRecents it clears the sticker recents and calls findPack on the key. Otherwise it cancels
 * the sticker download for that key.
 */
package com.ixtebex.media.senders;

import app.events.KeyboardService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixtebex.media.senders.MediaSendTask$sendMediaAsync$2", f = "MediaSendTask.kt", l = {}, m = "invokeSuspend", v = 1)
public final class SendMediaAsyncLambda extends SuspendLambda implements Function2 {
  // Decides which of the two branches in invokeSuspend runs.
  public final boolean clearRecents;
  public final MediaSendTask task;

  public SendMediaAsyncLambda(boolean clearRecents, MediaSendTask mediaSendTask, Continuation continuation) {
    super(2, continuation);
    this.clearRecents = clearRecents;
    this.task = mediaSendTask;
  }

  @Override // Function2
  public final Object invoke(Object scope, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    return ((SendMediaAsyncLambda) create(coroutineScope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Each run gets a fresh copy, so clearRecents and task stay fixed for every coroutine started
    // from this lambda.
    return new SendMediaAsyncLambda(clearRecents, task, completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume value is rethrown here, before the keyboard service is touched.
    ResultKt.throwOnFailure(result);
    MediaSendTask mediaSendTask = task;
    String key = mediaSendTask.key;
    KeyboardService keyboardService = mediaSendTask.keyboardService;
    if (clearRecents) {
      keyboardService.stickerRecents.clearAll();
      // This runs after clearAll and its returned pack is not used here.
      keyboardService.stickerRecents.findPack(key);
    } else {
      keyboardService.stickerDownloader.cancelDownload(key);
    }
    return Unit.INSTANCE;
  }
}
