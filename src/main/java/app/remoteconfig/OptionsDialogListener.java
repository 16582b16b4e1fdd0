package app.remoteconfig;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the options in a single-choice dialog; selecting one goes through OptionClickListener.
 */
public final class OptionsDialogListener implements View.OnClickListener {
    public final List options;
    public final int selected;
    public final AppConfigModel item;
    public final AppConfigAdapter owner;
    public final int position;

    public OptionsDialogListener(List list, int selected, AppConfigModel AppConfigModel, AppConfigAdapter AppConfigAdapter, int position) {
        this.options = list;
        this.selected = selected;
        this.item = AppConfigModel;
        this.owner = AppConfigAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("Choose option");
        List list = this.options;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object option : list) {
            // Each option's first value must be a String or the cast throws.
            arrayList.add((String) ((kotlin.Pair) option).getFirst());
        }
        CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new String[0]);
        OptionClickListener optionClickListener = new OptionClickListener(list, this.item, this.owner, this.position);
        // The same list goes to the click listener, so the clicked index maps to the shown row; a
        // selected of -1 checks no row.
        builder.setSingleChoiceItems(charSequenceArr, this.selected, optionClickListener);
        builder.show();
    }
}
