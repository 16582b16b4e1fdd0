/*
 * Provides one shared LayoutInflater.Factory2 that hands every view creation to a single static
 * ViewCreator. ThemedLayoutInflater installs INSTANCE on each inflater it creates.
 */
package app.inputview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import inflation.ViewCreator;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutFactory implements LayoutInflater.Factory2 {

    public static final LayoutFactory INSTANCE = new LayoutFactory();
    /**
     * Static, so every inflater using this factory shares the same creator instance.
     */
    public static final ViewCreator viewCreator = new ViewCreator();

    @Override
    public final View onCreateView(View view, String name, Context context, AttributeSet attributeSet) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        return viewCreator.createView(view, name, context, attributeSet);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attributeSet) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // The three-argument form has no parent view, so it forwards null as the parent. Both
        // overloads then reach the same ViewCreator call.
        return onCreateView(null, name, context, attributeSet);
    }
}
