package com.ixtebex.themes;

import android.os.Parcel;
import android.os.Parcelable;

import com.clusterdev.hindikeyboard.R;

/**
 * A photo theme the user made from a picture of their own. The picture is stored in the theme's
 * folder (see {@link ThemeRegistry#getThemeImageFile}); this holds the part of it that was cropped,
 * the opacity of the dim layer over it, its blur and the top section colour. It is passed between
 * the crop and brightness screens as a Parcelable and saved as a CustomPhotoThemeJsonModel.
 */
public final class PhotoTheme extends Theme implements Parcelable {
    public final String themeId;
    /** Crop rectangle, in pixels of the picture. */
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    /** Opacity of the dim layer drawn over the picture, from 0 to 1. */
    public final float opacity;
    /** Colour of the top section, or -1 when none was chosen. */
    public final int topSectionColor;
    /** Blur radius of the picture, or -1 when none was saved. */
    public final int blurRadius;

    public PhotoTheme(
            String themeId,
            int left,
            int top,
            int right,
            int bottom,
            float opacity,
            int topSectionColor,
            int blurRadius) {
        // The dim layer makes the picture dark, so photo themes use the dark key styles.
        super(themeId, "Custom photo", R.style.KeyboardThemeDarkBordered, R.style.KeyboardThemeDark, true);
        this.themeId = themeId;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.opacity = opacity;
        this.topSectionColor = topSectionColor;
        this.blurRadius = blurRadius;
    }

    public static final Creator<PhotoTheme> CREATOR = new Creator<PhotoTheme>() {
        @Override
        public PhotoTheme createFromParcel(Parcel in) {
            return new PhotoTheme(in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt(),
                    in.readFloat(), in.readInt(), in.readInt());
        }

        @Override
        public PhotoTheme[] newArray(int size) {
            return new PhotoTheme[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in constructor order, which is the order CREATOR reads them back. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(themeId);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
        dest.writeFloat(opacity);
        dest.writeInt(topSectionColor);
        dest.writeInt(blurRadius);
    }
}
