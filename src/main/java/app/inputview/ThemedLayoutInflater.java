/*
 * A LayoutInflater that installs LayoutFactory as its Factory2 when constructed. For tags the
 * factory does not handle, it tries the android.widget., android.webkit. and android.app. prefixes
 * in turn, then falls back to the default lookup. cloneInContext builds a new instance, so cloned
 * inflaters get the factory as well.
 */
package app.inputview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ThemedLayoutInflater extends LayoutInflater {
    /**
     * Searched in array order, and the first prefix that yields a view wins.
     */
    public static final String[] CLASS_PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

    public ThemedLayoutInflater(Context context) {
        super(context);
        setFactory2(LayoutFactory.INSTANCE);
    }

    @Override
    public final LayoutInflater cloneInContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "newContext");
        // A fresh instance rather than a copy, so the clone's constructor installs the factory
        // again.
        return new ThemedLayoutInflater(context);
    }

    @Override
    public final View onCreateView(String name, AttributeSet attributeSet) throws ClassNotFoundException {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // Try the framework packages first, then fall back to the default lookup.
        for (int i = 0; i < 3; i++) {
            try {
                View view = createView(name, CLASS_PREFIXES[i], attributeSet);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
        // Reached only when all three prefixes fail. For example, "TextView" resolves to
        // android.widget.TextView on the first pass, while "View" fails all three and falls
        // through to the default lookup, which uses the android.view. prefix.
        View superView = super.onCreateView(name, attributeSet);
        Intrinsics.checkNotNullExpressionValue(superView, "onCreateView(...)");
        return superView;
    }
}
