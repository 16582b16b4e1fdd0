package app.common2;

import android.view.View;

/**
 * A callback that receives a View.
 */
public interface ViewConsumer<T> {
	/**
	 * Called with the view to act on.
	 */
	void accept(View view);
}
