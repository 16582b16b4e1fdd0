package clipboard.ui;

import kotlin.Unit;

import clipmodel.ClipListItem;

import kotlin.jvm.functions.Function0;

public final class ClipboardItemAction implements Function0 {
    public final ClipboardItemBinder owner;
    public final ClipListItem item;

    public ClipboardItemAction(ClipboardItemBinder owner, ClipListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Does the same as a long press: shows the item's extractions, then returns Unit.INSTANCE.
        ClipboardItemBinder o = this.owner;
        ClipListItem item = this.item;
        o.listener.showItemExtractions(item);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
