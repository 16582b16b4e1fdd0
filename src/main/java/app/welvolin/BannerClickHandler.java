/*
 * Handles clicks for three unrelated targets, chosen by kind. Kind 0 starts a share of the match
 * that a cricket score banner view is showing. Kind 1 opens the GIF media page. Any other kind
 * opens the help page from the settings home screen. For kind 0, the share contents are resolved
 * into quick message items and then either sent directly or shown in a QuickMessageSheet wired to
 * a ShareSheetListener. When no items resolve, they are handed to the controller's plain share.
 */
package app.welvolin;

import android.view.View;

import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.livecricketscore.CricketScoreBannerController.ShareDialogStyle;
import com.ixtebex.livecricketscore.CricketScoreBannerView;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.settings.ui.SettingsHomeFragment;

import keyboard.input.Analytics;
import app.eventname.AnalyticsEvent;
import kotlinx.coroutines.Job;
import app.events.KeyboardService;
import mediapanel.MediaPage;
import keyboard.ui.MediaSearchController;
import messagesheet.QuickMessageSheet;
import quickmessage.QuickMessage;

import java.util.Iterator;
import java.util.List;

public final class BannerClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Every value other than 0 and 1 takes the settings branch.
     */
    public final int kind;
    /**
     * Cast in onClick to CricketScoreBannerView, MediaSearchController or SettingsHomeFragment
     * according to kind, so a mismatched type throws ClassCastException.
     */
    public final Object target;

    public BannerClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    CricketScoreBannerView bannerView = (CricketScoreBannerView) target;
                    MatchInfo matchData = bannerView.getCurrentlyShowingMatchInfo();
                    // With no match shown, no share options or no share link, the click does
                    // nothing.
                    if (matchData != null) {
                        ShareOptions options = matchData.getShareOptions();
                        if (options != null) {
                            CricketScoreBannerController controller = bannerView.viewController;
                            // An unset controller ends the click with an exception rather than a
                            // silent return.
                            if (controller == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewController");
                                throw null;
                            }
                            String shareLink = controller.shareLink;
                            if (shareLink != null) {
                                // Options without contents skip item resolution and go straight to
                                // the controller's plain share.
                                if (options.getContents() == null) {
                                    controller.share(options);
                                } else {
                                    MediaSender sender = controller.pendingRequest;
                                    if (sender != null) {
                                        Job job = sender.getJob();
                                        // A share is already in progress
                                        if (job != null && job.isActive()) {
                                            return;
                                        }
                                    }
                                    Object result;
                                    // Any throwable from resolveItems is wrapped as a
                                    // kotlin.Result.Failure, which the next line turns into a null
                                    // list. A resolution error therefore falls back to the plain
                                    // share below instead of ending the click.
                                    try {
                                        result = QuickMessage.Companion.resolveItems(options.getContents(), shareLink, true, true);
                                    } catch (Throwable e) {
                                        result = new kotlin.Result.Failure(e);
                                    }
                                    List list = (List) (result instanceof kotlin.Result.Failure ? null : result);
                                    // A null or empty list also falls through to
                                    // controller.share(options).
                                    if (list != null && !list.isEmpty()) {
                                        String previewOption = options.getContentPreviewOption();
                                        // Linear search for the first ShareDialogStyle whose
                                        // string equals the preview option, using null-safe
                                        // equality. The loop leaves candidate null when no entry
                                        // matches.
                                        Iterator<ShareDialogStyle> iterator = ShareDialogStyle.getEntries()
                                                .iterator();
                                        Object candidate;
                                        do {
                                            if (!iterator.hasNext()) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = iterator.next();
                                        } while (!kotlin.jvm.internal.Intrinsics.areEqual(((ShareDialogStyle) candidate).getString(),
                                                previewOption));
                                        ShareDialogStyle found = (ShareDialogStyle) candidate;
                                        // Example: a preview option string that equals no entry's
                                        // string yields found null, and the style becomes
                                        // NORMAL_DIALOG.
                                        ShareDialogStyle style = found == null
                                                ? ShareDialogStyle.NORMAL_DIALOG : found;
                                        QuickMessage.Companion.DialogMode mode;
                                        switch (style) {
                                            case DIRECT_SEND_FIRST:
                                                // Direct send takes only the first resolved item, at
                                                // position 0, and returns without opening a sheet.
                                                controller.startShare((QuickMessage.Item) kotlin.collections.CollectionsKt.first(list), 0, new DirectSendCallback());
                                                return;
                                            case NORMAL_DIALOG:
                                                mode = QuickMessage.Companion.DialogMode.NORMAL;
                                                break;
                                            case FULLSCREEN_DIALOG:
                                                mode = QuickMessage.Companion.DialogMode.FULLSCREEN;
                                                break;
                                            default:
                                                throw new kotlin.NoWhenBranchMatchedException();
                                        }
                                        // Only the two dialog styles reach this point, each mapped
                                        // to its DialogMode. The sheet gets the full list and the
                                        // share link. Its ShareSheetListener passes previews,
                                        // sends and cancellations back to the same controller.
                                        KeyboardService ime = controller.ime;
                                        LazyView sheetHost = controller.bannerView;
                                        // An uninitialised bannerView throws before any sheet is
                                        // shown.
                                        if (sheetHost == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bannerView");
                                            throw null;
                                        }
                                        QuickMessageSheet.Companion.show(ime, sheetHost, list, shareLink, mode, new ShareSheetListener(controller));
                                        return;
                                    }
                                    controller.share(options);
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    MediaSearchController controller = (MediaSearchController) target;
                    // The tab-selection event is logged before the switcher shows the GIF page.
                    Analytics.track(AnalyticsEvent.GIF_TAB_SELECTED);
                    controller.keyboard.mKeyboardSwitcher.showGifPage(MediaPage.Gif.INSTANCE);
                    return;
                }
            default:
                {
                    androidx.fragment.app.Fragment fragment = (SettingsHomeFragment) target;
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached. The cast assumes the host is a HomeActivity.
                    HomeActivity activity = (HomeActivity) fragment.requireActivity();
                    Analytics.track(AnalyticsEvent.FAQ_HOME_OPENED, null, null);
                    Analytics.track(AnalyticsEvent.FAQ_PAGE);
                    // Opens the help (FAQ) page, with "about" as its source, only after both FAQ
                    // events are logged.
                    WebViewActivity.openHelp(activity, "about");
                    return;
                }
        }
    }
}
