package app.welvolin;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.livecricketscore.CricketScoreBannerStackView;

import app.dialog.DialogType;

/**
 * Same steps as kind 0 of ShareFlowCallback but without the analytics call: clear the share
 * spinner, then dismiss the quick message dialog.
 */
public final class BannerShareDoneAction implements ou.a_2 {
    public final CricketScoreBannerController controller;

    public BannerShareDoneAction(CricketScoreBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final Object a() {
        CricketScoreBannerController controller = this.controller;
        LazyView view = controller.view;
        if (view == null) {
            pu.k_2.e("view");
            throw null;
        }
        CricketScoreBannerStackView stackView = view.getIfInflated(CricketScoreBannerStackView.class);
        if (stackView != null) {
            stackView.setShareLoading(false);
        }
        controller.ime.dialogManager.dismiss(DialogType.QuickMessageDialog);
        return au.h0_2.a;
    }
}
