/*
 * Collects flex items into a set sorted by order and builds histograms of their gap-padded main
 * and cross sizes, keeping track of the most frequent size on each axis. addItem is the only
 * method that changes state. It passes each item through the interner and drops zero-breadth
 * spacers. It then adds the item to sortedItems; for non-spacers it also updates crossCounts,
 * mainCounts and the running maxima, and files the item into the orderless, wrappable and stretch
 * lists. Of the many public settings fields, addItem reads only gapMain and gapCross. No method
 * here clears the collections or counters between uses.
 */
package flexlayout;

import android.util.SparseIntArray;

import flexitem.FlexItem;
import flexitem.Justifier;
import flexitem.LineLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeSet;

import measure.Measurer;

public class FlexLineBuilder {
   public int gapMain;
   public int gapCross;

   public boolean wrapEnabled;
   public boolean reversed;

   public int paddingLeft;
   public int paddingTop;

   public int offsetMain;
   public int lineCount;

   public int mainStart;
   public int rtlStart;
   public int mainEnd;
   public int crossStart;
   public int rtlEnd;
   public int crossEnd;

   public int contentWidth;
   public int contentHeight;

   public int minWidth;
   public int minHeight;
   public int maxWidth;
   public int maxHeight;

   public FlexConfig config;

   public Justifier justifier;

   /**
    * The TreeSet uses ORDER, so two items with equal primaryOrder and secondaryOrder count as
    * duplicates. The second one is not added to this set, although addItem still counts it in the
    * histograms and lists.
    */
   public final TreeSet sortedItems = new TreeSet<>(ORDER);
   public final ArrayList<FlexItem> orderlessItems = new ArrayList<>();
   public final ArrayList<FlexItem> wrappableItems = new ArrayList<FlexItem>();
   public final ArrayList<FlexItem> stretchItems = new ArrayList<FlexItem>();

   public final ItemPool itemPool = new ItemPool();

   public final LineLayout lineLayout = new LineLayout();
   public final Measurer measurer = new Measurer();

   public int maxMainIndex = 0;
   public int maxCrossIndex = 0;

   public final ItemInterner interner;

   /**
    * Maps a gap-padded size to the number of non-spacer items with that size. A key that is not
    * present yet counts as zero.
    */
   public final SparseIntArray crossCounts = new SparseIntArray();
   public final SparseIntArray mainCounts = new SparseIntArray();

   public int maxMainCount = 0;
   public int maxCrossCount = 0;

   public static final Comparator ORDER = new ItemOrderComparator();

   private static class ItemOrderComparator implements Comparator {

      @Override
      public final int compare(Object o1, Object o2) {
         FlexItem a = (FlexItem) o1;
         FlexItem b = (FlexItem) o2;

         // Sorts ascending by primaryOrder, then by secondaryOrder, and returns 0 only when both
         // are equal.
         if (a.primaryOrder < b.primaryOrder) return -1;
         if (a.primaryOrder > b.primaryOrder) return 1;

         if (a.secondaryOrder < b.secondaryOrder) return -1;
         if (a.secondaryOrder > b.secondaryOrder) return 1;

         return 0;
      }
   }

   /**
    * Uses the identity interner by default, so each added item is stored exactly as passed in.
    */
   public FlexLineBuilder() { this(ItemInterner.IDENTITY); }

   public FlexLineBuilder(final ItemInterner interner_) { interner = interner_; }

   public final void addItem(FlexItem aItem) {
      FlexItem item = interner.intern(aItem);

      int breadth = item.mainSize;

      // spacers with zero breadth are discarded at this stage
      if ((item instanceof FlexItem.Spacer) && (breadth == 0)) return;

      sortedItems.add(item);

      // spacers are sorted but kept out of the size histograms
      if (item instanceof FlexItem.Spacer) return;

      int cross = gapCross + item.crossSize;
      int crossCount = 0;
      if (crossCounts.indexOfKey(cross) >= 0) crossCount = crossCounts.get(cross);
      ++crossCount;
      crossCounts.put(cross, crossCount);

      // The test is strictly greater, so on a tie the size that reached the count first keeps the
      // maximum. For example, with gapCross 0 and cross sizes 10, 20, 20, 10, maxCrossIndex ends
      // at 20 with count 2, because the second 10 only ties it.
      if (crossCount > maxCrossCount) {
         maxCrossCount = crossCount;
         maxCrossIndex = cross;
      }

      int main = gapMain + breadth;
      int mainCount = 0;
      if (mainCounts.indexOfKey(main) >= 0) mainCount = mainCounts.get(main);
      ++mainCount;
      mainCounts.put(main, mainCount);

      if (mainCount > maxMainCount) {
         maxMainCount = mainCount;
         maxMainIndex = main;
      }

      // These three checks are independent, so one item can land in several lists at once.
      if (item.order == -1) orderlessItems.add(item);
      if (item.isWrappable()) wrappableItems.add(item);
      if (item.stretch) stretchItems.add(item);
   }
}
