/*
 * Shows each registered config entry as a card in a RecyclerView, with its key, description,
 * current value, a status label and controls to toggle, pick, edit, reset or copy the value. The
 * adapter owns the items list. onBindViewHolder reads the stored value and the past values for the
 * entry's key from AppConfig, condenses them into an AppConfigModel, and hands that model, the
 * position and the holder to per-view listener objects. The edit and switch listeners passed to
 * the constructor are kept as fields for those listener objects. onCreateViewHolder builds the
 * view binding by hand and fails fast when the layout lacks a required child.
 */
package app.remoteconfig;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.callbacks.ViewInflater;
import app.common.SafeLongClickListener;
import app.common2.ViewExtensions;
import app.ui.binding.ItemAppConfigBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.appconfig.AppConfigActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class AppConfigAdapter extends RecyclerView.Adapter {
    public final AppConfigActivity.EditListener editListener;
    public final AppConfigActivity.SwitchListener switchListener;
    /**
     * Entries in display order; the positions handed to listeners index into this list.
     */
    public final ArrayList<ConfigEntry<?>> items;

    public AppConfigAdapter(AppConfigActivity.EditListener editListener, AppConfigActivity.SwitchListener switchListener) {
        super();
        this.editListener = editListener;
        this.switchListener = switchListener;
        this.items = new ArrayList<ConfigEntry<?>>();
    }

    /**
     * Holds the item's binding; the adapter field ties each holder to the outer adapter instance.
     */
    public final class AppConfigViewHolder extends RecyclerView.ViewHolder {
        public final AppConfigAdapter adapter = AppConfigAdapter.this;

        public final ItemAppConfigBinding binding;

        public AppConfigViewHolder(ItemAppConfigBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        // ConfigEntry declares no hashCode, so the id comes from the entry object's identity hash,
        // widened to long.
        return items.get(i).hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppConfigViewHolder holder = (AppConfigViewHolder) viewHolder;
        ConfigEntry<?> entry = items.get(position);
        entry.getClass();

        View itemView = holder.itemView;
        ItemAppConfigBinding binding = holder.binding;
        AppConfigAdapter adapter = this;
        String key = entry.key;
        String description = entry.description;
        AppConfig.INSTANCE.getClass();
        key.getClass();
        Object result = entry.value;
        // The stored value is read with the default value's class, so a Boolean default yields
        // "true" or "false" here and a Long default yields its decimal text.
        String currentValue = AppConfig.getValue2(key, Reflection.getOrCreateKotlinClass(result.getClass())).toString();
        String defaultValue = result.toString();
        Map options = entry.options;
        // Values set earlier for this key; they become extra choices in the options dialog.
        Iterable previousValues = AppConfig.getStringList(key);
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(previousValues, 10));
        // Presized from the list size (10 when the size is unknown), never below 16 buckets.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap previouslySetOptions = new LinkedHashMap<>(initialCapacity);
        // Long values are shortened for display; the map keeps the full value
        for (Object previous : previousValues) {
            String label = (String) previous;
            if (label.length() > 100) {
                label = StringsKt.take(label, 100).concat("...");
            }
            previouslySetOptions.put(label, previous);
        }
        AppConfig.INSTANCE.getClass();
        Object value = entry.value;
        String entryKey = entry.key;
        boolean isChanged;
        // Remote keys count as changed only when AppConfig lists them as modified. Other keys
        // count as changed whenever the stored value differs from the default, e.g. default false
        // with stored true.
        if (entry.isRemoteConfig) {
            isChanged = AppConfig.getModifiedKeys().contains(entryKey);
        } else {
            entryKey.getClass();
            if (!Intrinsics.areEqual(value, AppConfig.getValue2(entryKey, Reflection.getOrCreateKotlinClass(value.getClass())))) {
                isChanged = true;
            } else {
                isChanged = false;
            }
        }
        AppConfigModel model = new AppConfigModel(
                key,
                description,
                currentValue,
                defaultValue,
                options,
                previouslySetOptions,
                isChanged,
                entry.showRandomize,
                Reflection.getOrCreateKotlinClass(result.getClass()),
                entry.isRemoteConfig
        );

        SwitchCompat switchBoolean = binding.switchBoolean;
        TextView tvReset = binding.tvReset;
        // The switch appears only for Boolean-typed entries.
        switchBoolean.setVisibility(model.type.equals(Reflection.getOrCreateKotlinClass(boolean.class)) ? View.VISIBLE : View.GONE);
        tvReset.setVisibility(model.isChanged ? View.VISIBLE : View.GONE);
        binding.tvConfig.setText(model.key);
        CardView root = binding.root;
        // Non-remote entries get the hardcoded overlay colour so they stand apart from remote
        // ones.
        root.setCardBackgroundColor(
                !model.isRemoteConfig
                        ? root.getContext().getColor(R.color.app_config_hardcoded_overlay)
                        : root.getContext().getColor(R.color.white)
        );
        binding.tvDescription.setText(model.description);
        TextView tvCurrent = binding.tvCurrent;
        // Finds the first option whose value text equals the current value and shows its label,
        // e.g. options {"On"->true} with current "true" shows "On". With no match the raw value is
        // shown, and a blank value is shown as two quote marks so the field is never empty.
        Iterator iterator = ((Iterable) model.options.entrySet()).iterator();
        Object next = null;
        while (true) {
            if (iterator.hasNext()) {
                Object next2 = iterator.next();
                if (Intrinsics.areEqual(((Map.Entry) next2).getValue().toString(), currentValue)) {
                    next = next2;
                    break;
                }
            } else {
                break;
            }
        }
        Map.Entry entrySetMatch = (Map.Entry) next;
        String str;
        if (entrySetMatch == null || (str = (String) entrySetMatch.getKey()) == null) {
            str = StringsKt.isBlank(currentValue) ? "\"\"" : currentValue;
        }
        tvCurrent.setText(str);

        // Position of the matching option within options only, or -1; previously set values are
        // not searched. The overflow check guards the int counter.
        int optionIndex = 0;
        Iterator iterator2 = ((Iterable) model.options.entrySet()).iterator();
        while (true) {
            if ((!iterator2.hasNext())) {
                optionIndex = -1;
                break;
            }
            Object next3 = iterator2.next();
            if (optionIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if ((Intrinsics.areEqual(((Map.Entry) next3).getValue().toString(), currentValue))) {
                break;
            }
            optionIndex++;
        }
        // Status is picked in this order: changed with no matching option gives "Modified";
        // unchanged and equal to the default gives "App default"; any matching option gives
        // "Overridden"; everything else gives "Changed in server". Example: default false, stored
        // true, options {"true","false"} gives isChanged true and index 0, so the status is
        // "Overridden".
        String status = "Changed in server";
        if (isChanged && optionIndex == -1) {
            status = "Modified";
        }
        else if (Intrinsics.areEqual(model.defaultValue, currentValue) && !isChanged) {
            status = "App default";
        }
        else if (optionIndex != -1) {
            status = "Overridden";
        }
        binding.optionChoosen.setText(status);

        // The old listener is detached first, so setting the checked state of a recycled view does
        // not fire a callback for the previous item.
        switchBoolean.setOnCheckedChangeListener(null);
        switchBoolean.setChecked(Boolean.parseBoolean(currentValue));
        switchBoolean.setOnCheckedChangeListener(new ToggleListener(position, adapter, model));
        // Without options the click listener is cleared, so a recycled view keeps no dialog from
        // its earlier item.
        if (!model.hasOptions) {
            itemView.setOnClickListener(null);
        } else {
            // Options come first and previously set values after. On a shared label the later
            // value wins but keeps the option's position, so optionIndex still points at the right
            // row of the list built below.
            LinkedHashMap allOptions = (LinkedHashMap) MapsKt.plus(model.options, model.previouslySetOptions);
            // Copies the merged map into an ordered list of label/value pairs for the dialog; the
            // list stays empty when there is nothing to show.
            List optionList = EmptyList.INSTANCE;
            if (allOptions.size() != 0) {
                Iterator optionIterator = allOptions.entrySet().iterator();
                if (optionIterator.hasNext()) {
                    Map.Entry first = (Map.Entry) optionIterator.next();
                    if (!optionIterator.hasNext()) {
                        optionList = CollectionsKt.listOf(new Pair<>(first.getKey(), first.getValue()));
                    } else {
                        ArrayList pairs = new ArrayList<>(allOptions.size());
                        pairs.add(new Pair(first.getKey(), first.getValue()));
                        do {
                            Map.Entry option = (Map.Entry) optionIterator.next();
                            pairs.add(new Pair(option.getKey(), option.getValue()));
                        } while (optionIterator.hasNext());
                        optionList = pairs;
                    }
                }
            }
            ViewExtensions.setClickListener(
                    itemView,
                    new OptionsDialogListener(
                            optionList,
                            optionIndex,
                            model,
                            adapter,
                            position
                    )
            );
        }
        ViewExtensions.setClickListener(
                binding.tvModify,
                new EditDialogClickListener(holder, model, position)
        );
        ViewExtensions.setClickListener(
                tvReset,
                new ResetClickListener(position, adapter, model)
        );
        itemView.setOnLongClickListener(new SafeLongClickListener(
                false,
                new CopyLongClickListener(model, holder)
        ));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Binds the item layout manually. Each required child is looked up in turn, and i2 records
        // the ID of the first one missing so the exception names it; for example, a layout without
        // tvModify fails with that resource name.
        View view = ViewInflater.inflateView(viewGroup, R.layout.item_app_config, viewGroup, false);
        int i2 = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            View divider2 = ViewBindings.findChildViewById(view, R.id.divider2);
            if (divider2 != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.optionChoosen);
                if (textView != null) {
                    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switchBoolean);
                    if (switchCompat != null) {
                        TextView tvCurrent = (TextView) ViewBindings.findChildViewById(view, R.id.tvConfig);
                        if (tvCurrent != null) {
                            TextView current = (TextView) ViewBindings.findChildViewById(view, R.id.tvCurrent);
                            if (current != null) {
                                TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
                                if (description != null) {
                                    TextView tvModify = (TextView) ViewBindings.findChildViewById(view, R.id.tvModify);
                                    if (tvModify != null) {
                                        TextView tvReset = (TextView) ViewBindings.findChildViewById(view, R.id.tvReset);
                                        if (tvReset != null) {
                                            CardView root = (CardView) view;
                                            ItemAppConfigBinding binding = new ItemAppConfigBinding(
                                                root,
                                                divider,
                                                divider2,
                                                textView,
                                                switchCompat,
                                                tvCurrent,
                                                current,
                                                description,
                                                tvModify,
                                                tvReset
                                            );

                                            return new AppConfigViewHolder(binding);
                                        }

                                        i2 = R.id.tvReset;
                                    } else i2 = R.id.tvModify;
                                } else i2 = R.id.tvDescription;
                            } else i2 = R.id.tvCurrent;

                        } else i2 = R.id.tvConfig;
                    } else i2 = R.id.switchBoolean;
                } else i2 = R.id.optionChoosen;
            } else i2 = R.id.divider2;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
