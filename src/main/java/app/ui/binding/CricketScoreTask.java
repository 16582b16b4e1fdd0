/*
 * Holds two objects and, as an hh_2, produces its ri_2 result by passing them to bc0.j. zza casts
 * the fields to bc0 and f8_2, so it needs an instance built with the constructor taking those two
 * types; the banner-view constructor only stores its two banner views in the same fields.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import com.ixtebex.livecricketscore.CricketScoreBannerView;
import com.google.android.gms.internal.mlkit_vision_digital_ink.bc0;
import com.google.android.gms.internal.mlkit_vision_digital_ink.f8_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hh_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ri_2;

public final class CricketScoreTask implements hh_2 {

  public final Object previousCricketScore;

  public final Object previousWinProbability;

  public CricketScoreTask(
      FrameLayout layout,
      CricketScoreBannerView previousCricketScore,
      CricketScoreBannerView previousWinProbability) {
    this.previousCricketScore = previousCricketScore;
    this.previousWinProbability = previousWinProbability;
  }

  public CricketScoreTask(bc0 previousCricketScore, f8_2 previousWinProbability) {
    this.previousCricketScore = previousCricketScore;
    this.previousWinProbability = previousWinProbability;
  }

  @Override
  public ri_2 zza() {
    return bc0.j((bc0) previousCricketScore, (f8_2) previousWinProbability);
  }
}
