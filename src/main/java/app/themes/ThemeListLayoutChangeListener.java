package app.themes;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clusterdev.hindikeyboard.R;

/**
 * Keeps the theme grid's column count in step with its width: when the list is laid out at a new
 * width (for example after a rotation or a window resize), as many columns as fit are used, never
 * fewer than three.
 */
public final class ThemeListLayoutChangeListener implements View.OnLayoutChangeListener {
    private static final int MIN_COLUMNS = 3;

    public final ThemePickerFragment fragment;

    public ThemeListLayoutChangeListener(ThemePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        if (width == oldRight - oldLeft || width <= 0 || !fragment.isAdded()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) view).getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        int columnWidth = view.getResources().getDimensionPixelSize(R.dimen.theme_item_column_width);
        int columns = Math.max(MIN_COLUMNS, width / Math.max(1, columnWidth));
        GridLayoutManager grid = (GridLayoutManager) layoutManager;
        if (grid.getSpanCount() != columns) {
            // Posted, because a layout manager may not be changed during a layout pass.
            view.post(() -> grid.setSpanCount(columns));
        }
    }
}
