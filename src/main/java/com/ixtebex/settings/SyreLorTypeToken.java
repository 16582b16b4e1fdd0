package com.ixtebex.settings;

import clipboard.ClipItem;

import ct.a_2;

/**
 * Carries the single ClipItem type for getSyreLorMain's JSON read.
 */
class SyreLorTypeToken extends a_2<ClipItem> {
  public SyreLorTypeToken() {
    super();
  }
}
