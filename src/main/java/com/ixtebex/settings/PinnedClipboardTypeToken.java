package com.ixtebex.settings;

import clipboard.ClipItem;

import ct.a_2;

import java.util.ArrayList;

/**
 * Carries the ArrayList<ClipItem> type for getPinnedClipboard's JSON read.
 */
class PinnedClipboardTypeToken extends a_2<ArrayList<ClipItem>> {
  public PinnedClipboardTypeToken() {
    super();
  }
}
