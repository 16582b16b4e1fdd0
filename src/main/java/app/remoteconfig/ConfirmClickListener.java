package app.remoteconfig;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ixtebex.appconfig.AppConfigActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final AppConfigModel item;
    public final int position;
    public final AppConfigAdapter owner;

    public ConfirmClickListener(AppConfigAdapter AppConfigAdapter,
                                AppConfigModel AppConfigModel, EditText editText, int position) {
        this.owner = AppConfigAdapter;
        this.item = AppConfigModel;
        this.input = editText;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppConfigActivity.ConfigEditListener editListener = this.owner.editListener;
        // The typed text is forwarded as it stands, without trimming, even when it equals the
        // current value.
        editListener.changeValue(this.item, this.input.getText().toString(), Integer.valueOf(this.position));
        dialogInterface.dismiss();
    }
}
