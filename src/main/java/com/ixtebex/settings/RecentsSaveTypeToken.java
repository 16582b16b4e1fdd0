package com.ixtebex.settings;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Carries the ArrayList<Long> type for setLastConsumedRecents's JSON write.
 */
class RecentsSaveTypeToken extends TypeToken<ArrayList<Long>> {
  public RecentsSaveTypeToken() {
    super();
  }
}
