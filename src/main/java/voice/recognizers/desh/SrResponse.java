/*
 * Gson-mapped server message that carries an interim transcript under "partial" or candidate
 * transcripts under "alternatives". getTexts turns it into the list of strings the result senders
 * deliver, and it prefers the partial text whenever one is present. equals, hashCode and toString
 * cover both fields.
 */
package voice.recognizers.desh;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SrResponse {
   @SerializedName("partial")
   private final String partial;
   @SerializedName("alternatives")
   private final List<SrResponse.Alternative> alternatives;

   public SrResponse() {
      super();
      this.partial = null;
      // The defaults are no partial text and an empty candidate list; getTexts and hashCode still
      // guard alternatives against null.
      this.alternatives = (List) EmptyList.INSTANCE;
   }

   // Not usable; always fails
   public SrResponse(int mask) {
      throw null;
   }

   public final List<SrResponse.Alternative> getAlternatives() {
      return this.alternatives;
   }

   public final String getPartial() {
      return this.partial;
   }

   /**
    * Returns a new mutable list on each call. With partial " ab ", the result is ["ab"] and the
    * alternatives are ignored. With no partial and texts " x", null and "y ", it is ["x", "y"]. An
    * empty partial still yields one empty string.
    */
   public final ArrayList getTexts() {
      ArrayList texts = new ArrayList();
      String partialText = this.partial;
      if (partialText != null) {
         partialText = StringsKt.trim(partialText).toString();
         texts.add(partialText);
         return texts;
      } else {
         Collection candidates = this.alternatives;
         if (candidates != null && !candidates.isEmpty()) {
            Iterable iterable = this.alternatives;
            Iterator iterator = iterable.iterator();

            while(iterator.hasNext()) {
               String text = ((SrResponse.Alternative)iterator.next()).getText();
               if (text != null) {
                  text = StringsKt.trim(text).toString();
                  texts.add(text);
               }
            }

            return texts;
         } else {
            return texts;
         }
      }
   }

   /**
    * This is the same test getTexts uses to choose the partial path, so an empty partial still
    * counts as present.
    */
   public final boolean hasPartial() {
      boolean present;
      if (this.partial != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
	public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SrResponse)) {
         return false;
      } else {
         SrResponse response = (SrResponse)other;
         if (!Intrinsics.areEqual(this.partial, response.partial)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.alternatives, response.alternatives);
         }
      }
   }

   @Override
	public final int hashCode() {
      String partialText = this.partial;
      int alternativesHash = 0;
      int hash;
      if (partialText == null) {
         hash = 0;
      } else {
         hash = partialText.hashCode();
      }

      // Combines as 31 * hash(partial) + hash(alternatives), taking each null as 0; both null
      // gives 0.
      hash *= 31;
      List list = this.alternatives;
      if (list != null) {
         alternativesHash = list.hashCode();
      }

      return hash + alternativesHash;
   }

   @Override
	public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DeshSrResponse(partial=");
      builder.append(this.partial);
      // The alternatives field is printed under the label candidates.
      builder.append(", candidates=");
      builder.append(this.alternatives);
      builder.append(")");
      return builder.toString();
   }

   public final class Alternative {
      @SerializedName("text")
      private String text;

      public final String getText() {
         return this.text;
      }
   }
}
