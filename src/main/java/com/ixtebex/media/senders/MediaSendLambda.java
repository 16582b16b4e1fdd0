package com.ixtebex.media.senders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.format.Padding;

import kotlinx.datetime.format.DateTimeFormatBuilder;

import kotlinx.datetime.format.DateTimeFormatBuilderKt;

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
                // R8 merged kotlinx-datetime's ISO UTC offset format lambda here (MediaTaskLambda(1)
                // hands it to optional): ":" and the offset minutes, then an optional seconds section.
                DateTimeFormatBuilder.WithUtcOffset prepareSend = (DateTimeFormatBuilder.WithUtcOffset) arg;
                prepareSend.chars(":");
                prepareSend.offsetMinutesOfHour(Padding.ZERO);
                DateTimeFormatBuilderKt.optional(prepareSend, "", (DateTimeFormatBuilder.WithUtcOffset seconds) -> {
                    seconds.chars(":");
                    seconds.offsetSecondsOfMinute(Padding.ZERO);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
        }
    }
}
