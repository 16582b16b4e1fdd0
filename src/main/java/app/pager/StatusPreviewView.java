/*
 * A FrameLayout that inflates the status screen, binds its child views by hand and switches
 * between a thumbnail list, an error panel and a full-size pager preview. setStatuses loads the
 * same entries into the list adapter and the pager adapter, so a pager position is also an index
 * into statuses, which showStatus relies on. showStatus reads the controller's pending download
 * jobs and saved set to set the download, progress and saved-animation states. For video entries
 * it stops the ExoPlayer, loads the new media and plays it, then attaches the share and download
 * clicks again. initPlayer must run before any video plays, because showStatus skips each player
 * call while player is null; a volume-change receiver is registered only while the view is
 * attached to a window.
 */
package app.pager;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.EmptyList;

import app.ui.binding.DownloadButtonBinding;
import app.ui.binding.StatusViewBinding;
import app.ui.binding.StatusErrorBinding;
import app.ui.binding.ValueHolder;
import app.ui.binding.PreviewBinding;
import app.ui.binding.StatusShareButtonBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;


import app.beltezo.SwitcherClickListener;

import kotlinx.coroutines.Job;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;

import app.status.StatusAdapter;
import app.status.StatusPreviewAdapter;

import whatsapp.status.WhatsAppStatusController;

import model.StatusEntry;


/**
 * Hosts the status list and a large pager preview. The adapter, pagerAdapter and controller fields
 * must be set before setStatuses, setLoading, showErrorView, showPreview(false) or showStatus are
 * called. Otherwise those methods throw through NullChecks.
 */
public final class StatusPreviewView extends FrameLayout {
    /**
     * Built once in the constructor from the error view, the header's back button, the large
     * preview, the picker container, the list and the scrim; every other method reaches views
     * through it.
     */
    public final StatusViewBinding binding;
    public final Context context;
    /**
     * Screen width divided by the list item width, capped at 6; see the constructor for the
     * arithmetic.
     */
    public final int maxItemCount;
    /**
     * Starts as the empty list so the posted check in initPlayer never sees null before
     * setStatuses runs; showStatus indexes it directly by pager position.
     */
    public List<StatusEntry> statuses;
    public WhatsAppStatusController controller;
    public StatusAdapter adapter;
    public StatusPreviewAdapter pagerAdapter;
    /**
     * Null until initPlayer runs; showStatus checks it before every call, so image entries and the
     * view state still update without a player.
     */
    public ExoPlayer player;

    // Volume logic
    public final Lazy audioManager;
    /**
     * Receives this view; it is registered in onAttachedToWindow and unregistered in
     * onDetachedFromWindow.
     */
    public final PlayerVolumeReceiver volumeReceiver;

    /**
     * The first call resolves the lazy value, which fetches the audio system service; later calls
     * return that same instance.
     */
    private final AudioManager getAudioManager() {
        return (AudioManager) this.audioManager.getValue();
    }

    /**
     * Maps the ringer mode to a start volume: silent or vibrate gives 0f (muted), and normal gives
     * 1f (full volume relative to the stream).
     */
    private final float getInitialVolume() {
        int mode = getAudioManager().getRingerMode();
        return (mode == AudioManager.RINGER_MODE_SILENT || mode == AudioManager.RINGER_MODE_VIBRATE) ? 0f : 1f;
    }

