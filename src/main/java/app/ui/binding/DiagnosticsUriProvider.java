/*
 * Builds, on demand, a Uri for a diagnostics file-group config: a() reads the app context from one
 * provider and the file groups from another, then feeds them to an r_2 builder. The two fields
 * hold different types depending on the constructor, and each method casts them to what it needs,
 * so a() needs the rn0 and b80 constructor and getStoredValue needs the one taking a StoredValue.
 */
package app.ui.binding;

import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;

import com.google.android.gms.internal.mlkit_vision_digital_ink.b80;
import com.google.android.gms.internal.mlkit_vision_digital_ink.c80;
import com.google.android.gms.internal.mlkit_vision_digital_ink.jq0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.r_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.rn0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.s_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.t5_2;

import java.util.regex.Pattern;

import owners.StateOwner;
import providers.ProviderChecks;
import state.StateFactory;
import state.ValueHolder;
import values.StoredValue;

public final class DiagnosticsUriProvider implements c80 {

  public final Object context;
  public final Object fileGroups;

  public DiagnosticsUriProvider(
      LinearLayout layout,
      TopSectionBinding topSection,
      MiddleSectionBinding middleSection,
      StickersViewBinding stickersView) {
    this.context = topSection;
    this.fileGroups = middleSection;
  }

  public DiagnosticsUriProvider(rn0 context, b80 fileGroups) {
    this.context = context;
    this.fileGroups = fileGroups;
  }

  public DiagnosticsUriProvider(StateOwner context, StoredValue value) {
    this.context = context;
    // The value is wrapped by StateFactory.create, and getStoredValue reads it back by casting
    // this field to ValueHolder.
    this.fileGroups = StateFactory.create(value);
  }

  @Override
  public Object a() {
    Context appContext = ((rn0) this.context).b();
    t5_2 groups = (t5_2) ((b80) this.fileGroups).a();
    Pattern pattern = s_2.a;
    // The builder is given the name "mdd_pds_config" and a "DiagFileGroups" entry made by jq0.b
    // from the groups; the built Uri is checked for null before it is returned.
    r_2 builder = new r_2(appContext);
    builder.c("mdd_pds_config");
    builder.d(jq0.b("DiagFileGroups", groups));
    Uri uri = builder.a();
    ProviderChecks.checkNotNull(uri);
    return uri;
  }

  public StoredValue getStoredValue() {
    return (StoredValue) ((ValueHolder) this.fileGroups).getValue();
  }
}
