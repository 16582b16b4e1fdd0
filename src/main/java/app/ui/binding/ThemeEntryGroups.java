/*
 * Turns a list of Lottie masks into two parallel lists: groups gets a ShapeKeyframeAnimation over
 * each mask path's keyframes, and names gets each mask's opacity animation, so index i in both
 * lists refers to entry i. The other constructor only stores three views.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.Mask;

import com.ixtebex.themes.page.ThemePreviewImageView;

import java.util.ArrayList;
import java.util.List;

/** Builds one group and one animation per entry of the given list. */
public final class ThemeEntryGroups {
  public final Object groups;
  public final Object entries;
  public final Object names;

  public ThemeEntryGroups(List entry) {
    this.entries = entry;
    // Sized to the entry count as initial capacity; an empty list leaves both lists empty, and any
    // element that is not a Mask throws ClassCastException.
    this.groups = new ArrayList(entry.size());
    this.names = new ArrayList(entry.size());
    for (int i = 0; i < entry.size(); ++i) {
      ((ArrayList) this.groups).add(new ShapeKeyframeAnimation((List) ((Mask) entry.get(i)).getMaskPath().getKeyframes()));
      ((ArrayList) this.names).add(((Mask) entry.get(i)).getOpacity().createAnimation());
    }
  }

  public ThemeEntryGroups(
      LinearLayout bottomLeft, ThemePreviewImageView bottomRight, AppCompatImageView topLeft) {
    this.groups = bottomLeft;
    this.names = bottomRight;
    this.entries = topLeft;
  }
}
