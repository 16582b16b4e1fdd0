/*
 * Forwards each nonzero vertical scroll delta of the gallery's list to its MediaSearchController
 * callbacks, only while the gallery's tab is selected and the view is shown.
 */
package zenvibex;

import androidx.recyclerview.widget.RecyclerView;

import keyboard.ui.MediaSearchController;

public final class GifScrollListener extends RecyclerView.s_2 {
	public final ZenviBexView gallery;

	public GifScrollListener(ZenviBexView gallery) {
		this.gallery = gallery;
	}

	@Override
	public void b(RecyclerView recyclerView, int dx, int dy) {
		if (dy != 0 && gallery.isTabSelected && gallery.isShown()) {
			((MediaSearchController) gallery.callbacks).onOffsetChanged(dy);
		}
	}
}
