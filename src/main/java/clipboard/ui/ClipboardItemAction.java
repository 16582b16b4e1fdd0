package clipboard.ui;

import au.h0_2;

import clipmodel.ClipListItem;

import ou.a_2;

public final class ClipboardItemAction implements a_2 {
    public final ClipboardItemBinder owner;
    public final ClipListItem item;

    public ClipboardItemAction(ClipboardItemBinder owner, ClipListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object a() {
        // Does the same as a long press: shows the item's extractions, then returns h0_2.a.
        ClipboardItemBinder o = this.owner;
        ClipListItem item = this.item;
        o.listener.showItemExtractions(item);
        h0_2 unit = h0_2.a;
        return unit;
    }
}
