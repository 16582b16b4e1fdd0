package app.remoteconfig;

import android.content.DialogInterface;

import java.util.List;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final List options;
    public final AppConfigModel item;
    public final AppConfigAdapter owner;
    public final int position;

    public OptionClickListener(List list, AppConfigModel AppConfigModel, AppConfigAdapter AppConfigAdapter, int position) {
        this.options = list;
        this.item = AppConfigModel;
        this.owner = AppConfigAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which indexes the same list the dialog shows; the option's second value is sent as text.
        String value = ((kotlin.Pair) this.options.get(which)).getSecond().toString();
        AppConfigModel appConfig = this.item;
        // Choosing the value already set only dismisses.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(appConfig.currentValue, value)) {
            this.owner.editListener.changeValue(this.item, value, this.position);
        }
        // Single-choice clicks do not close the dialog on their own.
        dialogInterface.dismiss();
    }
}
