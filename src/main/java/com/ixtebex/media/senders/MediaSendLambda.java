package com.ixtebex.media.senders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import settings.Callback;

import setup.TaskSetup;

import tasks.Block;
import tasks.Task;

/**
 * variant 0 only checks that the argument is a MediaSender.Completed. Any other variant prepares sending and
 * runs Callback(1) inside the scope.
 */
public final /* synthetic */ class MediaSendLambda implements Function1 {
    public final /* synthetic */ int variant;

    public /* synthetic */ MediaSendLambda(int variant) {
        this.variant = variant;
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                ((MediaSender.Completed) arg).getClass();
                return Unit.INSTANCE;
            default:
                Block.Scope prepareSend = (Block.Scope) arg;
                TaskSetup.prepareSend(prepareSend);
                Task.withScope(prepareSend, "", new Callback(1));
                return Unit.INSTANCE;
        }
    }
}
