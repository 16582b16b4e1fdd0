/*
 * A clickable span for the "know more" link. On click it opens the security details, reports the
 * dismissal and closes the sheet, reaching the fragment through a weak reference.
 */
package app.onboarding;

import android.text.style.ClickableSpan;
import android.view.View;

import evnefen.EvneFenContract;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class KnowMoreSpan extends ClickableSpan {
  public final WeakReference<EnableBottomSheetFragment> fragmentRef;

  public KnowMoreSpan(WeakReference<EnableBottomSheetFragment> weakReference) {
    this.fragmentRef = weakReference;
  }

  @Override
  public final void onClick(View view) {
    Objects.requireNonNull(view);
    // Returns null once the fragment has been collected, and the click then has no effect.
    EnableBottomSheetFragment enableBottomSheetFragment = fragmentRef.get();
    if (enableBottomSheetFragment != null) {
      EvneFenContract.Presenter presenter = enableBottomSheetFragment.presenter;
      if (presenter != null) {
        presenter.openSecurityDetails();
      }
      if (presenter != null) {
        presenter.onPrivacyDismissed();
      }
      enableBottomSheetFragment.dismiss();
    }
  }
}
