package theming;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import app.inputview.ThemedLayoutInflater;

/**
 * Wraps themed contexts so that every LayoutInflater taken from them (LayoutInflater.from,
 * getSystemService) is a ThemedLayoutInflater, whose shared factory creates the app's views.
 */
public final class ContextWrappers {

    private ContextWrappers() {
    }

    /** Returns a context that keeps base's theme and resources but inflates through ThemedLayoutInflater. */
    public static Context wrap(Context base) {
        return new InflaterContext(base);
    }

    private static final class InflaterContext extends ContextWrapper {
        private LayoutInflater inflater;

        InflaterContext(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
                if (inflater == null) {
                    inflater = new ThemedLayoutInflater(this);
                }
                return inflater;
            }
            return super.getSystemService(name);
        }
    }
}
