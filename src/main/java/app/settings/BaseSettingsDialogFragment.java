/*
 * Base for settings dialogs built from a given layout. Each dialog reads SettingsViewModel lazily
 * from the hosting activity's store and gets a transparent window background when the dialog is
 * created. On every start the dialog is resized to 90% of the screen width, with a height that
 * wraps its content.
 */
package app.settings;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.common2.ActivityUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class BaseSettingsDialogFragment extends DialogFragment {
    public final ViewModelLazy viewModelLazy;

    /**
     * The three producers run only when viewModelLazy is first read, so the activity is needed
     * then rather than here; reading the view model before the fragment is attached makes
     * requireActivity throw.
     */
    public BaseSettingsDialogFragment(int layout) {
      super(layout);
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(SettingsViewModel.class);

      // The view model is shared with the hosting activity.
      final class StoreProducer extends Lambda implements Function0 {
          public StoreProducer() {
              super(0);
          }

          @Override
          public final Object invoke() {
              return BaseSettingsDialogFragment.this.requireActivity().getViewModelStore();
          }
      }

      final class ExtrasProducer extends Lambda implements Function0 {
          public ExtrasProducer() {
              super(0);
          }

          @Override
          public final Object invoke() {
              return BaseSettingsDialogFragment.this.requireActivity().getDefaultViewModelCreationExtras();
          }
      }

      // The activity's default factory creates the view model when the activity's store holds none
      // yet.
      final class FactoryProducer extends Lambda implements Function0 {
          public FactoryProducer() {
              super(0);
          }

          @Override
          public final Object invoke() {
              ViewModelProvider.Factory factory = BaseSettingsDialogFragment.this.requireActivity().getDefaultViewModelProviderFactory();
              return factory;
          }
      }

      viewModelLazy = new ViewModelLazy<>(viewModelClass, new StoreProducer(), new FactoryProducer(), new ExtrasProducer());
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            double screenWidthRatio = 0.9d;
            // For a 1080 px wide screen: 0.9 × 1080 = 972 px, truncated to int below.
            double width = screenWidthRatio * ((double) ActivityUtils.getScreenWidth(dialog.getContext()));
            Window window = dialog.getWindow();
            if (window != null) {
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the dialog's
                // content.
                window.setLayout((int) width, -2);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only what the layout itself draws is visible around
            // the content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    public final SettingsViewModel getViewModel() {
        return (SettingsViewModel) viewModelLazy.getValue();
    }

    /** The same view model as {@link #getViewModel()}, under the name the settings fragments use. */
    public final SettingsViewModel getSettingsViewModel() {
        return getViewModel();
    }
}
