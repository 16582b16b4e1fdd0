package editor;

import android.view.View;

import java.io.Serializable;

/**
 * Where a text sat in the photo editor: its centre, scale and rotation, with the editor's size at
 * that time so the centre can be placed again in an editor of another size.
 */
public final class TextPosition implements Serializable {
    public final float centerX;
    public final float centerY;
    public final float scale;
    public final float rotation;
    public final int parentWidth;
    public final int parentHeight;

    public TextPosition(float centerX, float centerY, float scale, float rotation, int parentWidth,
            int parentHeight) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.rotation = rotation;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
    }

    /**
     * Moves view (a child of parent) so that its centre, scale and rotation are the saved ones, the
     * centre scaled by how much the editor's size changed. Runs after view's next layout, since
     * the offset depends on where the layout put it.
     */
    public void applyTo(View view, View parent) {
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setRotation(rotation);
        view.post(() -> {
            float ratioX = parentWidth > 0 ? parent.getMeasuredWidth() / (float) parentWidth : 1F;
            float ratioY = parentHeight > 0 ? parent.getMeasuredHeight() / (float) parentHeight : 1F;
            view.setTranslationX(centerX * ratioX - (view.getLeft() + view.getRight()) / 2F);
            view.setTranslationY(centerY * ratioY - (view.getTop() + view.getBottom()) / 2F);
        });
    }
}
