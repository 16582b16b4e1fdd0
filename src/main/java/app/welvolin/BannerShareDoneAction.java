/*
 * Runs once a share finishes: it clears the banner stack's share-loading state, dismisses the
 * quick message dialog and returns Unit. It takes the same steps as kind 0 of ShareFlowCallback,
 * without the share analytics.
 */
package app.welvolin;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.livecricketscore.CricketScoreBannerStackView;

import app.dialog.DialogType;

public final class BannerShareDoneAction implements kotlin.jvm.functions.Function0 {
    public final CricketScoreBannerController controller;

    public BannerShareDoneAction(CricketScoreBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        CricketScoreBannerController controller = this.controller;
        LazyView view = controller.bannerView;
        // An uninitialised bannerView throws here. A stack view that is not inflated is only
        // skipped, and the dialog is still dismissed.
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bannerView");
            throw null;
        }
        CricketScoreBannerStackView stackView = view.findInflatedView(CricketScoreBannerStackView.class);
        if (stackView != null) {
            stackView.setShareLoading(false);
        }
        controller.ime.dialogManager.dismiss(DialogType.QuickMessageDialog);
        return kotlin.Unit.INSTANCE;
    }
}
