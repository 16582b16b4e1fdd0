package com.ixtebex.settings;

import clipboard.ClipItem;

import ct.a_2;

import java.util.ArrayList;

/**
 * Carries the ArrayList<ClipItem> type for getRecentClipboard's JSON read.
 */
class RecentClipboardTypeToken extends a_2<ArrayList<ClipItem>> {
  public RecentClipboardTypeToken() {
    super();
  }
}
