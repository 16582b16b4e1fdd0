package app.remoteconfig;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.clusterdev.hindikeyboard.R;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Opens a free-text editor for one setting, with optional randomize and a paste button.
 */
public final class EditDialogClickListener implements View.OnClickListener {
    public final AppConfigAdapter.AppConfigViewHolder holder;
    public final AppConfigModel item;
    public final int position;

    public EditDialogClickListener(AppConfigAdapter.AppConfigViewHolder appConfigViewHolder,
                                   AppConfigModel AppConfigModel,
                                   int position) {
        this.holder = appConfigViewHolder;
        this.item = AppConfigModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.holder.binding.root.getContext());
        View inflate = LayoutInflater.from(this.holder.binding.root.getContext()).inflate(R.layout.dialog_app_config, null);
        EditText editText = (EditText) inflate.findViewById(R.id.etAppConfig);
        View findViewById = inflate.findViewById(R.id.btnRandomize);
        findViewById.getClass();
        findViewById.setVisibility(this.item.showRandomize ? View.VISIBLE : View.GONE);
        findViewById.setOnClickListener(new RandomizeClickListener(this.item, editText));
        KClass type = this.item.type;
        boolean decimal = type.equals(Reflection.getOrCreateKotlinClass(Float.TYPE)) || type.equals(Reflection.getOrCreateKotlinClass(Double.TYPE));
        editText.setInputType((type.equals(Reflection.getOrCreateKotlinClass(String.class)) || type.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) ? 131073 : (131074 | InputType.TYPE_NUMBER_FLAG_SIGNED | (decimal ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0)));
        // The field starts with the current value, so pressing Change without editing resubmits
        // it.
        editText.setText(this.item.currentValue);
        builder.setView(inflate);
        // Paste gets no listener here; its handler is set on the shown dialog's button, so
        // pressing it leaves the dialog open.
        builder.setNeutralButton("Paste", null);
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Change", new ConfirmClickListener(this.holder.adapter, this.item, editText, this.position));
        builder.show().getButton(-3).setOnClickListener(new PasteOrCropClickListener(inflate, 0, editText));
    }
}
