package com.ixtebex.settings;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Carries the ArrayList<Long> type for getLastConsumedRecents's JSON read.
 */
class RecentsTypeToken extends TypeToken<ArrayList<Long>> {
  public RecentsTypeToken() {
    super();
  }
}
