package app.lanvomex;

import android.os.ext.SdkExtensions;

/** A provider of the SDK extension 1000000 version. */
public final class SdkExtension1000000Version {

  public static final SdkExtension1000000Version INSTANCE = new SdkExtension1000000Version();

  /** Returns the version of the extension 1000000. */
  public int getVersion() {
    // Like any SdkExtensions lookup, this must only run on API 30 or later.
    return SdkExtensions.getExtensionVersion(1000000);
  }
}
