/*
 * A Function1 whose behaviour depends on variant. Variant 0 unboxes an Integer argument and
 * returns Unit, and any other value turns a [Boolean, SettingRef] list into a SettingChangedEvent.
 */
package com.ixtebex.media.senders;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.settings.SettingChangedEvent;
import settings.SettingRef;

public final /* synthetic */ class PairMapperLambda implements Function1 {
    public final /* synthetic */ int variant;

    public /* synthetic */ PairMapperLambda(int variant) {
        this.variant = variant;
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        switch (this.variant) {
            case 0:
                ((Integer) arg).intValue();
                return Unit.INSTANCE;
            default:
                // The list needs at least two elements, a Boolean followed by a SettingRef.
                // Anything else throws a cast or index error.
                List list = (List) arg;
                Object first = list.get(0);
                boolean booleanValue = ((Boolean) first).booleanValue();
                Object second = list.get(1);
                return new SettingChangedEvent(((SettingRef) second).id, booleanValue);
        }
    }
}
