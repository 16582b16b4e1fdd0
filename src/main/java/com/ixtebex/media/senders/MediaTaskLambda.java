package com.ixtebex.media.senders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.format.Padding;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.DateTimeFormatBuilderKt;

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
                // R8 merged kotlinx-datetime's ISO UTC offset format lambda here (FontCallbacks hands
                // it to optional("Z")): the offset hours, then an optional minutes section.
                DateTimeFormatBuilder.WithUtcOffset prepare = (DateTimeFormatBuilder.WithUtcOffset) arg;
                prepare.offsetHours(Padding.ZERO);
                DateTimeFormatBuilderKt.optional(prepare, "", new MediaSendLambda(1));
                return Unit.INSTANCE;
        }
    }
}
