/*
 * Holds a finished crop as plain strings and int rectangles, so the whole result can go through
 * Java serialization. CropResultBuilder gathers Android Uri and Rect values and converts them in
 * build(); its copying constructor turns a stored CropResult back into those values so it can be
 * changed and rebuilt. getOutputUri and getCroppedImageUri parse the output path back into a Uri
 * on each call.
 */
package app.stickers.preview;

import android.graphics.Rect;
import android.net.Uri;

import java.io.Serializable;

/** Encapsulates the crop results, including the source, output & cropped regions. */
public final class CropResult implements Serializable {

    public final String sourcePath;
    public final String outputPath;
    public final CropRect cropRect;
    public final CropRect imageRect;
    /** The source image, under the name the sticker editor screen uses (same as sourcePath). */
    public final String originalImageUri;

    public CropResult(
            String sourcePath,
            String outputPath,
            CropRect cropRect,
            CropRect imageRect) {
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
        this.cropRect = cropRect;
        this.imageRect = imageRect;
        this.originalImageUri = sourcePath;
    }

    /** The cropped image (the output), under the name the sticker editor screen uses. */
    public final Uri getCroppedImageUri() {
        return getOutputUri();
    }

    public final Uri getOutputUri() {
        // A null outputPath gives a null Uri; otherwise a new Uri is parsed on every call.
        return outputPath == null ? null : Uri.parse(outputPath);
    }

    /**
     * Immutable copy of a rectangle's four edges; equality and hashing use all four, so two crops
     * over the same area compare equal.
     */
    public static final class CropRect implements Serializable {

        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public CropRect(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CropRect)) return false;

            CropRect cropRect = (CropRect) o;

            if (left != cropRect.left) return false;
            if (top != cropRect.top) return false;
            if (right != cropRect.right) return false;
            return bottom == cropRect.bottom;
        }

        @Override
        public final int hashCode() {
            // Worked hash for (1, 2, 3, 4): start at 1, then 31*1+2 = 33, 31*33+3 = 1026,
            // 31*1026+4 = 31810; large edges simply wrap in int arithmetic.
            int result = left;
            result = 31 * result + top;
            result = 31 * result + right;
            result = 31 * result + bottom;
            return result;
        }

        @Override
        public final String toString() {
            return "CropRect("
                    + "left="
                    + left
                    + ", top="
                    + top
                    + ", right="
                    + right
                    + ", bottom="
                    + bottom
                    + ')';
        }
    }

    /**
     * Fields may be set directly before build(); sourceUri is the one that must be set, since
     * build() calls toString on it and a null one throws NullPointerException.
     */
    public static final class CropResultBuilder {

        public Uri sourceUri;
        public Uri outputUri;
        public Rect cropRect;
        public Rect imageRect;

        /**
         * imageRect is copied here along with cropRect, so build() keeps the stored image area.
         */
        public CropResultBuilder(CropResult result) {
            // result.cropRect must be non-null here, while a null imageRect is carried over as
            // null.
            this.sourceUri = Uri.parse(result.sourcePath);
            this.outputUri = result.getOutputUri();
            this.cropRect =
                    new Rect(
                            result.cropRect.left,
                            result.cropRect.top,
                            result.cropRect.right,
                            result.cropRect.bottom);
            this.imageRect =
                    result.imageRect != null
                            ? new Rect(
                                    result.imageRect.left,
                                    result.imageRect.top,
                                    result.imageRect.right,
                                    result.imageRect.bottom)
                            : null;
        }

        public CropResultBuilder() {}

        public final CropResult build() {
            // A missing crop becomes the sentinel rectangle (-1, -1, -1, -1).
            Rect cropRect = this.cropRect != null ? this.cropRect : new Rect(-1, -1, -1, -1);
            // A missing image area falls back to the crop area, then to the sentinel; for example
            // cropRect (10, 20, 110, 220) with no imageRect gives imageArea (10, 20, 110, 220).
            Rect imageRect =
                    this.imageRect != null ? this.imageRect
                            : this.cropRect != null ? this.cropRect : new Rect(-1, -1, -1, -1);
            // Without an output Uri, outputPath stays null, so getOutputUri on the result later
            // returns null.
            final String outputPath = outputUri != null ? outputUri.toString() : null;

            // The edges are copied into new CropRect values, so later changes to the builder's
            // Rect objects do not alter the built result.
            CropRect cropArea = new CropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
            CropRect imageArea = new CropRect(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);

            return new CropResult(sourceUri.toString(), outputPath, cropArea, imageArea);
        }
    }
}
