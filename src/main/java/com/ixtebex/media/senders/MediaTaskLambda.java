package com.ixtebex.media.senders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import setup.TaskSetup;

import tasks.Block;
import tasks.Task;

/**
 * variant 0 only checks that the argument is a SendError. Any other variant prepares the scope and
 * runs MediaSendLambda(1) inside it.
 */
public final /* synthetic */ class MediaTaskLambda implements Function1 {
    public final /* synthetic */ int variant;

    public /* synthetic */ MediaTaskLambda(int variant) {
        this.variant = variant;
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                ((MediaSender.SendError) arg).getClass();
                return Unit.INSTANCE;
            default:
                Block.Scope prepare = (Block.Scope) arg;
                TaskSetup.prepare(prepare);
                Task.withScope(prepare, "", new MediaSendLambda(1));
                return Unit.INSTANCE;
        }
    }
}
