package app.remoteconfig;

import android.view.View;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.a4_2;

import java.util.UUID;

import pu.e_2;
import pu.z_2;
import su.c_2;
import uu.h_2;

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
            e_2 type = this.item.type;
            if (type.equals(z_2.a(String.class))) {
                value = UUID.randomUUID();
            } else if (type.equals(z_2.a(Long.TYPE))) {
                c_2.a_2 companion = c_2.x;
                // Longs come from the range 0 to 100, whose end is raised by one before the draw.
                h_2 range = new h_2(0L, 100L);
                companion.getClass();
                long last = range.y;
                if (0L <= last) {
                    // At Long.MAX_VALUE, adding one would overflow, so the draw is shifted down by
                    // one and one is added back.
                    value = last < Long.MAX_VALUE ? c_2.y.e(0L, last + 1L) : c_2.y.e(-1L, last) + 1L;
                } else {
                    a4_2.c("Cannot get random in empty range: ", range);
                    return;
                }
            } else if (type.equals(z_2.a(Double.TYPE))) {
                c_2.x.getClass();
                value = Double.valueOf(c_2.y.f().nextDouble());
            } else if (type.equals(z_2.a(Boolean.TYPE))) {
                c_2.x.getClass();
                value = Boolean.valueOf(c_2.y.f().nextBoolean());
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
