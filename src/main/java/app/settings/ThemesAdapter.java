/*
 * RecyclerView adapter showing a preview card for each theme. onCreateViewHolder inflates
 * item_themes_preview and checks its required children, throwing if one is missing.
 * onBindViewHolder draws the theme's preview under its keyboard style, marks the theme matching
 * SettingsStore's current theme, and attaches a click listener that sends the theme to the
 * selection callback.
 */
package app.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.callbacks.ViewInflater;
import app.common2.ViewExtensions;
import app.themes.ThemeSelectionListener;
import app.ui.binding.ThemeEntryBinding;

import com.bumptech.glide.Glide;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.ColorTheme;
import com.ixtebex.themes.Theme;
import com.ixtebex.themes.page.ThemePreviewImageView;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ThemesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final ThemeSelectionListener themeClickCallback;
  public final List<Theme> themes;

  public ThemesAdapter(List<Theme> themes, ThemeSelectionListener themeClickCallback) {
    super();
    this.themes = themes;
    this.themeClickCallback = themeClickCallback;
  }

  @Override
  public final int getItemCount() {
    return themes.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    ThemeViewHolder viewHolder = (ThemeViewHolder) holder;

    // getOrNull yields null for a position outside the list instead of throwing. Such a row hides
    // its background, keeps a click listener with a null theme, and skips the rest.
    var theme = (Theme) CollectionsKt.getOrNull(themes, position);
    var binding = viewHolder.binding;

    binding.ivKeyboardBg.setVisibility(theme != null ? View.VISIBLE : View.GONE);
    
    var ctx = binding.root.getContext();
    ViewExtensions.setClickListener(binding.root, new ThemeItemClickListener(this, theme));

    if (theme == null) {
      return;
    }

    var ivBg = binding.ivKeyboardBg;

    var glide = Glide.with(ctx);
    // Clearing cancels any Glide request still aimed at this recycled image view, so it cannot
    // overwrite the drawable set below.
    glide.clear(ivBg);

    ivBg.setImageDrawable(null);

    // Every theme in the list must be a ColorTheme, or this cast throws ClassCastException.
    var t = (ColorTheme) theme;
    // Wrapping the context in the keyboard style's theme makes theme attributes in the preview
    // drawable resolve against that style.
    ivBg.setImageDrawable(
        (
                new androidx.appcompat.view.ContextThemeWrapper(ivBg.getContext(), t.getKeyboardStyle(ctx).getThemeResId()))
            .getDrawable(t.getPreviewDrawableRes()));

    var ivSelcted = binding.ivThemeSelected;
    var selectedTheme = SettingsStore.instance.getCurrentTheme();
    // Visibility is set both ways on each bind, so a recycled holder never keeps a stale check
    // mark.
    ivSelcted.setVisibility(theme.hasId(selectedTheme.getId()) ? View.VISIBLE : View.GONE);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = ViewInflater.inflateView(parent, R.layout.item_themes_preview, parent, false);
    // Tracks the id of the first required child view that is missing.
    int missingId = R.id.border;
    // Each child found moves missingId on to the next one checked. For example, if border is
    // present and cvTheme absent, the throw names cvTheme. border and cvTheme are only checked;
    // the binding keeps the root and the two image views.
    if ((ImageView) ViewBindings.findChildViewById(view, R.id.border) != null) {
      missingId = R.id.cvTheme;
      if ((CardView) ViewBindings.findChildViewById(view, R.id.cvTheme) != null) {
        missingId = R.id.ivKeyboardBg;
        ThemePreviewImageView ivKeyboardBg =
            (ThemePreviewImageView) ViewBindings.findChildViewById(view, R.id.ivKeyboardBg);
        if (ivKeyboardBg != null) {
          missingId = R.id.ivThemeSelected;
          AppCompatImageView ivThemeSelected =
              (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivThemeSelected);
          if (ivThemeSelected != null) {
            // The inflated root must be a LinearLayout, or this cast throws.
            LinearLayout root = (LinearLayout) view;
            ThemeEntryBinding binding = new ThemeEntryBinding(root, ivKeyboardBg, ivThemeSelected);
            return new ThemeViewHolder(binding);
          }
        }
      }
    }
    // When a required child is missing, the NullPointerException names it by resource name.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }
  
  public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final ThemeEntryBinding binding;

    public ThemeViewHolder(ThemeEntryBinding binding) {
      super((LinearLayout) binding.root);
      this.binding = binding;
    }
  }
}
