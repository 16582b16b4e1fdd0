/*
 * Clickable text span that opens the terms of service in WebViewActivity from a
 * SubscriptionFragment, passing title_text and url extras.
 */
package app.billing.purchase;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixtebex.billing.SubscriptionFragment;
import com.ixtebex.common.ui.WebViewActivity;

import java.lang.ref.WeakReference;

public final class TermsLinkSpan extends ClickableSpan {
    public final WeakReference<SubscriptionFragment> fragmentRef;

    public TermsLinkSpan(WeakReference<SubscriptionFragment> weakReference) {
        this.fragmentRef = weakReference;
    }

    @Override
    public final void onClick(View view) {
        view.getClass();
        // The fragment is held through a WeakReference. Once that reference is cleared, a click
        // does nothing rather than start an activity from a fragment that is gone.
        SubscriptionFragment host = this.fragmentRef.get();
        if (host != null) {
            Intent intent = new Intent(host.requireActivity(), WebViewActivity.class);
            intent.putExtra("title_text", "English Assistant Terms of Service");
            intent.putExtra("url", "https://keyboard-vendor.example/android/tos-ai");
            host.startActivity(intent);
        }
    }
}
