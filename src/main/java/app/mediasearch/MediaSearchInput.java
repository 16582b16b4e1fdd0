package app.mediasearch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.ui.binding.ExecutorProviderFactory;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.StickersErrorBinding;
import lornelio.LorneLioPresenter;
import app.gif.search.GifMediaSearchController;
import app.media.sticker.StickerSearchController;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.clusterdev.hindikeyboard.R;

import com.ixtebex.common.ui.inflate.LazyView;
import app.callbacks.ClickDispatcher;

import app.dialog.DialogType;

import app.events.KeyboardService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Connects the search field to whichever controller is active. While the controller is null, typed
 * queries are dropped.
 */
public final class MediaSearchInput {

    public final KeyboardService owner;
    /** The same service as owner, under the name the media panel's controller uses. */
    public final KeyboardService service;
    public final LazyView lazyView;

    public MediaSearchController<?> mediaSearchController;

    public ExecutorProviderFactory mediaSearchViewBinding;

    public final TextWatcher textWatcher;

    public MediaSearchInput(KeyboardService context, LazyView lazyView) {
      owner = context;
      service = context;
      this.lazyView = lazyView;
      lazyView.setInflateListener(View.class, this::bindInflatedView);
      textWatcher =
        new TextWatcher() {
          @Override
          public final void beforeTextChanged(
              CharSequence charSequence, int start, int count, int after) {
            // no-op
          }

          @Override
          public final void onTextChanged(
              CharSequence charSequence, int start, int before, int count) {
            // count is the length inserted by this one change, so the icon follows the field's
            // whole text instead: deleting "t" from "cat" keeps it because "ca" remains.
            ExecutorProviderFactory viewBinding = mediaSearchViewBinding;
            if (viewBinding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
              throw null;
            }
            // Show the clear icon only when the field holds text.
            ((SearchBarBinding) viewBinding.loggerProvider).clearIcon.setVisibility(
                charSequence.length() > 0 ? View.VISIBLE : View.GONE);
          }

          @Override
          public final void afterTextChanged(Editable editable) {
            dispatchQuery(MediaSearchInput.this);
          }
        };
    }

    /** Passes the trimmed text of the search field to the active controller. */
    public static void dispatchQuery(MediaSearchInput mediaSearchInput) {
      ExecutorProviderFactory viewBinding = mediaSearchInput.mediaSearchViewBinding;
      String str = null;
      Editable text = viewBinding != null ? ((SearchBarBinding) viewBinding.loggerProvider).searchEditText.getText() : null;
      String query = text != null ? text.toString() : null;
      if (query != null) {
        str = StringsKt.trim((CharSequence) query).toString();
      }
      // A missing binding or missing text yields "", so controllers never receive a null query.
      if (str == null) {
        str = "";
      }
      MediaSearchController<?> mediaSearchController =
          mediaSearchInput.mediaSearchController;
      if (mediaSearchController != null) {
        mediaSearchController.onQueryChanged(str);
      }
    }

    /**
     * Listeners are detached before the controller is reset and cleared, so later edits of the
     * field no longer reach it.
     */
    public final void release() {
      if (mediaSearchViewBinding != null) {
        ((SearchBarBinding) mediaSearchViewBinding.loggerProvider).searchEditText.removeTextChangedListener(textWatcher);
        ((SearchBarBinding) mediaSearchViewBinding.loggerProvider).searchEditText.setOnEditorActionListener(null);
      }

      lazyView.setVisibility(View.GONE);
      owner.dialogManager.dismiss(DialogType.EmojiSkinToneDialog);
      owner.restoreKeyboardView();
      owner.refreshInputState();
      if (mediaSearchController != null) {
        mediaSearchController.reset();
      }
      mediaSearchController = null;
    }

    /**
     * The back button: media search is hidden first. Then a key code is sent that depends on which
     * controller was active (emoji -203, GIF -201, sticker -17).
     */
    public final void closeSearch() {
      MediaSearchController<?> currentController = mediaSearchController;
      owner.hideMediaSearch();
      if (currentController instanceof LorneLioPresenter) {
        owner.onCodeInput(-203, -1, -1, 0);
      } else if (currentController instanceof GifMediaSearchController) {
        owner.onCodeInput(-201, -1, -1, 0);
      } else if (currentController instanceof StickerSearchController) {
        owner.onCodeInput(-17, -1, -1, 0);
      }
    }

    /**
   * Binds the search view (layout media_search_view) once it is inflated: the back button closes
   * media search and the clear icon empties the query.
   */
  public final void bindInflatedView(View view) {
      AppCompatImageView backButton = view.findViewById(R.id.ivMediaSearchBack);
      SearchBarBinding searchBar = SearchBarBinding.bind(view.findViewById(R.id.mediaSearchBar));
      mediaSearchViewBinding = new ExecutorProviderFactory((ConstraintLayout) view, backButton,
          view.findViewById(R.id.cvMediaSearch),
          StickersErrorBinding.bind(view.findViewById(R.id.mediaSearchError)),
          view.findViewById(R.id.rvMediaSearchResults), searchBar);
      backButton.setOnClickListener(v -> closeSearch());
      // Every search source shows its state in this bar and its results in this list.
      for (MediaSearchController<?> source : new MediaSearchController<?>[] {
          service.lorneLioSource, service.gifSearchSource, service.stickerSearchSource}) {
        if (source != null) {
          source.binding = mediaSearchViewBinding;
          source.rvResults = view.findViewById(R.id.rvMediaSearchResults);
        }
      }
      searchBar.clearIcon.setOnClickListener(new ClickDispatcher(2, this));
  }
}
