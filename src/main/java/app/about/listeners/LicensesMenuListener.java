package app.about.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.about.AboutUs;
import com.ixtebex.common.ui.WebViewActivity;

import kotlin.jvm.functions.Function1;

/**
 * Menu of the About screen's toolbar: the licenses item opens the open source licenses page in
 * WebViewActivity. Returns whether the item was handled.
 */
public final class LicensesMenuListener implements Function1<MenuItem, Boolean> {
    public final AboutUs activity;

    public LicensesMenuListener(AboutUs activity) {
        this.activity = activity;
    }

    @Override
    public Boolean invoke(MenuItem item) {
        if (item.getItemId() != R.id.openSourceLicenses) {
            return false;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title_text", activity.getString(R.string.open_source_licenses));
        intent.putExtra("url", "file:///android_asset/open_source_licenses.html");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        return true;
    }
}
