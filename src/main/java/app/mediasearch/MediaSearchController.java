/*
 * Base for one kind of media search. It drives the shared search bar's loading indicator and the
 * message area under it, while subclasses handle queries and size the results. The binding,
 * currentOpenParams and rvResults fields are assigned from outside, and their getters throw a
 * Kotlin UninitializedPropertyAccessException while a field is still null. search simply forwards
 * to onQueryChanged. reset undoes an open search: it hides the spinner, clears isOpen and cancels
 * the pending sender and job.
 */
package app.mediasearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ExecutorProviderFactory;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.StickersErrorBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.media.senders.MediaSender;

import keyboard.ui.KeyboardEvent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import app.media.sticker.StickerSearchController;

public abstract class MediaSearchController<T extends KeyboardEvent> {

    public enum SearchState {
      NO_RESULT,
      ERROR,
      INITIAL_SHOW,
      RESULTS_SHOWN,
      START_TYPING;

    }

    /**
     * Its loggerProvider is read as the SearchBarBinding and its configProvider as the
     * StickersErrorBinding; both casts throw if other objects are stored there.
     */
    public ExecutorProviderFactory binding;
    public T currentOpenParams;
    public boolean isOpen;
    public RecyclerView rvResults;

    public MediaSender mediaSender;
    public Job searchJob;

    /**
     * Needs binding to be set, because setLoading reads it through getBinding and throws
     * otherwise; a null sender or job is skipped rather than cancelled.
     */
    public void reset() {
      setLoading(false);
      isOpen = false;
      if (mediaSender != null) {
        mediaSender.cancel();
      }
      if (searchJob != null) {
        searchJob.cancel(null);
      }
    }

    public abstract int prepareResultsHeight();

    public abstract void onQueryChanged(String query);

    public abstract void onQueryPrepared(String query);

    /** Searches for query as the panel opens, as a typed change of the query does. */
    public final void search(String query) {
      onQueryChanged(query);
    }

    /**
     * The Kotlin helper always throws, so the following throw is never reached and only ends the
     * branch without a return value.
     */
    public final ExecutorProviderFactory getBinding() {
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      return binding;
    }

    public final T getCurrentOpenParams() {
      if (currentOpenParams == null) {
        Intrinsics.throwUninitializedPropertyAccessException("currentOpenParams");
        throw null;
      }

      return currentOpenParams;
    }

    public final RecyclerView getRvResults() {
      if (rvResults == null) {
        Intrinsics.throwUninitializedPropertyAccessException("rvResults");
        throw null;
      }
      return rvResults;
    }

    /**
     * Swaps the search icon and the progress bar so exactly one of them is visible: true shows the
     * bar, false shows the icon.
     */
    public final void setLoading(boolean loading) {
      ExecutorProviderFactory binding = getBinding();
      ((SearchBarBinding) binding.loggerProvider).ivSearchIcon.setVisibility(loading ? View.GONE : View.VISIBLE);
      ((SearchBarBinding) binding.loggerProvider).pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * INITIAL_SHOW and RESULTS_SHOWN hide the whole message layout. The other states show it with
     * a text, and only NO_RESULT and ERROR add an icon: the sticker icon for
     * StickerSearchController and its subclasses, and a frown face for every other controller.
     */
    public final void showState(SearchState state) {
      switch (state) {
        case INITIAL_SHOW:
        case RESULTS_SHOWN:
          ((StickersErrorBinding) getBinding().configProvider).rootLayout.setVisibility(View.GONE);
          break;
        // The icon is hidden here because a NO_RESULT or ERROR state shown earlier may have left
        // it visible.
        case START_TYPING:
          ((StickersErrorBinding) getBinding().configProvider).rootLayout.setVisibility(View.VISIBLE);
          ((StickersErrorBinding) getBinding().configProvider).errorIconView.setVisibility(View.GONE);
          ((StickersErrorBinding) getBinding().configProvider).errorTextView.setText(R.string.media_search_start_typing);
          break;
        case NO_RESULT:
          ((StickersErrorBinding) getBinding().configProvider).rootLayout.setVisibility(View.VISIBLE);
          ((StickersErrorBinding) getBinding().configProvider).errorTextView.setText(R.string.media_search_no_results);
          ((StickersErrorBinding) getBinding().configProvider).errorIconView.setVisibility(View.VISIBLE);
          ((StickersErrorBinding) getBinding().configProvider)
              .errorIconView
              .setImageResource(
                  this instanceof StickerSearchController
                      ? R.drawable.ic_stickers_error
                      : R.drawable.ic_frown_face);
          break;
        case ERROR:
          ((StickersErrorBinding) getBinding().configProvider).rootLayout.setVisibility(View.VISIBLE);
          ((StickersErrorBinding) getBinding().configProvider).errorTextView.setText(R.string.media_search_error_retry);
          ((StickersErrorBinding) getBinding().configProvider).errorIconView.setVisibility(View.VISIBLE);
          ((StickersErrorBinding) getBinding().configProvider)
              .errorIconView
              .setImageResource(
                  this instanceof StickerSearchController
                      ? R.drawable.ic_stickers_error
                      : R.drawable.ic_frown_face);
          break;
        // Reached only by a SearchState constant not handled above.
        default:
          throw new NoWhenBranchMatchedException();
      }
    }
  }
