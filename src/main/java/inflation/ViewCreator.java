package inflation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Creates the views of the keyboard's layouts. Views named by their full class name are built
 * through a cached (Context, AttributeSet) constructor; for any other name this returns null, so
 * the LayoutInflater creates the platform view itself.
 */
public final class ViewCreator {
    private final HashMap<String, Constructor<? extends View>> constructors = new HashMap<>();

    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        if (name.indexOf('.') < 0) {
            return null;
        }
        try {
            Constructor<? extends View> constructor = constructors.get(name);
            if (constructor == null) {
                constructor = Class.forName(name, false, context.getClassLoader())
                        .asSubclass(View.class).getConstructor(Context.class, AttributeSet.class);
                constructors.put(name, constructor);
            }
            return constructor.newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create view " + name, e);
        }
    }
}
