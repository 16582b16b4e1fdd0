/*
 * Renders one network sticker category page from a ViewState, switching between loading,
 * server-error, no-network, empty and loaded layouts. The constructor binds the inflated layout
 * and wires a presenter into a StickerAdapter. render then either fills the adapter with the
 * stickers plus one trailing extra item or, when the list is empty, shows that extra item as a
 * standalone feedback or search button under the empty message. The extra item is picked from a
 * remote-config feedback link, a search-suggestion link and a shuffled preview page, depending on
 * whether the category keeps its feedback button.
 */
package stickers.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common2.ActivityUtils;
import app.common2.AppFlavor;
import app.common2.ArrayUtils;
import app.common2.ViewExtensions;

import app.remoteconfig.AppConfig;

import app.ui.binding.NetworkFeedbackButtonBinding;
import app.ui.binding.NetworkSearchButtonBinding;
import app.ui.binding.NetworkStickerViewBinding;
import app.ui.binding.NetworkStickersBinding;
import app.ui.binding.StickersViewBinding;

import app.ui.handlers.ReloadClickListener;
import app.ui.handlers.RetryClickListener;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

import com.ixtebex.settings.SettingsStore;
import com.ixtebex.stickers.common.StickerPanelController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

import app.remoteconfig2.Flow;

import sticker.ui.FeedbackLinkClickListener;
import sticker.ui.StickerAdapter;
import sticker.ui.StickerCategoryPresenter;
import sticker.ui.StickerPageView;

import stickerdata.Sticker;

import stickers.config.StickerConfig;
import stickers.config.StickerConfigRepository;

/**
 * Shows network stickers in a grid, with empty, error and no-network states.
 */
public final class StickerGridView extends StickerPageView {

  /**
   * Shared by the adapter and the search-button click listener, so both route clicks through the
   * same view model.
   */
  public final StickerCategoryPresenter presenter;
  public final StickerAdapter adapter;
  /**
   * Holds the two standalone empty-state buttons and the sticker list; hideEmptyViews and the
   * empty branch of render toggle the button roots.
   */
  public final NetworkStickerViewBinding binding2;
  /** The page's sticker list views: the same binding setup() keeps in StickerPageView.binding. */
  public final StickersViewBinding stickerViewBinding;

  public StickerGridView(StickerViewModel view, int spanCount, Context context) {
    super(view, spanCount, context);

    // Inflated against this with attachToRoot false, so the XML layout params still apply, then
    // attached exactly once by addView.
    View rootView = LayoutInflater.from(context).inflate(R.layout.network_sticker_view, this, false);
    addView(rootView);

    // id is reassigned before each lookup, so if one of the three child views is missing, the
    // exception below names the one that failed.
    int id = R.id.btnEmptyFeedbackButton;
    View btnEmptyFeedbackButton = ViewBindings.findChildViewById(rootView, id);
    if (btnEmptyFeedbackButton != null) {
      NetworkFeedbackButtonBinding binding3 = NetworkFeedbackButtonBinding.bind(btnEmptyFeedbackButton);
      id = R.id.btnEmptySearchButton;
      View btnEmptySearchButton = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptySearchButton != null) {
        NetworkSearchButtonBinding binding5 = NetworkSearchButtonBinding.bind(btnEmptySearchButton);
        id = R.id.stickersView;
        View stickersView = ViewBindings.findChildViewById(rootView, id);
        if (stickersView != null) {
          NetworkStickersBinding binding7 = NetworkStickersBinding.bind(stickersView);
          this.binding2 = new NetworkStickerViewBinding((LinearLayout) rootView, binding3, binding5, binding7);
          this.presenter = new StickerCategoryPresenter(view);
          this.adapter = new StickerAdapter(this.presenter);
          // stickerViewBinding is copied only after setup has run.
          this.setup(binding7, this, this.adapter);
          this.stickerViewBinding = this.binding;
          return;
        }
      }
    }

