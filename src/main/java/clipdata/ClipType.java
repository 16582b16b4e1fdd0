package clipdata;

import com.clusterdev.hindikeyboard.R;

/**
 * What a clip holds. TEXT, IMAGE and GIF come from the system clipboard; EMAIl to NUMBER are
 * entities found in a text clip; MANUAL_TEXT_EXTRACTION is a part of a clip the user selected.
 * Stored by name in the saved clip lists, so constants must not be renamed.
 */
public enum ClipType {
    TEXT(R.drawable.ic_clip_text),
    IMAGE(0),
    GIF(0),
    EMAIl(R.drawable.ic_clip_email),
    URL(R.drawable.ic_clip_url),
    IFSC(R.drawable.ic_clip_ifsc),
    PHONE(R.drawable.ic_clip_phone),
    DECIMAL(R.drawable.ic_clip_number),
    NUMBER(R.drawable.ic_clip_number),
    MANUAL_TEXT_EXTRACTION(0);

    private final int iconRes;

    ClipType(int iconRes) {
        this.iconRes = iconRes;
    }

    /** Drawable shown beside a clip of this type; 0 (Resources.ID_NULL) when the type has none. */
    public int getIconRes() {
        return iconRes;
    }
}
