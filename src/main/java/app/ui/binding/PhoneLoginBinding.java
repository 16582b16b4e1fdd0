package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of activity_phone_login that PhoneLoginActivity keeps: the number field and its layout,
 * the continue button and the skip link. PhoneLoginActivity finds the views and builds this
 * binding.
 */
public final class PhoneLoginBinding {
    public final ConstraintLayout root;
    public final TextInputEditText etPhoneNumber;
    public final TextInputLayout etPhoneNumberLayout;
    public final ActionButtonBinding llContinue;
    public final TextView tvSkip;

    public PhoneLoginBinding(ConstraintLayout root, TextInputEditText etPhoneNumber, TextInputLayout etPhoneNumberLayout,
            ActionButtonBinding llContinue, TextView tvSkip) {
        this.root = root;
        this.etPhoneNumber = etPhoneNumber;
        this.etPhoneNumberLayout = etPhoneNumberLayout;
        this.llContinue = llContinue;
        this.tvSkip = tvSkip;
    }
}
