package app.network;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;

import kotlin.enums.EnumEntries;

public enum HttpMethod {
   GET,
   HEAD,
   POST,
   PUT,
   PATCH,
   DELETE;

   private static final EnumEntries $ENTRIES = qb0.f(values());

   public static EnumEntries<HttpMethod> getEntries() {
      return $ENTRIES;
   }

   /**
    * Only POST, PUT, PATCH and DELETE report true. GET and HEAD always report false.
    */
   public final boolean supportsBody() {
      return this == POST || this == PUT || this == PATCH || this == DELETE;
   }
}
