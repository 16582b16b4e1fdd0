package app.status;

import androidx.media3.common.Player;

import i5.f0_2;
import i5.g0_2;
import i5.k0_2;
import i5.s_2;
import i5.u_2;
import i5.v_2;
import i5.y_2;
import i5.z_2;

import java.util.List;

/**
 * Drives one holder's overlays from player events. All other callbacks are left empty.
 */
public final class PreviewPlayerListener implements Player.Listener {

  public final StatusPreviewAdapter.PreviewViewHolder holder;

  public PreviewPlayerListener(StatusPreviewAdapter.PreviewViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void C(boolean flag) {}

  @Override
  public final void D(Player.b_2 commands) {}

  @Override
  public final void E(u_2 value) {}

  @Override
  public final void L(int value) {}

  @Override
  public final void M(v_2 value) {}

  @Override
  public final void N(z_2 value) {}

  @Override
  public final void O(int value) {}

  @Override
  public final void Q(k5.c_2 cues) {}

  /**
   * The thumbnail covers the video until the first frame has been drawn.
   */
  @Override
  public final void onRenderedFirstFrame() {
        holder.setThumbnailVisible(false);
  }

  @Override
  public final void S(boolean flag) {}

  @Override
  public final void U(List list) {}

  @Override
  public final void V(int value, boolean flag) {}

  @Override
  public final void Y(Player.a_2 value) {}

  @Override
  public final void b(k0_2 value) {}

  @Override
  public final void b0(int first, int second) {}

  @Override
  public final void c0(s_2 value, int reason) {}

  @Override
  public final void f0(f0_2 value) {}

  @Override
  public final void g0(y_2 value) {}

  @Override
  public final void i0(boolean flag) {}

  /**
   * The spinner is cleared and the error text shown. The thumbnail is left as it was.
   */
  @Override
  public final void j(y_2 error) {
          holder.setBuffering(false);
          holder.setErrorVisible(true);
  }

  @Override
  public final void m(int value) {}

  @Override
  public final void o(int reason, Player.d_2 oldPosition, Player.d_2 newPosition) {}

  @Override
  public final void p(g0_2 value) {}

  @Override
  public final void r(boolean flag) {}

  @Override
  public final void t(int value, boolean flag) {}

  @Override
  public final void u(float value) {}

  @Override
  public final void v(int value) {}

  @Override
  public final void w(int playbackState) {
    // 2 is the buffering playback state
    boolean isBuffering = playbackState == 2;
          // Any other state clears only buffering, so the bar may stay visible while preparing is
          // still set.
          holder.setBuffering(isBuffering);
  }
}
