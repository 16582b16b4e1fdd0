/*
 * Maps each flex item to a canonical instance. IDENTITY returns its argument unchanged.
 * CachingInterner, while enabled, returns the first item it stored that is equal under equals and
 * hashCode.
 */
package flexlayout;

import flexitem.FlexItem;

import java.util.HashMap;

public abstract class ItemInterner {
   public abstract FlexItem intern(final FlexItem item_);

   private static final class IdentityInterner extends ItemInterner {
      @Override
      public final FlexItem intern(final FlexItem item_) { return item_; }
   }

   public static final ItemInterner IDENTITY = new IdentityInterner();

   public static final class CachingInterner extends ItemInterner {
      public boolean enabled = false;

      public final HashMap<FlexItem, FlexItem> cache = new HashMap<>();

      @Override
      public final FlexItem intern(FlexItem item_) { // if interned, return a previously interned item

         // While disabled nothing is stored, so enabling it later starts from whatever was cached
         // before.
         if (!enabled) { return item_; }

         final Object i = cache.get(item_);

         if (i != null) {
            FlexItem recv = (FlexItem) i;

            return recv;
         }

         cache.put(item_, item_);
         return item_;
      }
   }
}
