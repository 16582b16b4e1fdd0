/*
 * Restart block that topViewContent installs after its button branch or after a skip. It reruns
 * topViewContent with exactly the same arguments as CollapsedContentLambda, so either block gives
 * the same replay.
 */
package topview.compose;

import au.Unit;

import com.ixtebex.topview.TopViewActions;

import e0.ChangedFlags;

import ui.unifiedmenu.TopViewBanner.TextBanner;

import ou.Function2;

import s0.Composer;

public final class ExpandedContentLambda implements Function2 {
    public final TextBanner promotedItem;
    public final String message;
    public final TopViewActions topView;
    public final int changed;

    public ExpandedContentLambda(TextBanner textBanner, String str, TopViewActions topViewActions, int changed) {
        this.promotedItem = textBanner;
        this.message = str;
        this.topView = topViewActions;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit set here is the one topViewContent reads as dirty & 1 and hands to
        // shouldExecute as the force flag.
        int updatedChanged = ChangedFlags.updateChangedFlags(this.changed | 1);
        TopViewContentKt.topViewContent(promotedItem, message, topView, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