    /**
     * Inflates with attachToRoot false and then adds the root by hand, so the inflated
     * CoordinatorLayout becomes this view's only child; a missing view of the layout throws
     * NullPointerException naming its resource id.
     */
    public StatusPreviewView(final Context ctx) {
        super(ctx, null, 0);
        this.context = ctx;

        View rootView = LayoutInflater.from(ctx).inflate(R.layout.whatsapp_status_view, this, false);
        addView(rootView);

        // i always holds the id of the top-level view being looked up; if any of those lookups
        // returns null, control falls out of the nested ifs to the single throw at the end, which
        // names i.
        int i = R.id.errorView;
        View errorViewRoot = ViewBindings.findChildViewById(rootView, R.id.errorView);
        if (errorViewRoot != null) {
            LinearLayout errorViewItem = (LinearLayout) errorViewRoot;
            StatusErrorBinding errorBinding = new StatusErrorBinding(errorViewItem);

            i = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, R.id.header);
            if (headerView != null) {
                // Views inside the header throw at once with their own id instead of using i;
                // headingText and the two logo views are looked up only so an incomplete layout
                // fails here, and they are not stored.
                int headerChildId = R.id.headingText;
                TextView headingText = (TextView) ViewBindings.findChildViewById(headerView, R.id.headingText);
                if (headingText == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerChildId)));
                }
                headerChildId = R.id.ivAppLogo;
                AppCompatImageView logoAppCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(headerView, R.id.ivAppLogo);
                if (logoAppCompatImageView == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerChildId)));
                }
                headerChildId = R.id.ivAppLogoContainer;
                FrameLayout logoMaskedFrameLayout = (FrameLayout) ViewBindings.findChildViewById(headerView, R.id.ivAppLogoContainer);
                if (logoMaskedFrameLayout == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerChildId)));
                }
                headerChildId = R.id.ivBack;
                AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(headerView, R.id.ivBack);
                if (ivBack == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerChildId)));
                }
                headerChildId = R.id.tvPoweredBy;
                TextView tvPoweredBy = (TextView) ViewBindings.findChildViewById(headerView, R.id.tvPoweredBy);
                if (tvPoweredBy == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerChildId)));
                }
                FrameLayout headerLayout = (FrameLayout) headerView;
                // Only the back button is kept from the header, wrapped as the main action
                // binding; tvPoweredBy is used once below to set its text.
                ValueHolder mainActionBinding = new ValueHolder();
                mainActionBinding.value = ivBack;

                i = R.id.largePreview;
                View largePreviewView = ViewBindings.findChildViewById(rootView, R.id.largePreview);
                if (largePreviewView != null) {
                    int previewChildId = R.id.actionContainer;
                    LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(largePreviewView, R.id.actionContainer);
                    if (actionContainer == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(largePreviewView.getResources().getResourceName(previewChildId)));
                    }
                    previewChildId = R.id.doneLottie;
                    LottieAnimationView doneLottie = (LottieAnimationView) ViewBindings.findChildViewById(largePreviewView, R.id.doneLottie);
                    if (doneLottie == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(largePreviewView.getResources().getResourceName(previewChildId)));
                    }
                    previewChildId = R.id.downloadButton;
                    View downloadButtonRoot = ViewBindings.findChildViewById(largePreviewView, R.id.downloadButton);
                    if (downloadButtonRoot == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(largePreviewView.getResources().getResourceName(previewChildId)));
                    }
                    LinearLayout downloadButtonView = (LinearLayout) downloadButtonRoot;
                    int downloadChildId = R.id.downloadButtonText;
                    AppCompatTextView downloadButtonText = (AppCompatTextView) ViewBindings.findChildViewById(downloadButtonRoot, R.id.downloadButtonText);
                    if (downloadButtonText == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(downloadButtonRoot.getResources().getResourceName(downloadChildId)));
                    }
                    downloadChildId = R.id.downloadProgress;
                    ProgressBar downloadProgress = (ProgressBar) ViewBindings.findChildViewById(downloadButtonRoot, R.id.downloadProgress);
                    if (downloadProgress == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(downloadButtonRoot.getResources().getResourceName(downloadChildId)));
                    }
                    // Groups the button root, its label and its spinner; setDownloadInProgress
                    // toggles the last two against each other.
                    DownloadButtonBinding downloadButtonItem = new DownloadButtonBinding(downloadButtonView, downloadButtonText, downloadProgress);

                    previewChildId = R.id.lottieContainer;
                    LinearLayout lottieContainer = (LinearLayout) ViewBindings.findChildViewById(largePreviewView, R.id.lottieContainer);
                    if (lottieContainer == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(largePreviewView.getResources().getResourceName(previewChildId)));
                    }
                    previewChildId = R.id.shareButton;
                    View shareButtonRoot = ViewBindings.findChildViewById(largePreviewView, R.id.shareButton);
                    if (shareButtonRoot == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(largePreviewView.getResources().getResourceName(previewChildId)));
                    }
                    int shareChildId = R.id.shareButtonIcon;
                    AppCompatImageView shareButtonIcon = (AppCompatImageView) ViewBindings.findChildViewById(shareButtonRoot, R.id.shareButtonIcon);
                    if (shareButtonIcon == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(shareButtonRoot.getResources().getResourceName(shareChildId)));
                    }
                    shareChildId = R.id.shareButtonText;
                    AppCompatTextView shareButtonText = (AppCompatTextView) ViewBindings.findChildViewById(shareButtonRoot, R.id.shareButtonText);
                    if (shareButtonText == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(shareButtonRoot.getResources().getResourceName(shareChildId)));
                    }
                    LinearLayout shareButton = (LinearLayout) shareButtonRoot;
                    StatusShareButtonBinding shareButtonItem = new StatusShareButtonBinding(shareButton, shareButtonIcon, shareButtonText);

                    // Unlike its siblings, previewChildId is set after the null check, but the
                    // error message still names statusPager.
                    ViewPager2 statusPager = (ViewPager2) ViewBindings.findChildViewById(largePreviewView, R.id.statusPager);
                    if (statusPager == null) {
                        previewChildId = R.id.statusPager;
                        throw new NullPointerException("Missing required view with ID: ".concat(largePreviewView.getResources().getResourceName(previewChildId)));
                    }
                    FrameLayout largePreviewRoot = (FrameLayout) largePreviewView;
                    PreviewBinding largePreviewContainer = new PreviewBinding(largePreviewRoot, doneLottie, downloadButtonItem, lottieContainer, shareButtonItem, statusPager);

                    i = R.id.pickerContainer;
                    ConstraintLayout pickerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.pickerContainer);
                    if (pickerContainer != null) {
                        i = R.id.rvStatuses;
                        RecyclerView rvStatuses = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvStatuses);
                        if (rvStatuses != null) {
                            i = R.id.scrim;
                            View scrim = ViewBindings.findChildViewById(rootView, R.id.scrim);
                            if (scrim != null) {
                                // The inflated layout's root must be a CoordinatorLayout, or this
                                // cast throws ClassCastException.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                this.binding = new StatusViewBinding(coordinatorLayout, errorBinding, mainActionBinding, largePreviewContainer, pickerContainer, rvStatuses, scrim);
                                this.statuses = EmptyList.INSTANCE;

                                // How many list items of the standard width fit across the screen.
                                int dim = ActivityUtils.getScreenWidth(ctx) / ctx.getResources().getDimensionPixelSize(R.dimen.wh_status_list_item_width);
                                // Integer division truncates before the cap: a 1080 px screen with
                                // 160 px items gives 6 (6.75 truncated), and 1440 px gives 9,
                                // which is capped to 6.
                                this.maxItemCount = dim > 6 ? 6 : dim;

                                // Initialize Volume Logic
                                this.audioManager = LazyKt.lazy(() -> (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE));
                                // Lazy, so getSystemService runs only when getInitialVolume is
                                // first called from showStatus.
                                this.volumeReceiver = new PlayerVolumeReceiver(this);

                                // Fills the powered_by_format pattern with the second string
                                // resource as its argument.
                                tvPoweredBy.setText(ctx.getString(R.string.powered_by_format,
                                        ctx.getString(R.string.powered_by_desh_keyboard)));

                                // Returning here skips the throw below; reaching that throw means
                                // one top-level lookup failed and i names it.
                                return;
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Forwards to an empty body, so calling it changes nothing.
     */
    public static void onSetupUiClick(View view) {
        setupUi$lambda$1(view);
    }

    // Click handler that intentionally does nothing
    private static final void setupUi$lambda$1(View view) {
    }

    /**
     * Replaces the data of both adapters and shows the list: the list adapter gets a copy in its
     * own items list, while the pager adapter gets this list reference itself. An empty list
     * leaves both adapters empty.
     */
    public final void setStatuses(final List<StatusEntry> list) {
        this.statuses = list;
        StatusAdapter localAdapter = adapter;
        if (localAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ArrayList items = localAdapter.items;
        // Clearing first keeps entries from an earlier call from staying ahead of the new ones.
        items.clear();
        items.addAll(list);
        // Resets the loading flag that setLoading sets, in the same notify pass as the new items.
        localAdapter.isLoading = false;
        localAdapter.notifyDataSetChanged();
        StatusPreviewAdapter localPagerAdapter = pagerAdapter;
        if (localPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
        // The pager shares the reference held in statuses, so showStatus(n) finds the same entry
        // the pager shows at page n.
        localPagerAdapter.items = list;
        localPagerAdapter.notifyDataSetChanged();
        StatusViewBinding viewBinding = binding;
        viewBinding.errorView.root.setVisibility(View.GONE);
        viewBinding.rvStatuses.setVisibility(View.VISIBLE);
    }

    /**
     * Hides rvStatuses and shows the error view. setLoading(false) runs first and does the
     * opposite, so these two lines must come after it.
     */
    public final void showErrorView() {
        setLoading(false);
        // The whole view is made visible too, so the error panel can be seen even if this view was
        // hidden before.
        setVisibility(View.VISIBLE);
        StatusViewBinding binding = this.binding;
        binding.rvStatuses.setVisibility(View.GONE);
        binding.errorView.root.setVisibility(View.VISIBLE);
    }

    /**
     * true shows the pager and hides the list; false does the reverse and tells the pager adapter
     * there is no current page (-1 with no player). Only the false branch touches pagerAdapter.
     */
    public final void showPreview(final boolean showLargePreview) {
        StatusViewBinding binding = this.binding;
        binding.rvStatuses.setVisibility((!showLargePreview) ? View.VISIBLE : View.GONE);
        binding.largePreview.root.setVisibility((showLargePreview) ? View.VISIBLE : View.GONE);
        if (!showLargePreview) {
            StatusPreviewAdapter localPagerAdapter = pagerAdapter;
            if (localPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            localPagerAdapter.onPageChanged(-1, null);
        }
    }

    /**
     * Builds a new ExoPlayer and stores it in player, which showStatus then uses. Repeat mode 2 is
     * REPEAT_MODE_ALL, so with one media item set the video loops.
     */
    public final void initPlayer() {
        setVisibility(View.VISIBLE);
        ExoPlayer localPlayer = new ExoPlayer.Builder(context).build();
        localPlayer.setRepeatMode(2);
        player = localPlayer;
        // Once laid out, the status on the current page is shown again so it plays with the new player.
        binding.root.post(() -> {
            // Skipping an empty list keeps showStatus from calling statuses.get(0) on no entries.
            if (!statuses.isEmpty()) {
                showStatus(binding.largePreview.statusPager.getCurrentItem());
            }
        });
    }

    /**
     * Whether loading or not, this shows the list and hides the error view; showErrorView depends
     * on that and reverses it afterwards.
     */
    public final void setLoading(final boolean isLoading) {
        StatusAdapter localAdapter = adapter;
        if (localAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            localAdapter.isLoading = isLoading;
            localAdapter.notifyDataSetChanged();
            StatusViewBinding viewBinding = binding;
            viewBinding.rvStatuses.setVisibility(View.VISIBLE);
            viewBinding.errorView.root.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the large preview is visible. n must be a valid index into statuses, or
     * List.get throws IndexOutOfBoundsException.
     */
    public final void showStatus(final int n) {
        StatusViewBinding viewBinding = binding;
        if (viewBinding.largePreview.root.getVisibility() == View.VISIBLE) {
            StatusEntry entry = statuses.get(n);
            WhatsAppStatusController localController = this.controller;
            if (localController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            // Records which entry is on screen in the controller before the download and saved
            // states are read.
            localController.currentStatus = entry;

            WhatsAppStatusController downloadController = this.controller;
            if (downloadController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            // A job that has finished or been cancelled is no longer active, so it counts as not
            // downloading, the same as having no job at all.
            Job job = downloadController.pendingDownloads.get(entry);
            boolean isDownloading;
            if (job != null) {
                isDownloading = job.isActive();
            } else {
                isDownloading = false;
            }

            // The download button shows its progress while the status entry downloads
            setDownloadInProgress(isDownloading);

            PreviewBinding preview = viewBinding.largePreview;
            WhatsAppStatusController savedController = this.controller;
            if (savedController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            // A saved entry shows the saved container with the animation cancelled and set to its
            // last frame (progress 1.0), so it shows the finished state without playing it again.
            boolean isSaved = savedController.savedStatuses.contains(entry);
            View savedView = preview.lottieContainer;
            View progressView = preview.downloadButton.root;
            LottieAnimationView lottieAnimationView = preview.doneLottie;

            // INVISIBLE rather than GONE keeps the container's space in the layout when the entry
            // is not saved.
            int visibility_3 = (isSaved) ? View.VISIBLE : View.INVISIBLE;
            savedView.setVisibility(visibility_3);
            if (isSaved) {
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setProgress(1.0F);
            }

            // The download button shows only when saving is allowed and the entry is not yet
            // saved; for example, if saving is allowed and isSaved is true, the result is GONE.
            progressView.setVisibility(!ActivityUtils.canSaveStatuses() || isSaved ? View.GONE : View.VISIBLE);

            // Stop the old player's playback
            ExoPlayer localPlayer = player;
            if (localPlayer != null) {
                // Stopped before onPageChanged, so media from the previous page does not keep
                // playing while the adapter binds the new page.
                localPlayer.stop();
            }

            // Tell pagerAdapter that the current index in the viewPager has changed
            StatusPreviewAdapter localPagerAdapter = pagerAdapter;
            if (localPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            // Passes player as it is, which is null if initPlayer has not run.
            localPagerAdapter.onPageChanged(n, player);

            // If the item is a video, load it into the player and start playback
            if (entry.isVideo) {
                MediaItem mediaItem = MediaItem.fromUri(entry.getUri());

                Player controls = player;
                if (controls != null) {
                    controls.setMediaItem(mediaItem);
                }

                ExoPlayer preparePlayer = player;
                if (preparePlayer != null) {
                    preparePlayer.prepare();
                }

                ExoPlayer volumePlayer = player;
                if (volumePlayer != null) {
                    // The volume is set again for each video from the current ringer mode, so a
                    // phone on silent or vibrate starts the video muted.
                    volumePlayer.setVolume(getInitialVolume());
                }

                Player playControls = player;
                if (playControls != null) {
                    playControls.play();
                }
            }

            // Click listeners are attached again each time a status is shown, so they refer to the
            // current preview.
            // Share sends the current status (SwitcherClickListener kind 1).
            ViewExtensions.setClickListener(preview.shareButton.root, new SwitcherClickListener(1, this));

            // The download click is attached only when saving is allowed; otherwise the button was
            // set to GONE above.
            if (ActivityUtils.canSaveStatuses()) {
                ViewExtensions.setClickListener(progressView, new ControllerClickListener(this, preview));
            }
        }
    }

    /**
     * The spinner and the label are never both visible: downloading shows the spinner, and any
     * other state shows the label.
     */
    public final void setDownloadInProgress(final boolean isDownloading) {
        StatusViewBinding viewBinding = binding;
        viewBinding.largePreview.downloadButton.downloadProgress.setVisibility((isDownloading) ? View.VISIBLE : View.GONE);
        viewBinding.largePreview.downloadButton.downloadButtonText.setVisibility((isDownloading) ? View.GONE : View.VISIBLE);
    }

    // Volume Code

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens for the system volume-change broadcast each time the view is attached to a
        // window.
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        this.context.registerReceiver(volumeReceiver, filter);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that exception is swallowed here, so a detach without a matching attach does
        // not crash.
        try {
            this.context.unregisterReceiver(volumeReceiver);
        } catch (Exception ignored) {
        }
    }
}
