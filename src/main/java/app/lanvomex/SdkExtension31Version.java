package app.lanvomex;

import android.os.ext.SdkExtensions;

/** A provider of the SDK extension 31 version. */
public final class SdkExtension31Version {

  public static final SdkExtension31Version INSTANCE = new SdkExtension31Version();

  /** Returns the version of the extension 31. */
  public int getVersion() {
    // SdkExtensions exists only on API 30 and later, so call this only there.
    return SdkExtensions.getExtensionVersion(31);
  }
}
