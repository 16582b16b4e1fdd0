package flexlayout;

/** What a key layout was built for. */
public final class FlexConfig {
    /** The layout asked for: 0 Latin, 5 and 6 symbols, 9 numpad, 2000 handwriting, 2001 native. */
    public final int layoutId;
    public final boolean nativeLayout;
    /** Width the layout was built for, in pixels. */
    public final int width;
    /** The XML resource the keys were read from. */
    public final int xmlId;
    public final String xmlName;

    public FlexConfig(int layoutId, boolean nativeLayout, int width, int xmlId, String xmlName) {
        this.layoutId = layoutId;
        this.nativeLayout = nativeLayout;
        this.width = width;
        this.xmlId = xmlId;
        this.xmlName = xmlName;
    }

    @Override
    public String toString() {
        return "FlexConfig(layoutId=" + layoutId + ", nativeLayout=" + nativeLayout + ", width=" + width
                + ", xml=" + xmlName + ")";
    }
}
