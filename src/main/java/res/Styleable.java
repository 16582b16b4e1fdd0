package res;

import com.clusterdev.hindikeyboard.R;

/** Attribute arrays of the key layouts, declared in res/values/attrs_flex.xml. */
public final class Styleable {
    /** Keyboard and Row elements: row heights, gaps, paddings, direction and justification. */
    public static final int[] Panel = R.styleable.Panel;
    /** Keyboard, Row, Key and Spacer elements, read by index (see attrs_flex.xml). */
    public static final int[] HostLayout_HLayout = R.styleable.HostLayout_HLayout;
    /** LazyView: its content layout. */
    public static final int[] LazyView = R.styleable.LazyView;

    private Styleable() {
    }
}
