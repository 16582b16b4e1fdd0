package com.ixtebex.permissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Runs when the permission dialog goes away. If it was dismissed without pressing its button (the
 * shared flag is still set), nothing else will happen, so the activity closes.
 */
public final class PermissionDialogDismissAction implements Function0<Unit> {
    public final Ref.BooleanRef dismissedWithoutAnswer;
    public final DeshPermissionActivity activity;

    public PermissionDialogDismissAction(Ref.BooleanRef dismissedWithoutAnswer, DeshPermissionActivity activity) {
        this.dismissedWithoutAnswer = dismissedWithoutAnswer;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        if (dismissedWithoutAnswer.element) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
