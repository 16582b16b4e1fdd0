/*
 * Routes incoming deep-link URIs: on creation and on each later intent it reads the intent's data
 * URI, picks one of three screens by substring match and forwards the URI to it, or else passes
 * the URI to ActivityUtils.openUri. Every path, including a missing URI, ends in finish, which
 * also plays a slide transition.
 */
package com.ixtebex.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.appconfig.AppConfigActivity;
import com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity;
import com.ixtebex.stickers.types.importedstickers.ImportStickerActivity;

import app.common2.ActivityUtils;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.text.StringsKt;

import timber.log.Timber;

/**
 * Activity that handles deeplinks.
 * This activity parses the intent's data uri and opens the appropriate activity
 */
public final class DeepLinkActivity extends AppCompatActivity {

  public final void handleIntent(final Intent intent) {
    Uri data = null;
    if (intent != null) {
      data = intent.getData();
    }
    Timber.Forest.d("Opened deeplink uri : %s", data);

    // A null intent or an intent without data closes the screen at once.
    if (data == null) {
      finish();
      return;
    }

    String uriString = data.toString();

    // Matching is a case-sensitive substring test anywhere in the URI, so a query or prefix does
    // not stop a match; branches are tried in order, and the first that matches wins.
    if (StringsKt.contains(uriString, "desh.app/appconfig", false) || StringsKt.contains(uriString, "desh.app/hindi/appconfig", false)) {
      Intent i = new Intent(DeepLinkActivity.this, AppConfigActivity.class);
      // The URI is forwarded so the target screen can read its own parameters.
      i.setData(data);
      startActivity(i);
      finish();
    } else if (StringsKt.contains(uriString, "desh.app/diagnostics", false) || StringsKt.contains(uriString, "desh.app/hindi/diagnostics", false)) {
      Intent i = new Intent(DeepLinkActivity.this, DiagnosticInfoActivity.class);
      i.setData(data);
      startActivity(i);
      finish();
    } else if (StringsKt.contains(uriString, "desh.app/add-stickers", false) || StringsKt.contains(uriString, "desh.app/hindi/add-stickers", false)) {
      Intent i = new Intent(DeepLinkActivity.this, ImportStickerActivity.class);
      i.setData(data);
      startActivity(i);
      finish();
    } else {
      // Any URI that matches none of the paths is opened generically.
      ActivityUtils.openUri(DeepLinkActivity.this, uriString);
      finish();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handleIntent(this.getIntent());
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Uses the new intent passed in, not getIntent, so a reused instance routes the latest URI.
    handleIntent(intent);
  }

  @Override
  public final void finish() {
    super.finish();
    // Runs after every finish, including those called from handleIntent.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }
}
