package app.remoteconfig;

import android.view.View;
import android.widget.EditText;

import java.util.UUID;

import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.ranges.LongRange;
import kotlin.reflect.KClass;

public final class RandomizeClickListener implements View.OnClickListener {
    public final AppConfigModel item;
    public final EditText input;

    public RandomizeClickListener(AppConfigModel AppConfigModel, EditText editText) {
        this.item = AppConfigModel;
        this.input = editText;
    }

    // Fills the input with a random value of the setting's type.
    @Override
    public final void onClick(View view) {
        // The chosen value is only written into the field; nothing is saved until Change is
        // pressed.
        try {
            Object value;
            KClass type = this.item.type;
            if (type.equals(Reflection.getOrCreateKotlinClass(String.class))) {
                value = UUID.randomUUID();
            } else if (type.equals(Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                Random.Default companion = Random.Default;
                // Longs come from the range 0 to 100, whose end is raised by one before the draw.
                LongRange range = new LongRange(0L, 100L);
                companion.getClass();
                long last = range.getLast();
                if (0L <= last) {
                    // At Long.MAX_VALUE, adding one would overflow, so the draw is shifted down by
                    // one and one is added back.
                    value = last < Long.MAX_VALUE ? Random.Default.nextLong(0L, last + 1L) : Random.Default.nextLong(-1L, last) + 1L;
                } else {
                    throw new IllegalArgumentException("Cannot get random in empty range: " + range);
                }
            } else if (type.equals(Reflection.getOrCreateKotlinClass(Double.TYPE))) {
                Random.Default.getClass();
                value = Double.valueOf(Random.Default.nextDouble());
            } else if (type.equals(Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                Random.Default.getClass();
                value = Boolean.valueOf(Random.Default.nextBoolean());
            } else {
                throw new Exception("Invalid type");
            }
            // UUIDs, numbers and booleans all go in as their toString text.
            this.input.setText(value.toString());
            EditText editText = this.input;
            CharSequence text = editText.getText();
            // The cursor moves to the end of the new text, or to 0 if the text is null.
            editText.setSelection(text != null ? text.length() : 0);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
