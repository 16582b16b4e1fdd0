/*
 * Carries four untyped slots, filled by one of two constructors: either a header's root, title
 * text and two image buttons, or four new empty collections. Callers must cast each slot to match
 * the constructor that filled it.
 */
package app.ui.binding;

import android.util.SparseArray;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CacheBundle {
    public final Object first;

    public final Object sparseValues;

    public final Object second;

    public final Object third;

    public CacheBundle(ConstraintLayout rootView, TextView headtext, AppCompatImageView keyboardBtn,
            AppCompatImageView closeBtn) {
        this.first = rootView;
        this.sparseValues = headtext;
        this.second = keyboardBtn;
        this.third = closeBtn;
    }

    /**
     * Puts separate new ArrayMaps in first and third, a SparseArray in sparseValues and a
     * LongSparseArray in second, all empty.
     */
    public CacheBundle() {
        this.first = new androidx.collection.ArrayMap<>();
        this.sparseValues = new SparseArray<>();
        this.second = new androidx.collection.LongSparseArray<>();
        this.third = new androidx.collection.ArrayMap<>();
    }
}
