/*
 * HTTP verbs for Request; supportsBody is true for POST, PUT, PATCH and DELETE and false for GET
 * and HEAD.
 */
package app.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HttpMethod {
   GET,
   HEAD,
   POST,
   PUT,
   PATCH,
   DELETE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<HttpMethod> getEntries() {
      return $ENTRIES;
   }

   public final boolean supportsBody() {
      return this == POST || this == PUT || this == PATCH || this == DELETE;
   }
}
