package app.remoteconfig;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final AppConfigAdapter owner;
    public final AppConfigModel item;
    public final int position;

    public ResetClickListener(int position, AppConfigAdapter AppConfigAdapter, AppConfigModel AppConfigModel) {
        this.owner = AppConfigAdapter;
        this.item = AppConfigModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Only the key and row position are passed; the item's current value is not read.
        this.owner.switchListener.reset(this.item.key, this.position);
    }
}
