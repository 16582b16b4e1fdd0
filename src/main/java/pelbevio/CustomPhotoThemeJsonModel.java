/*
 * Gson form of a photo theme. @SerializedName maps each field to a snake_case JSON key, and
 * @Expose marks the fields a Gson instance set to honor that annotation will include.
 * fromThemeData and toThemeData convert to and from PhotoTheme. The two optional fields are boxed
 * Integers, so JSON without those keys reads them as null, and toThemeData then turns null into
 * -1. equals, hashCode and toString all work over the eight field values.
 */
package pelbevio;

import com.ixtebex.themes.PhotoTheme;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class CustomPhotoThemeJsonModel {
    @Expose
    @SerializedName("theme_id")
    private final String themeId;

    @Expose
    @SerializedName("left")
    private final int left;

    @Expose
    @SerializedName("top")
    private final int top;

    @Expose
    @SerializedName("right")
    private final int right;

    @Expose
    @SerializedName("bottom")
    private final int bottom;

    @Expose
    @SerializedName("opacity")
    private final float opacity;

    /**
     * Kept nullable so a missing blur_radius key can be told apart from a stored value.
     */
    @Expose
    @SerializedName("blur_radius")
    private Integer blurRadius;

    @Expose
    @SerializedName("top_section_color")
    private Integer topSectionColor;

    public CustomPhotoThemeJsonModel(String themeId, int left, int top, int right, int bottom, float opacity, Integer blurRadius, Integer topSectionColor) {
        this.themeId = themeId;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.opacity = opacity;
        this.blurRadius = blurRadius;
        this.topSectionColor = topSectionColor;
    }

    /**
     * Always boxes both optional values, so a model built here never holds null for them.
     */
    public static final CustomPhotoThemeJsonModel fromThemeData(PhotoTheme photoTheme) {
        return new CustomPhotoThemeJsonModel(photoTheme.themeId, photoTheme.left, photoTheme.top, photoTheme.right, photoTheme.bottom, photoTheme.opacity, Integer.valueOf(photoTheme.blurRadius), Integer.valueOf(photoTheme.topSectionColor));
    }

    public final String getThemeId() {
        return this.themeId;
    }

    public final PhotoTheme toThemeData() {
        Integer color;
        // PhotoTheme takes the color before the blur radius, the reverse of this class's field
        // order. For example, top_section_color 5 with no blur_radius gives color 5 and blur -1.
        PhotoTheme photoTheme = new PhotoTheme(this.themeId, this.left, this.top, this.right, this.bottom, this.opacity, (this.topSectionColor == null || (color = this.topSectionColor) == null) ? -1 : color.intValue(), (this.blurRadius == null || this.blurRadius == null) ? -1 : blurRadius.intValue());
        return photoTheme;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once; otherwise every field must match.
        if (this != obj) {
            if (!(obj instanceof CustomPhotoThemeJsonModel)) {
                return false;
            }
            CustomPhotoThemeJsonModel customPhotoThemeJsonModel = (CustomPhotoThemeJsonModel) obj;
            if (!Intrinsics.areEqual(this.themeId, customPhotoThemeJsonModel.themeId)) {
                return false;
            }
            if (this.left != customPhotoThemeJsonModel.left) {
                return false;
            }
            if (this.top != customPhotoThemeJsonModel.top) {
                return false;
            }
            if (this.right != customPhotoThemeJsonModel.right) {
                return false;
            }
            if (this.bottom != customPhotoThemeJsonModel.bottom) {
                return false;
            }
            // Float.compare is used instead of !=, so NaN equals NaN and 0.0 differs from -0.0,
            // which agrees with Float.hashCode.
            if (Float.compare(this.opacity, customPhotoThemeJsonModel.opacity) != 0) {
                return false;
            }
            // areEqual treats two nulls as equal, and null against a value as not equal.
            if (!Intrinsics.areEqual(this.blurRadius, customPhotoThemeJsonModel.blurRadius)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.topSectionColor, customPhotoThemeJsonModel.topSectionColor)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 across the fields in declaration order; int overflow wraps around,
        // which only scatters the hash further. themeId must not be null here, or this throws a
        // NullPointerException.
        int prefixHash = ((((this.themeId.hashCode() * 31 + this.left) * 31 + this.top) * 31 + this.right) * 31 + this.bottom) * 31;
        int floatHash = (Float.hashCode(this.opacity) + prefixHash) * 31;
        Integer blurRadius = this.blurRadius;
        // A null optional field adds 0.
        int hashCode = (floatHash + (blurRadius != null ? blurRadius.hashCode() : 0)) * 31;
        Integer topSectionColor = this.topSectionColor;
        return hashCode + (topSectionColor != null ? topSectionColor.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CustomPhotoThemeJsonModel(id=").append(this.themeId).append(", left=").append(this.left).append(", top=");
        builder.append(this.top).append(", right=").append(this.right).append(", bottom=");
        builder.append(this.bottom);
        // The opacity value is printed under the label alpha.
        builder.append(", alpha=");
        builder.append(this.opacity);
        builder.append(", blurRadius=");
        builder.append(this.blurRadius);
        builder.append(", topSectionColor=");
        builder.append(this.topSectionColor);
        builder.append(")");
        return builder.toString();
    }
}
