/*
 * Reads styled attributes from an XML element and seeds a stack of per-item attributes with values
 * taken from a FlexLineBuilder. The constructor chooses mainSize and crossSize from the builder
 * according to a boolean attribute, pushes a root ItemAttributes, and stores the depth.
 * resolveFraction later turns a fraction attribute into an offset using the builder's content
 * width and bounds.
 */
package flexlayout;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Xml;

import java.util.ArrayDeque;

import org.xmlpull.v1.XmlPullParser;

import res.Styleable;

public final class FlexXmlParser {
   public final int mainSize;
   public final int crossSize;

   public final int depth;

   public final FlexLineBuilder layout;

   public float fallback;

   public final ArrayDeque<ItemAttributes> stateStack = new ArrayDeque<>();


   /**
    * Holds basis, order and flexGrow. The second constructor takes each absent attribute from the
    * parent entry it is given, so nested entries fall back to their enclosing values.
    */
   public static final class ItemAttributes  {
      public final float basis;
      public final int order;
      public final int flexGrow;
      public ItemAttributes(final float mainSize_, final int crossSize_, final TypedArray a) {
         basis = a.getFraction(33, crossSize_, crossSize_, mainSize_);
         order = a.getInt(19, 0);
         flexGrow = a.getInt(2, 1);
      }

      public ItemAttributes(final TypedArray a_, final ItemAttributes a, final int size) {
         basis = a_.getFraction(33, size, size, a.basis);
         order = a_.getInt(19, a.order);
         flexGrow = a_.getInt(2, a.flexGrow);
      }
   }

   public FlexXmlParser(final Resources resources, final FlexLineBuilder layout_, final XmlPullParser e, final int depth_) {
      TypedArray a = resources.obtainAttributes(Xml.asAttributeSet(e), Styleable.Panel);
      a.recycle();

      layout = layout_;
      a = resources.obtainAttributes(Xml.asAttributeSet(e), Styleable.HostLayout_HLayout);
      final boolean rtl = a.getBoolean(44, false);
      // When the flag is set, both sizes come from the rtl fields. Otherwise mainSize comes from
      // mainStart and crossSize from gapCross.
      if (rtl) { mainSize = layout_.rtlStart; crossSize = layout_.rtlEnd; } else {
         mainSize = layout_.mainStart;
         crossSize = layout_.gapCross;
      }

      // The root entry uses mainEnd as its default basis and contentWidth as the base for
      // fractions. It must be built before a.recycle() because it reads from a.
      stateStack.push(new ItemAttributes(
            layout_.mainEnd, layout_.contentWidth,
            a
      ));
      a.recycle();

      depth = depth_;

      fallback = 0f;
   }

   /**
    * Returns fallback when the array is null or lacks the attribute. A non-negative fraction of
    * contentWidth is shifted up by minHeight. A negative one is shifted by paddingTop minus
    * maxWidth and floored at fallback; for example, fraction -5 with paddingTop 4, maxWidth 10 and
    * fallback 0 gives max(-11, 0) = 0.
    */
   public final float resolveFraction(final TypedArray a_) {
      if ((a_ == null) || !a_.hasValue(34)) return fallback;
      int balance = layout.contentWidth;
      final float fraction = a_.getFraction(34, balance, balance, 0f);
      if (fraction >= 0f) return fraction + layout.minHeight;

      return Math.max(fraction + (layout.paddingTop - layout.maxWidth), fallback);
   }
}
