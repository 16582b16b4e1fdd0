package res;

import com.clusterdev.hindikeyboard.R;

/** Keyboard style attributes that keyboard views read, declared in res/values/custom_font.xml. */
public final class StyleableIds {
    /** The keyboard style attributes. */
    public static final int[] keyboardStyle = R.styleable.keyboardStyle;
    /** Index in keyboardStyle of the colours of text on the keyboard's navigation row. */
    public static final int navKeyColor = R.styleable.keyboardStyle_navKeyColor;

    private StyleableIds() {
    }
}
