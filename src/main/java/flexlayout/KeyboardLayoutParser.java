package flexlayout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;

import flexitem.FlexItem;
import flexitem.Justifier;
import flexitem.LineLayout;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import res.Styleable;

/**
 * Builds a key layout from its XML in res/xml: a Keyboard element holding Row elements, each
 * holding Key and Spacer elements. Keyboard and Row take the Panel attributes (row heights, gaps,
 * paddings, direction, justification); every element takes the HostLayout_HLayout ones (key code,
 * width basis, grow factor, order, explicit x), rows and keys inheriting basis and grow from their
 * parent. Rows are laid out one under the other by the builder's LineLayout.
 */
public final class KeyboardLayoutParser {
    private static final String TAG_KEYBOARD = "Keyboard";
    private static final String TAG_ROW = "Row";
    private static final String TAG_KEY = "Key";
    private static final String TAG_SPACER = "Spacer";

    /** Columns of the proximity grid; its rows are the layout's rows. */
    public static final int GRID_WIDTH = 32;
    /** Keys of a keyboard that sets no basis: ten to a row. */
    private static final float DEFAULT_KEYS_PER_ROW = 10f;

    private KeyboardLayoutParser() {
    }

    /** The XML key layout of layoutId (0 Latin, 5 and 6 symbols, 9 numpad, 2000 handwriting, 2001 native). */
    public static int xmlIdFor(int layoutId, boolean nativeLayout) {
        switch (layoutId) {
            case 5:
                return R.xml.keys_symbols;
            case 6:
                return R.xml.keys_symbols_shifted;
            case 9:
                return R.xml.keys_numpad;
            case 2000:
                // The handwriting pad covers the letter keys; the native layout stays under it.
            case 2001:
                return R.xml.keys_hindi_inscript;
            default:
                return nativeLayout ? R.xml.keys_hindi_inscript : R.xml.keys_latin_qwerty;
        }
    }

    /**
     * Reads the key layout of layoutId for a keyboard width pixels wide, with the row of digits
     * above the letters when numberRow is set. Equal keys are shared through interner. A malformed
     * layout throws IllegalStateException naming it.
     */
    public static FlexLineBuilder parse(Context context, int layoutId, boolean nativeLayout, boolean numberRow,
            int width, ItemInterner interner) {
        Resources res = context.getResources();
        int xmlId = xmlIdFor(layoutId, nativeLayout);
        String xmlName = res.getResourceEntryName(xmlId);
        FlexLineBuilder builder = new FlexLineBuilder(interner);
        builder.config = new FlexConfig(layoutId, nativeLayout, width, xmlId, xmlName);
        XmlResourceParser parser = res.getXml(xmlId);
        try {
            readLayout(res, builder, parser, Math.max(width, 0),
                    numberRow && (xmlId == R.xml.keys_latin_qwerty || xmlId == R.xml.keys_hindi_inscript));
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read key layout " + xmlName, e);
        } finally {
            parser.close();
        }
        return builder;
    }

