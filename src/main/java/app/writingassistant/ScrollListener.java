package app.writingassistant;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.writingassistant.WritingAssistantScreen;

/**
 * Follows the scrolling of the writing assistant's example list: the "see example" button is bound
 * to the example scrolled into view and styled as selected.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final WritingAssistantScreen screen;

    public ScrollListener(WritingAssistantScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A layout pass reports (0, 0); only a real scroll moves the selection.
        if (dx == 0 && dy == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = linearLayoutManager.findFirstVisibleItemPosition();
        }
        if (position != RecyclerView.NO_POSITION) {
            screen.selectExample(position, true);
        }
    }
}
