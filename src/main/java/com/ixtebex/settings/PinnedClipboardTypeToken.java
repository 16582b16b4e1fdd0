/*
 * Gson type token carrying the generic ArrayList<ClipItem> type, used to parse the pinned
 * clipboard JSON.
 */
package com.ixtebex.settings;

import clipdata.ClipItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PinnedClipboardTypeToken extends TypeToken<ArrayList<ClipItem>> {
  public PinnedClipboardTypeToken() {
    super();
  }
}
