/*
 * An abstract settings row built on ConstraintLayout that shows a title, a subtitle, a seek bar
 * and a divider, with subclasses supplying each child view through the abstract getters. The base
 * class wires shared behaviour onto those views: title visibility, divider visibility on expand,
 * click forwarding from the item container, seek bar progress, icon and turning off saved view
 * state. Each row carries a setting name and an integer setting type in public fields, and
 * SettingsUtils maps the type to a class. The nested SeekBarSettingsAttrs is an immutable snapshot
 * of the row's XML attributes, built by its parser from a TypedArray that is recycled after use.
 */
package com.ixtebex.settings.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import res.Styleable;

import app.settings.SettingsItemView;
import app.settings.SettingsUtils;

import app.common2.ViewExtensions;

/**
 * Subclasses must return non-null views from every abstract getter, because the concrete methods
 * below call them without null checks.
 */
public abstract class SeekBarSettingItemView extends ConstraintLayout
    implements SettingsItemView {

  public abstract SeekBar getSeekBar();

  public abstract View getSeekBarContainer();

  public abstract View getDivider();

  public abstract View getItemContainer();

  @Override
  public final boolean isHighlighted() {
    // Returns true whatever the row's state, so callers asking for highlight support always get a
    // yes.
    return true;
  }

  @Override
  public final void blink() {
    // Passes this whole row to SettingsUtils, which performs the highlight effect.
    SettingsUtils.highlightItem(this);
  }

  @Override
  public final void setExpanded(boolean expanded) {
    // Expanding only changes the divider; GONE also removes it from layout, so a collapsed row
    // takes no divider space.
    getDivider().setVisibility(expanded ? VISIBLE : GONE);
  }

  /**
   * The constructor reads no attributes, so settingName stays null and settingType stays 0 until
   * the setters or the public fields are set.
   */
  public SeekBarSettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public abstract View getHighlightView();

  @Override
  public View getView() {
    return this;
  }

  public abstract TextView getTitleView();

  public abstract TextView getSubTitleView();

  public void setTitle(CharSequence title) {
    getTitleView().setText(title);
    // An empty title hides the view so it leaves no blank line; title must be non-null because
    // length() is called on it.
    getTitleView().setVisibility(title.length() > 0 ? VISIBLE : GONE);
  }

  public void setSubTitle(CharSequence subTitle) {
    // Unlike setTitle, the subtitle view keeps its visibility even when the text is empty.
    getSubTitleView().setText(subTitle);
  }

  /**
   * Strict accessor for code that needs a name; getSettingsName2 and getSettingNameAttr return the
   * same field but may give null.
   */
  public final String getSettingsName() {
    if (settingName != null) {
      return settingName;
    }
    // Unset names throw IllegalArgumentException.
    throw new IllegalArgumentException("settingsName is required");
  }

  @Override
  public final String getSettingsName2() {
    return settingName;
  }

  /**
   * Public and mutable, so writing it directly has the same effect as setSettingNameAttr.
   */
  public String settingName;
  public int settingType;

  public final String getSettingNameAttr() {
    return settingName;
  }

  public final Class<?> getSettingType() {
    // Converts the stored integer code to a class through SettingsUtils; with the default 0 the
    // result depends on that mapping.
    return SettingsUtils.settingsTypeToClass(settingType);
  }

  public final int getSettingTypeAttr() {
    return settingType;
  }

  public void setOnClickListener(@NonNull Function1<? super View, Unit> clickListener) {
    // Clicks are attached to the item container rather than to this whole view.
    // The listener receives this row, not the container that was tapped.
    ViewExtensions.setClickListener(getItemContainer(), v -> clickListener.invoke(this));
  }

  public final void setProgress(int seekBarProgress) {
    // SeekBar clamps the value to its own range, so an out-of-range progress shows as the nearest
    // bound.
    getSeekBar().setProgress(seekBarProgress);
  }

  public final void setSettingNameAttr(String name) {
    this.settingName = name;
  }

  public final void setSettingTypeAttr(int type) {
    this.settingType = type;
  }

  /**
   * The framework then neither saves nor restores state for the seek bar, both containers or the
   * row, so what is shown comes only from values the code sets.
   */
  public void disableSaveState() {
    getSeekBar().setSaveEnabled(false);
    getItemContainer().setSaveEnabled(false);
    getSeekBarContainer().setSaveEnabled(false);
    setSaveEnabled(false);
  }

  public void setTitleStartIcon(@DrawableRes int iconRes) {
    // Sets the drawable in the left slot and clears the other three; passing 0 removes the icon.
    getTitleView().setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
  }

  /** Reads a row's XML attributes; the same parser as {@link SeekBarSettingsAttrs.SeekBarSettingsAttrsParser}. */
  public static final class SettingsAttrs {
    /**
     * Private constructor: the class holds only a static entry point and is never instantiated.
     */
    private SettingsAttrs() {
    }

    public static SeekBarSettingsAttrs fromAttributes(Context context, AttributeSet attributes) {
      return SeekBarSettingsAttrs.SeekBarSettingsAttrsParser.fromAttributes(context, attributes);
    }
  }

  /**
   * Immutable value holder for one row's attributes; equals, hashCode and toString cover all
   * eleven fields.
   */
  public static final class SeekBarSettingsAttrs {

    public final String title;
    public final String subTitle;
    public final boolean itemVisibility;
    public final String settingName;
    public final int settingType;
    public final int seekBarProgress;
    public final boolean showSeekBar;
    public final boolean showDefaultButton;
    public final boolean showDivider;
    public final boolean showSwitch;
    public final boolean switchChecked;

    public SeekBarSettingsAttrs(
        String title,
        String subTitle,
        boolean itemVisibility,
        String settingName,
        int settingType,
        int seekBarProgress,
        boolean showSeekBar,
        boolean showDefaultButton,
        boolean showDivider,
        boolean showSwitch,
        boolean switchChecked) {
      this.title = title;
      this.subTitle = subTitle;
      this.itemVisibility = itemVisibility;
      this.settingName = settingName;
      this.settingType = settingType;
      this.seekBarProgress = seekBarProgress;
      this.showSeekBar = showSeekBar;
      this.showDefaultButton = showDefaultButton;
      this.showDivider = showDivider;
      this.showSwitch = showSwitch;
      this.switchChecked = switchChecked;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof SeekBarSettingsAttrs)) {
        return false;
      }

      SeekBarSettingsAttrs that = (SeekBarSettingsAttrs) o;
      // Title and subtitle are compared with equals directly, since the parser turns missing
      // strings into ""; settingName can be null and is compared null-safely.
      return itemVisibility == that.itemVisibility
          && settingType == that.settingType
          && seekBarProgress == that.seekBarProgress
          && showSeekBar == that.showSeekBar
          && showDefaultButton == that.showDefaultButton
          && showDivider == that.showDivider
          && showSwitch == that.showSwitch
          && switchChecked == that.switchChecked
          && title.equals(that.title)
          && subTitle.equals(that.subTitle)
          && Intrinsics.areEqual(settingName, that.settingName);
    }

    @Override
    public final int hashCode() {
      // Mirrors equals field by field in the same order, so equal snapshots give equal hashes.
      int result = title.hashCode();
      result = 31 * result + subTitle.hashCode();
      result = 31 * result + (itemVisibility ? 1231 : 1237); // Boolean.hashCode
      result = 31 * result + (settingName != null ? settingName.hashCode() : 0);
      result = 31 * result + settingType;
      result = 31 * result + seekBarProgress;
      result = 31 * result + (showSeekBar ? 1231 : 1237);
      result = 31 * result + (showDefaultButton ? 1231 : 1237);
      result = 31 * result + (showDivider ? 1231 : 1237);
      result = 31 * result + (showSwitch ? 1231 : 1237);
      result = 31 * result + (switchChecked ? 1231 : 1237);
      return result;
    }

    @Override
    public final String toString() {
      return "SeekBarSettingsAttrs(" +
          "title=" + title +
          ", subTitle=" + subTitle +
          ", itemVisibility=" + itemVisibility +
          ", settingName=" + settingName +
          ", settingType=" + settingType +
          ", seekBarProgress=" + seekBarProgress +
          ", showSeekBar=" + showSeekBar +
          ", showDefaultButton=" + showDefaultButton +
          ", showDivider=" + showDivider +
          ", showSwitch=" + showSwitch +
          ", switchChecked=" + switchChecked +
          ')';
    }

    public static final class SeekBarSettingsAttrsParser {

      public static SeekBarSettingsAttrs fromAttributes(Context context, AttributeSet attributes) {

        // Resolves the attribute set against the SEEK_BAR_SETTING_ITEM styleable; the integer
        // indices below are positions in that array.
        final TypedArray attrs = context.obtainStyledAttributes(
            attributes,
            Styleable.SEEK_BAR_SETTING_ITEM);

        // The finally block recycles the array even if a read throws, and the return value is
        // already built before it runs.
        try {
          // Index to field, with defaults for missing values: 10 title ("") and 8 subTitle (""), 0
          // itemVisibility (true), 2 settingName (null), 3 settingType (-1), 1 seekBarProgress
          // (0), 6 showSeekBar (false), 4 showDefaultButton (false), 5 showDivider (true), 7
          // showSwitch (true), 9 switchChecked (false).
          return new SeekBarSettingsAttrs(
              Objects.toString(attrs.getString(10), ""),
              Objects.toString(attrs.getString(8), ""),
              attrs.getBoolean(0, true),
              attrs.getString(2),
              attrs.getInt(3, -1),
              attrs.getInt(1, 0),
              attrs.getBoolean(6, false),
              attrs.getBoolean(4, false),
              attrs.getBoolean(5, true),
              attrs.getBoolean(7, true),
              attrs.getBoolean(9, false));
        } finally {
          // Returns the TypedArray to the framework; it must not be read after this point.
          attrs.recycle();
        }
      }
    }
  }
}
