/*
 * Connects the keyboard service to the media page. The constructor creates the sticker panel
 * controller. The class also handles media-page callbacks and drives the bottom bar through the
 * BottomBarController it holds. onOffsetChanged maps scroll deltas to slides and schedules an
 * automatic show, and resetBottomBar undoes all of that at once. showSearch opens the search panel
 * for emoji, GIF or sticker results and prepares its text field. keyboardBinding, stickerView and
 * controller are never assigned in this class, so the methods that read them without checks need
 * them set first.
 */
package keyboard.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import keyboard.input.Analytics;
import app.eventname.DynamicEventName;

import bindings.MediaKeyboardBinding;
import app.ui.binding.ExecutorProviderFactory;
import app.ui.binding.SearchBarBinding;

import kotlin.NoWhenBranchMatchedException;


import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.KeyboardEditText;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.stickers.common.StickerScreenState;
import com.ixtebex.stickers.common.StickersScreen;
import com.ixtebex.stickers.common.StickerPanelController;
import stickers.config.StickerConfigRepository;

import app.common2.ArrayUtils;
import app.common2.DebouncingEditorActionListener;
import app.common2.EditorActionListenerWrapper;

import app.remoteconfig.AppConfig;


import app.home.layout.ConsumingEditorActionListener;

import app.feedback.KeyFeedback;

import app.accessibility.AccessibilityState;

import app.events.KeyboardService;

import imeoptions.ImeOptions;

import java.util.Collections;
import java.util.LinkedHashSet;

import app.mediasearch.MediaPageListener;
import app.mediasearch.MediaSearchInput;

import kotlin.jvm.internal.Intrinsics;


import app.ui.extensions.ViewExtensionsKt;

public final class MediaSearchController implements MediaPageListener, BottomBarController.BottomBarHost {
  public final KeyboardService keyboard;
  public MediaKeyboardBinding keyboardBinding;
  public LazyView stickerView;
  public BottomBarController controller;
  /** The media page (bottom bar, emoji, GIF and sticker pages), set when it is inflated. */
  public databinding.MediaPageBinding binding;

  public MediaSearchController(KeyboardService keyboard) {
    this.keyboard = keyboard;
    // The sticker panel's controller is shared through the service (see StickersScreenBinder).
    keyboard.stickerPanelController = new StickerPanelController(keyboard, new StickerConfigRepository(), this);
  }

  /**
   * Hides the sticker view and returns the sticker panel to its default state. Returns early when
   * keyboardBinding is unset or peek finds no inflated sticker screen. Throws if the screen exists
   * but has no view model.
   */
  public final void dismissStickers() {
    MediaKeyboardBinding bindings = keyboardBinding;
    if (bindings == null) return;
    bindings.stickersView.setVisibility(View.GONE);
    StickersScreen view = bindings.stickersView.peek(StickersScreen.class);
    if (view == null) return;
    StickerPanelController vm = view.stickerScreenViewModel;
    if (vm == null) {
      Intrinsics.throwUninitializedPropertyAccessException("stickerScreenViewModel");
      throw null;
    }
    // refreshState is called after the state is replaced, so the panel shows the default state.
    vm.state = StickerScreenState.DefaultState.INSTANCE;
    vm.refreshState();
  }

  /**
   * Records a back event and forwards key code -25 to the service. The key sound plays only when
   * sound is enabled, at the configured sound level.
   */
  public final void onMediaBack() {
    Analytics.track(new DynamicEventName("media_back"));
    KeyboardService k = keyboard;
    k.getClass();
    k.onCodeInput(-25, -1, -1, 0);
    KeyFeedback es = KeyFeedback.INSTANCE;
    if (!es.soundEnabled) {
      es.getClass();
      return;
    }
    es.playKeySound(-25, es.settings.soundLevel);
  }

  /**
   * Does nothing until the controller is set, and nothing while the bar is GONE.
   */
  public final void onOffsetChanged(int delta) {
    BottomBarController controller = this.controller;
    if (controller == null) return;

    Runnable pendingRunnable = controller.pendingRunnable;
    LinearLayout mBottomBar = controller.bottomBar;

    if (mBottomBar.getVisibility() == View.GONE) return;

    int absV = Math.abs(delta);
    // Movement under the touch slop leaves the bar alone. Negative deltas show it; positive ones
    // hide it unless accessibility is on.
    if (absV >= controller.touchSlop) {
      if (delta < 0) {
        controller.animateHidden(false);
      } else if (!AccessibilityState.instance.isAccessibilityEnabled()) controller.animateHidden(true);
    }
    // Every call cancels any pending auto-show, including moves smaller than the slop, so
    // continued scrolling keeps postponing it.
    mBottomBar.removeCallbacks(pendingRunnable);

    // While the bar is hidden, a show is scheduled 3000 ms later. The exception is when the
    // sticker view is shown and its panel reports an interaction: then the bar stays hidden with
    // nothing pending. For example, a hide followed by no further scrolling brings the bar back
    // after three seconds.
    if (controller.hidden) {
      // The cast requires the controller's host to be this class, and the next line requires
      // keyboardBinding to be set.
      MediaSearchController host = (MediaSearchController) controller.host;

      if (host.keyboardBinding.stickersView.isShown() && host.keyboard.stickerPanelController.isInteracting()) return;
      mBottomBar.postDelayed(pendingRunnable, 3000);
    }
  }