    private static void readLayout(Resources res, FlexLineBuilder builder, XmlResourceParser parser, int width,
            boolean numberRow) throws XmlPullParserException, IOException {
        int event;
        while ((event = parser.next()) != XmlPullParser.START_TAG) {
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No " + TAG_KEYBOARD + " element");
            }
        }
        if (!TAG_KEYBOARD.equals(parser.getName())) {
            throw new XmlPullParserException("Root element must be " + TAG_KEYBOARD, parser, null);
        }
        readKeyboard(res, builder, parser, width);
        int y = builder.crossStart;
        if (numberRow) {
            XmlResourceParser digits = res.getXml(R.xml.keys_number_row);
            try {
                while (digits.next() != XmlPullParser.START_TAG || !TAG_ROW.equals(digits.getName())) {
                    // up to its Row
                }
                y += readRow(res, builder, digits, y);
            } finally {
                digits.close();
            }
        }
        int depth = parser.getDepth();
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
                break;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (!TAG_ROW.equals(parser.getName())) {
                throw new XmlPullParserException("Unknown element in " + TAG_KEYBOARD, parser, null);
            }
            y += readRow(res, builder, parser, y);
        }
        int rows = builder.itemPool.lineCount();
        // The keyboard is as tall as its rows plus the padding above and below them.
        builder.paddingLeft = y + builder.crossStart;
        builder.contentHeight = rows;
        builder.lineCount = rows;
        builder.crossEnd = builder.itemPool.maxLineLength();
        builder.offsetMain = GRID_WIDTH;
    }

    /** Reads the Keyboard element's sizes into builder (see FlexXmlParser for the fields it reads back). */
    private static void readKeyboard(Resources res, FlexLineBuilder builder, XmlResourceParser parser, int width) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        TypedArray panel = res.obtainAttributes(attrs, Styleable.Panel);
        try {
            // The rows grow and shrink with the keyboard height setting.
            float heightMultiplier = SettingsStore.instance.getKeyboardHeightMultiplier(res);
            int rowHeight = Math.round(heightMultiplier * panel.getDimensionPixelSize(R.styleable.Panel_panelRowHeight,
                    res.getDimensionPixelSize(R.dimen.flex_row_height)));
            int shortRowHeight = Math.round(heightMultiplier * panel.getDimensionPixelSize(
                    R.styleable.Panel_panelShortRowHeight, res.getDimensionPixelSize(R.dimen.flex_short_row_height)));
            int horizontalGap = panel.getDimensionPixelSize(R.styleable.Panel_panelHorizontalGap,
                    res.getDimensionPixelSize(R.dimen.flex_horizontal_gap));
            int verticalGap = panel.getDimensionPixelSize(R.styleable.Panel_panelVerticalGap,
                    res.getDimensionPixelSize(R.dimen.flex_vertical_gap));
            int paddingHorizontal = panel.getDimensionPixelSize(R.styleable.Panel_panelPaddingHorizontal,
                    res.getDimensionPixelSize(R.dimen.flex_padding_horizontal));
            int paddingVertical = panel.getDimensionPixelSize(R.styleable.Panel_panelPaddingVertical,
                    res.getDimensionPixelSize(R.dimen.flex_padding_vertical));
            builder.gapMain = horizontalGap;
            builder.gapCross = verticalGap;
            builder.mainStart = rowHeight;
            builder.rtlStart = shortRowHeight;
            builder.rtlEnd = verticalGap;
            builder.minHeight = paddingHorizontal;
            builder.maxWidth = paddingHorizontal;
            builder.paddingTop = width;
            builder.contentWidth = Math.max(width - 2 * paddingHorizontal, 0);
            builder.crossStart = paddingVertical;
            builder.reversed = panel.getBoolean(R.styleable.Panel_panelRtl, false);
            builder.justifier = Justifier.fromValue(panel.getInt(R.styleable.Panel_panelJustify, 1), Justifier.CENTER);
        } finally {
            panel.recycle();
        }
        TypedArray item = res.obtainAttributes(attrs, Styleable.HostLayout_HLayout);
        try {
            int base = builder.contentWidth;
            builder.mainEnd = Math.round(item.getFraction(R.styleable.HostLayout_HLayout_flex33Basis, base, base,
                    base / DEFAULT_KEYS_PER_ROW));
        } finally {
            item.recycle();
        }
    }

    /** Reads one Row element and its keys into builder. Returns the row's height, gap included. */
    private static int readRow(Resources res, FlexLineBuilder builder, XmlResourceParser parser, int y)
            throws XmlPullParserException, IOException {
        FlexXmlParser row = new FlexXmlParser(res, builder, parser, parser.getDepth());
        Justifier justifier = builder.justifier;
        TypedArray panel = res.obtainAttributes(Xml.asAttributeSet(parser), Styleable.Panel);
        try {
            justifier = Justifier.fromValue(panel.getInt(R.styleable.Panel_panelJustify, -1), justifier);
        } finally {
            panel.recycle();
        }
        LineLayout line = builder.lineLayout;
        line.begin(builder.minHeight, builder.contentWidth);
        FlexXmlParser.ItemAttributes rowAttributes = row.stateStack.peek();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.END_TAG && parser.getDepth() == row.depth) {
                break;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            boolean spacer = TAG_SPACER.equals(name);
            if (!spacer && !TAG_KEY.equals(name)) {
                throw new XmlPullParserException("Unknown element in " + TAG_ROW, parser, null);
            }
            TypedArray a = res.obtainAttributes(Xml.asAttributeSet(parser), Styleable.HostLayout_HLayout);
            try {
                if (!spacer && !a.hasValue(R.styleable.HostLayout_HLayout_flex00Code)) {
                    throw new XmlPullParserException(TAG_KEY + " without a code", parser, null);
                }
                int code = a.getInt(R.styleable.HostLayout_HLayout_flex00Code, 0);
                FlexXmlParser.ItemAttributes attributes =
                        new FlexXmlParser.ItemAttributes(a, rowAttributes, builder.contentWidth);
                boolean hasOrder = attributes.order != 0 || a.hasValue(R.styleable.HostLayout_HLayout_flex19Order);
                float x = a.hasValue(R.styleable.HostLayout_HLayout_flex34X) ? row.resolveFraction(a) : Float.NaN;
                line.add(code, attributes.basis, attributes.flexGrow, hasOrder ? attributes.order : -1, x, spacer);
            } finally {
                a.recycle();
            }
        }
        int rowHeight = row.mainSize;
        List<FlexItem> items = line.layout(y, rowHeight, builder.gapMain, row.crossSize, justifier, builder.reversed);
        for (FlexItem item : items) {
            builder.addItem(item);
        }
        builder.itemPool.addLine(items);
        return rowHeight;
    }
}
