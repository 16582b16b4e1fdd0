package app.ui.binding;

import androidx.core.widget.NestedScrollView;

import com.ixtebex.settings.ui.SettingsSwitchItemView;

/** Views of fragment_gestures that GesturesFragment keeps: the root and the handwriting speed row. */
public final class FragmentGesturesBinding {
    public final SettingsSwitchItemView handwritingSpeed;

    public FragmentGesturesBinding(NestedScrollView rootView, SettingsSwitchItemView handwritingSpeed) {
        this.handwritingSpeed = handwritingSpeed;
    }
}
