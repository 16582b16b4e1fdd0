/*
 * Maps the three content kinds to OkHttp MediaType values, parsed once when the enum is
 * initialized. MediaType.get throws on a malformed string, so a bad entry would fail enum
 * initialization.
 */
package app.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import okhttp3.MediaType;

public enum ContentType {
   JSON("application/json; charset=UTF-8"),
   IMAGE_JPEG("image/jpeg"),
   OCTET_STREAM("application/octet-stream");

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final MediaType mediaType;

   public static EnumEntries<ContentType> getEntries() {
      return $ENTRIES;
   }

   private ContentType(String mimeType) {
      this.mediaType = MediaType.get(mimeType);
   }

   public final MediaType getMediaType() {
      return this.mediaType;
   }
}
