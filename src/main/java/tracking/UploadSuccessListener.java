package tracking;

import com.android.volley.Response;

/** Drops an emoji search from the history once its analytics upload succeeded. */
public final class UploadSuccessListener implements Response.Listener<Object> {
    public final SearchTracker.SearchHistoryEntry entry;

    public UploadSuccessListener(SearchTracker.SearchHistoryEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onResponse(Object response) {
        SearchTracker.history.remove(entry);
    }
}
