/*
 * Layer setup step that passes 0 to editor.a0 when neither edge provider returns true, and 1
 * otherwise; for example, start false and end true gives 1.
 */
package app.ui4;

import au.h0_2;

import m1.i0_2;

public final class OverscrollBinder implements ou.l_2 {
  public final ou.a_2 startEnabled;
  public final ou.a_2 endEnabled;

  public OverscrollBinder(ou.a_2 startEnabled, ou.a_2 endEnabled) {
    this.startEnabled = startEnabled;
    this.endEnabled = endEnabled;
  }

  @Override
  public final Object b(Object obj) {
    i0_2 editor = (i0_2) obj;

    editor.a0(
        !((Boolean) this.startEnabled.a()).booleanValue()
                && !((Boolean) this.endEnabled.a()).booleanValue()
            ? 0
            : 1);

    return h0_2.a;
  }
}
