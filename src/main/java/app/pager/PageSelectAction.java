/*
 * A function reference bound to a StatusPreviewView that opens the large preview at the page index
 * it is given.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PageSelectAction extends FunctionReferenceImpl implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        final int intValue = ((Number) obj).intValue();
        final StatusPreviewView statusPreviewView = (StatusPreviewView) this.receiver;
        statusPreviewView.showPreview(true);
        final ViewPager2 viewPager2 = statusPreviewView.binding.largePreview.statusPager;
        // Moving to the page that is already current reports no page selection, so showStatus is
        // called directly. Any other index switches the page without animation.
        if (viewPager2.getCurrentItem() == intValue) {
            statusPreviewView.showStatus(intValue);
        } else {
            boolean ignored = viewPager2.isFakeDragging();
            viewPager2.setCurrentItem(intValue, false);
        }
        return Unit.INSTANCE;
    }

    public PageSelectAction(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
