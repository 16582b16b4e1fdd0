package app.welvolin;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.livecricketscore.CricketScoreBannerStackView;

import app.dialog.DialogType;

/**
 * Same steps as kind 0 of ShareFlowCallback but without the analytics call: clear the share
 * spinner, then dismiss the quick message dialog.
 */
public final class BannerShareDoneAction implements kotlin.jvm.functions.Function0 {
    public final CricketScoreBannerController controller;

    public BannerShareDoneAction(CricketScoreBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        CricketScoreBannerController controller = this.controller;
        LazyView view = controller.view;
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        CricketScoreBannerStackView stackView = view.getIfInflated(CricketScoreBannerStackView.class);
        if (stackView != null) {
            stackView.setShareLoading(false);
        }
        controller.ime.dialogManager.dismiss(DialogType.QuickMessageDialog);
        return kotlin.Unit.INSTANCE;
    }
}
