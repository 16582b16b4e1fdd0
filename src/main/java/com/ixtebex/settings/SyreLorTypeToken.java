package com.ixtebex.settings;

import clipdata.ClipItem;

import com.google.gson.reflect.TypeToken;

/**
 * Carries the single ClipItem type for getSyreLorMain's JSON read.
 */
class SyreLorTypeToken extends TypeToken<ClipItem> {
  public SyreLorTypeToken() {
    super();
  }
}
