/*
 * Gson type token carrying the generic ArrayList<ClipItem> type, used to parse the recent
 * clipboard JSON.
 */
package com.ixtebex.settings;

import clipdata.ClipItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RecentClipboardTypeToken extends TypeToken<ArrayList<ClipItem>> {
  public RecentClipboardTypeToken() {
    super();
  }
}
