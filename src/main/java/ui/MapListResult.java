package ui;

import java.util.List;
import java.util.Map;

// Type token for a list of string-keyed maps.
public final class MapListResult extends com.google.gson.reflect.TypeToken<List<? extends Map<String, ? extends Object>>> {}