    // Reached only when a findChildViewById returned null, and id still holds that view's resource
    // id.
    String missingResourceId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
  }

  @Override
  public final void render(Object o) {
    ViewState viewState = (ViewState) o;
    // The failed and no-network states share one layout, with everything but the error view
    // hidden. Only the icon, the message and the click listener differ: RetryClickListener here
    // and ReloadClickListener below.
    if (viewState.equals(ViewState.FailedState.INSTANCE)) {
      stickerViewBinding.loadingBar.setVisibility(View.GONE);
      stickerViewBinding.recyclerView.setVisibility(View.GONE);
      stickerViewBinding.stickersEmptyView.root.setVisibility(View.GONE);
      stickerViewBinding.stickersErrorView.root.setVisibility(View.VISIBLE);
      ((LinearLayout) stickerViewBinding.emptyView.root).setVisibility(View.GONE);
      stickerViewBinding.stickersErrorView.errorIconView.setImageResource(R.drawable.ic_stickers_error);
      stickerViewBinding.stickersErrorView.errorTextView.setText(R.string.stickers_error_server_message);
      ViewExtensions.setClickListener(stickerViewBinding.stickersErrorView.retryButton, new RetryClickListener(4, this));
      // The standalone buttons belong only to the loaded-but-empty case, so the other states hide
      // them.
      this.hideEmptyViews();
    } else if (viewState.equals(ViewState.NoNetworkState.INSTANCE)) {
      stickerViewBinding.loadingBar.setVisibility(View.GONE);
      stickerViewBinding.recyclerView.setVisibility(View.GONE);
      stickerViewBinding.stickersEmptyView.root.setVisibility(View.GONE);
      stickerViewBinding.stickersErrorView.root.setVisibility(View.VISIBLE);
      ((LinearLayout) stickerViewBinding.emptyView.root).setVisibility(View.GONE);
      stickerViewBinding.stickersErrorView.errorIconView.setImageResource(R.drawable.ic_no_network);
      stickerViewBinding.stickersErrorView.errorTextView.setText(R.string.error_no_network_message);
      ViewExtensions.setClickListener(stickerViewBinding.stickersErrorView.retryButton, new ReloadClickListener(4, this));
      this.hideEmptyViews();
    } else if (viewState.equals(ViewState.LoadingState.INSTANCE)) {
      this.showLoading();
      this.hideEmptyViews();
    } else if (viewState instanceof ViewState.LoadedState) {
      ViewState.LoadedState loadedState = (ViewState.LoadedState) viewState;
      // This is the default trailing item from remote config. It is null when the title or URL is
      // empty or the URL does not parse.
      Object feedbackButtonItem = getFeedbackButtonItem();
      StickerSearch.Suggestion searchSuggestion = loadedState.searchSuggestion;
      ArrayList stickers = loadedState.stickers;
      StickerAdapter.Item.FeedbackLinkItem feedbackItem = null;
      if (searchSuggestion != null) {
        feedbackItem = new StickerAdapter.Item.FeedbackLinkItem(searchSuggestion);
      }

      Object extra = null;
      StickerPanelController controller = ((StickerViewModel) this.getVm()).controller;
      // The preview page is built only once the controller reports its selected category ready.
      if (controller.isSelectedCategoryReady()) {
        List stickerStates = CollectionsKt.toMutableList(stickers);
        // Shuffling a copy leaves the state's own list in order for the full grid built below.
        Collections.shuffle(stickerStates);
        // Show 4 rows of stickers, each row being getSpanCount() wide
        int maxItems = 4 * this.getSpanCount();
        // With a span count of 4 this takes up to 16 stickers; take returns fewer when the
        // category has fewer.
        Iterable fsPage = CollectionsKt.take(stickerStates, maxItems);
        List items = new ArrayList(CollectionsKt.collectionSizeOrDefault(fsPage, 10));
        for (Object item : fsPage) {
          Sticker sticker = (Sticker) item;
          StickerAdapter.Item.StickerItem stickerItem = new StickerAdapter.Item.StickerItem(sticker);
          items.add(stickerItem);
        }
        View bottomBar = this.getRootView().findViewById(R.id.bottomBarContainer);
        // A missing bar counts as zero height.
        int bottomBarHeight = bottomBar != null ? bottomBar.getHeight() : 0;

        int keyboardHeight;
        {
          ViewParent viewParent = this.getParent();
          View parent = viewParent instanceof View ? (View) viewParent : null;
          // The page height is the parent's height when the parent is a View, else this view's
          // own, plus the bar: a 600 px parent and a 48 px bar give 648.
          keyboardHeight = parent != null ? parent.getHeight() : this.getHeight();
          keyboardHeight += bottomBarHeight;
        }
        extra = new StickerAdapter.Item.StickerPageItem(keyboardHeight, items);
      }

      Flow<StickerConfig> config = StickerConfigRepository.configCache;
      // Unless the category keeps its feedback button, prefer the sticker page, then the search link
      if (!StickerConfigRepository.Companion.showsFeedbackButton(((StickerViewModel) this.getVm()).category.id)) {
        // When neither alternative exists, the remote-config feedback item stays, and it may
        // itself be null.
        if (extra != null) {
          feedbackButtonItem = extra;
        } else if (feedbackItem != null) {
          feedbackButtonItem = feedbackItem;
        }
      }

      // With no stickers, the trailing item has no list to join, so it is shown as a standalone
      // button under the empty message, with at most one of the two buttons visible.
      if (stickers.isEmpty()) {
        this.setEmptyStickersView("No stickers found!");
        View view;
        if (feedbackButtonItem instanceof StickerAdapter.Item.FeedbackItem) {
          NetworkFeedbackButtonBinding feedbackButton = binding2.feedbackButton;
          ((StickerAdapter.Item.FeedbackItem) feedbackButtonItem).bind(feedbackButton);
          view = binding2.feedbackButton.root;
          view.setVisibility(View.VISIBLE);
          NetworkSearchButtonBinding searchButton = binding2.searchButton;
          view = searchButton.root;
          view.setVisibility(View.GONE);
        } else if (feedbackButtonItem instanceof StickerAdapter.Item.FeedbackLinkItem) {
          StickerAdapter.Item.FeedbackLinkItem linkItem = (StickerAdapter.Item.FeedbackLinkItem) feedbackButtonItem;
          NetworkSearchButtonBinding searchButton = binding2.searchButton;
          StickerCategoryPresenter presenter = this.presenter;
          TextView button = searchButton.button;
          button.setText(linkItem.suggestion.getText());
          // Clicks go to the shared presenter together with the suggestion item.
          ViewExtensions.setClickListener(button, new FeedbackLinkClickListener(presenter, linkItem));
          view = binding2.searchButton.root;
          view.setVisibility(View.VISIBLE);
          view = binding2.feedbackButton.root;
          view.setVisibility(View.GONE);
        } else {
          // Any other item, including none, leaves both buttons hidden.
          this.hideEmptyViews();
        }
      } else {
        // This is the full, unshuffled sticker list, with the chosen extra item appended as the
        // last cell.
        List stickerItems = new ArrayList();
        Iterator iterator = stickers.iterator();

        while (iterator.hasNext()) {
          Object element = iterator.next();
          Sticker sticker = (Sticker) element;
          StickerAdapter.Item.StickerItem stickerItem = new StickerAdapter.Item.StickerItem(sticker);
          stickerItems.add(stickerItem);
        }

        if (feedbackButtonItem != null) {
          stickerItems.add(feedbackButtonItem);
        }

        StickerAdapter stickerAdapter = this.adapter;
        // The list is replaced wholesale, so notifyDataSetChanged rebinds every cell instead of
        // applying a diff.
        stickerAdapter.items = stickerItems;
        stickerAdapter.notifyDataSetChanged();
        this.showContent();
        this.hideEmptyViews();
      }
    } else {
      // No other ViewState subtype is handled, so anything else throws.
      throw new NoWhenBranchMatchedException();
    }
  }

  private final StickerAdapter.Item.FeedbackItem getFeedbackButtonItem() {
    String title = AppConfig.getString2("sticker_feedback_text");
    String rawUrl = AppConfig.getString2("sticker_feedback_url");
    // Both settings must be non-empty, and an unparseable URL also yields no item.
    if (!TextUtils.isEmpty(rawUrl) && !TextUtils.isEmpty(title)) {
      HttpUrl parsedUrl;
      try {
        parsedUrl = HttpUrl.get(rawUrl);
      } catch (IllegalArgumentException e) {
        parsedUrl = null;
      }

      if (parsedUrl == null) {
        return null;
      } else {
        String shareText = AppConfig.getString2("sticker_feedback_whatsapp_text");
        // Placeholders are replaced literally and case-sensitively (ignoreCase false). {app_name}
        // gets a keyboard name that depends on the current flavor.
        shareText = StringsKt.replace(shareText, "{app_name}", AppFlavor.CURRENT_FLAVOR == AppFlavor.MALAYALAM ? "Manglish Keyboard" : "Nova " + ArrayUtils.capitalize("hindi", Locale.ENGLISH) + " Keyboard", false);
        shareText = StringsKt.replace(shareText, "{category_name}", ((StickerViewModel) this.getVm()).category.name, false);
        shareText = StringsKt.replace(shareText, "{category_id}", ((StickerViewModel) this.getVm()).category.id, false);
        HttpUrl.Builder builder2 = parsedUrl.newBuilder();
        String name = "language";
        // Each parameter is removed before it is added, so any value already in the configured URL
        // is replaced and exactly one remains.
        builder2.removeAllQueryParameters(name);
        String languageCode = "hindi";
        builder2.addQueryParameter(name, languageCode);
        name = ((StickerViewModel) this.getVm()).category.id;
        builder2.removeAllQueryParameters("category");
        builder2.addQueryParameter("category", name);
        name = SettingsStore.instance.getInstallationId();
        builder2.removeAllQueryParameters("installation_id");
        builder2.addQueryParameter("installation_id", name);
        builder2.removeAllQueryParameters("text");
        builder2.addQueryParameter("text", shareText);
        // The share text travels URL-encoded in the text parameter.
        String url = builder2.build().toString();
        // Whether the link opens externally is decided from the configured URL, not from the one
        // with the added parameters.
        boolean isExternalLink = ActivityUtils.shouldOpenExternally(rawUrl);
        return new StickerAdapter.Item.FeedbackItem(title, url, isExternalLink);
      }
    }
    return null;
  }

  /**
   * Hides both standalone buttons; calling it while they are already hidden changes nothing.
   */
  public final void hideEmptyViews() {
    NetworkFeedbackButtonBinding feedbackButton = binding2.feedbackButton;
    View view = feedbackButton.root;
    view.setVisibility(View.GONE);
    NetworkSearchButtonBinding searchButton = binding2.searchButton;
    view = searchButton.root;
    view.setVisibility(View.GONE);
  }

  @Override
  public final void onShow() {
    // The adapter is refreshed every time the page is shown.
    adapter.refresh();
  }
}