  /**
   * Opens the media search panel for the kind given in args. It resets the service's input state
   * and popups, picks the matching search source and stores the open parameters on it, then
   * inflates and shows the panel. It then sizes the results card, adds the text watcher, sets the
   * hint and IME options, and runs the first search with the query. Finally it fills and focuses
   * the field with the cursor at the end and installs a debounced editor-action listener. Each
   * access to mediaSearchViewBinding is checked again and throws if it is null.
   */
  public final void showSearch(MediaSearchArgs args) {
    KeyboardService service = keyboard;

    service.resetInputState();
    service.dismissPopups();
    MediaSearchInput mediaInput = service.mediaSearchPanel;
    LazyView lazyView = mediaInput.lazyView;
    args.getClass();

    KeyboardService environment = mediaInput.service;
    final boolean isEmoji = (args instanceof MediaSearchArgs.Emoji);

    app.mediasearch.MediaSearchController a;
    // Only the Emoji, Gif and Sticker kinds are handled; any other MediaSearchArgs subtype throws.
    if (isEmoji) {
      a = environment.lorneLioSource;
      a.getClass();
      a.currentOpenParams = args.toEvent();
    } else if (args instanceof MediaSearchArgs.Gif) {
      a = environment.gifSearchSource;
      a.getClass();
      a.currentOpenParams = args.toEvent();
    } else if (args instanceof MediaSearchArgs.Sticker) {
      a = environment.stickerSearchSource;
      a.getClass();
      a.currentOpenParams = args.toEvent();
    } else {
      throw new NoWhenBranchMatchedException();
    }
    // The chosen source has to be stored here because the later search call reads it back from
    // mediaInput.
    mediaInput.mediaSearchController = a;
    lazyView.inflate(View.class);

    lazyView.setVisibility(View.VISIBLE);
    // The source computes the results height, and that value sets both the card height and isOpen.
    // For example, 0 marks the search closed and hides the card, while 300 shows a card of height
    // 300.
    int resultsHeight = a.prepareResultsHeight();
    // A zero height leaves no room for results, so the card is hidden.
    a.isOpen = resultsHeight != 0;
    ExecutorProviderFactory binding = mediaInput.mediaSearchViewBinding;

    if (binding != null) {
      ((CardView) binding.searchCard).setVisibility((resultsHeight != 0) ? View.VISIBLE : View.GONE);
      binding = mediaInput.mediaSearchViewBinding;

      if (binding != null) {
        ViewExtensionsKt.setLayoutHeight((CardView) binding.searchCard, resultsHeight);
        binding = mediaInput.mediaSearchViewBinding;

        if (binding != null) {
          SearchBarBinding b = (SearchBarBinding) binding.searchBar;
          KeyboardEditText searchInput = b.searchInput;
          searchInput.addTextChangedListener(mediaInput.textWatcher);
          binding = mediaInput.mediaSearchViewBinding;

          if (binding != null) {
            b = (SearchBarBinding) binding.searchBar;
            searchInput = b.searchInput;
            searchInput.setText(null);
            binding = mediaInput.mediaSearchViewBinding;

            if (binding != null) {
              b = (SearchBarBinding) binding.searchBar;
              searchInput = b.searchInput;
              final boolean isGif = args instanceof MediaSearchArgs.Gif;
              // Gif is tested first, then emoji, and otherwise the sticker hint is used.
              String hint = environment.getString(isGif ? R.string.search_klipy_gif : isEmoji ? R.string.search_emoji : R.string.search_sticker);
              searchInput.setHint(hint);
              binding = mediaInput.mediaSearchViewBinding;

              if (binding != null) {
                b = (SearchBarBinding) binding.searchBar;
                searchInput = b.searchInput;

                // Emoji and sticker searches add the strictlyLatin private option and GIF searches
                // remove it. The same field on mediaInput serves every kind, so it may still carry
                // the option from an earlier search.
                if (isEmoji) {
                  ImeOptions.addPrivateOption(searchInput, "strictlyLatin");
                } else if (isGif) {
                  // drop the strictly-Latin flag from the existing private IME options
                  String[] options = {"strictlyLatin"};
                  LinkedHashSet flags = new LinkedHashSet<>();
                  String private_flags = searchInput.getPrivateImeOptions();

                  // Splits the options string on commas and removes only the exact prefixed name.
                  // If the set becomes empty, the options are set to null rather than to an empty
                  // string. For example, two flags, one of them the prefixed strictlyLatin, leave
                  // only the other; a single matching flag leaves null.
                  if ((private_flags != null) && (private_flags.length() != 0)) {
                    Collections.addAll(flags, private_flags.split(","));
                  }

                  if (flags.remove("com.deshkeyboards." + options[0])) {
                    searchInput.setPrivateImeOptions(flags.isEmpty() ? null : ArrayUtils.join(flags));
                  }
                } else if (args instanceof MediaSearchArgs.Sticker) {
                  ImeOptions.addPrivateOption(searchInput, "strictlyLatin");
                } else {
                  throw new NoWhenBranchMatchedException();
                }
                binding = mediaInput.mediaSearchViewBinding;

                if (binding != null) {
                  b = (SearchBarBinding) binding.searchBar;
                  searchInput = b.searchInput;
                  environment.onEditorFocus(searchInput);
                  // The search runs with args.query() directly, before the same query is written
                  // into the field below.
                  String text = args.query();
                  app.mediasearch.MediaSearchController<?> recv = mediaInput.mediaSearchController;

                  if (recv != null) {
                    recv.search(text);
                  }
                  binding = mediaInput.mediaSearchViewBinding;

                  if (binding != null) {
                    b = (SearchBarBinding) binding.searchBar;
                    searchInput = b.searchInput;
                    searchInput.setText(args.query());
                    binding = mediaInput.mediaSearchViewBinding;

                    if (binding != null) {
                      b = (SearchBarBinding) binding.searchBar;
                      searchInput = b.searchInput;
                      searchInput.requestFocus();
                      binding = mediaInput.mediaSearchViewBinding;

                      if (binding != null) {
                        b = (SearchBarBinding) binding.searchBar;
                        searchInput = b.searchInput;
                        // The length is read after setText, so the cursor lands at the end of the
                        // text actually in the field. The suggestion view state receives the same
                        // collapsed selection before the input state is refreshed.
                        int length = searchInput.getText().toString().length();
                        binding = mediaInput.mediaSearchViewBinding;

                        if (binding != null) {
                          b = (SearchBarBinding) binding.searchBar;
                          searchInput = b.searchInput;
                          searchInput.setSelection(length, length);
                          environment.suggestionController.viewState.onSelectionUpdate(length, length);
                          environment.refreshInputState();
                          binding = mediaInput.mediaSearchViewBinding;

                          if (binding != null) {
                            ConsumingEditorActionListener consumer;
                            b = (SearchBarBinding) binding.searchBar;
                            TextView editorView = b.searchInput;
                            consumer = new ConsumingEditorActionListener();
                            // A new wrapped and debounced listener replaces the field's
                            // editor-action listener on each call.
                            editorView.setOnEditorActionListener(new DebouncingEditorActionListener(new EditorActionListenerWrapper(consumer)));
                            return;
                          } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
                            throw null;
                          }
                        } else {
                          Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
                          throw null;
                        }
                      } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
                        throw null;
                      }
                    } else {
                      Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
                      throw null;
                    }
                  } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
                    throw null;
                  }
                } else {
                  Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
                  throw null;
                }
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mediaSearchViewBinding");
      throw null;
    }
  }

  /**
   * Inflates the sticker view, then shows or hides the GIF tab container according to a remote
   * config boolean. Both stickerView and keyboardBinding must already be set.
   */
  public final void refreshTenorVisibility() {
    stickerView.inflate(View.class);

    LinearLayout gifContainer = (LinearLayout) keyboardBinding.tabBar.gifTabContainer;
    gifContainer.setVisibility(AppConfig.getBoolean("tenor_enable")
        ? View.VISIBLE : View.GONE);
  }

  /**
   * Puts the bottom bar straight into its shown resting state, without animation. It cancels any
   * pending auto-show and running slide, clears hidden, zeroes the margin, and hides the toggle
   * view if it is visible. hidden is cleared as well, so BottomBarLayoutListener does not push the
   * bar back off-screen on the next layout.
   */
  public final void resetBottomBar() {
    BottomBarController bottomBarController = this.controller;
    if (bottomBarController == null) return;
    LinearLayout bottomBar = bottomBarController.bottomBar;
    bottomBar.removeCallbacks(bottomBarController.pendingRunnable);
    ValueAnimator animator = bottomBarController.animator;
    // Cancelling a hide slide triggers its cancel handler, so the end callback that follows does
    // nothing.
    if (animator != null) animator.cancel();
    bottomBarController.hidden = false;
    ViewExtensionsKt.setBottomMargin(bottomBar, 0);
    bottomBarController.host.getClass();

    View view = (View) bottomBarController.toggleView;

    if (view.getVisibility() == View.VISIBLE) {
      int visibility = View.GONE;
      view.setVisibility(visibility);
    }
  }
}
