package app.remoteconfig;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import toast.ToastPresenter;

public final class CopyLongClickListener implements View.OnLongClickListener {
    public final AppConfigModel item;
    public final AppConfigAdapter.AppConfigViewHolder holder;

    public CopyLongClickListener(AppConfigModel AppConfigModel,
                                 AppConfigAdapter.AppConfigViewHolder appConfigViewHolder) {
        this.item = AppConfigModel;
        this.holder = appConfigViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        AppConfigModel appConfig = this.item;
        String value = appConfig.currentValue;
        // When this check holds for the value, nothing is copied and only a toast is shown.
        if (kotlin.text.StringsKt.isBlank(value)) {
            ToastPresenter.show("Nothing to copy", 0);
        } else {
            Object systemService = this.holder.binding.root.getContext().getSystemService("clipboard");
            ClipboardManager clipboardManager = null;
            if (systemService instanceof ClipboardManager) {
                clipboardManager = (ClipboardManager) systemService;
            }
            if (clipboardManager != null) {
                // The setting's key is used as the clip label.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(appConfig.key, value));
            }
            ToastPresenter.show("Value copied to clipboard",
                    0);
        }
        // Returns true in every case, so the long press is consumed and no click follows it.
        return true;
    }
}
