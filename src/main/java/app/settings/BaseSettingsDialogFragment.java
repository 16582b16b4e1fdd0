package app.settings;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.i1_2;

import app.common2.ActivityUtils;

public abstract class BaseSettingsDialogFragment extends x4.m_2 {
    public final h1_2 viewModelLazy;

    public BaseSettingsDialogFragment(int layout) {
      super(layout);
      pu.e_2 viewModelClass = pu.z_2.a(SettingsViewModel.class);

      // The view model is shared with the hosting activity.
      final class StoreProducer extends pu.m_2 implements ou.a_2 {
          public StoreProducer() {
              super(0);
          }

          @Override
          public final Object a() {
              return BaseSettingsDialogFragment.this.b0().w();
          }
      }

      final class ExtrasProducer extends pu.m_2 implements ou.a_2 {
          public ExtrasProducer() {
              super(0);
          }

          @Override
          public final Object a() {
              return BaseSettingsDialogFragment.this.b0().f();
          }
      }

      final class FactoryProducer extends pu.m_2 implements ou.a_2 {
          public FactoryProducer() {
              super(0);
          }

          @Override
          public final Object a() {
              i1_2.b_2 factory = BaseSettingsDialogFragment.this.b0().e();
              return factory;
          }
      }

      // All three producers read from the same host object, so the store, factory and extras stay
      // consistent with one another.
      viewModelLazy = new h1_2<>(viewModelClass, new StoreProducer(), new FactoryProducer(), new ExtrasProducer());
    }

    @Override
    public final void W() {
        super.W();
        Dialog dialog = this.L0;
        if (dialog != null) {
            // A 1080 px wide screen gives a 972 px wide dialog. The height of -2 is WRAP_CONTENT,
            // so it follows the content.
            double screenWidthRatio = 0.9d;
            double width = screenWidthRatio * ((double) ActivityUtils.getScreenWidth(dialog.getContext()));
            Window window = dialog.getWindow();
            // The window can be null, and the size is then left unchanged.
            if (window != null) {
                window.setLayout((int) width, -2);
            }
        }
    }

    @Override
    public Dialog l0(Bundle savedInstanceState) {
        Dialog dialog = super.l0(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    public final SettingsViewModel getViewModel() {
        return (SettingsViewModel) viewModelLazy.getValue();
    }
}
