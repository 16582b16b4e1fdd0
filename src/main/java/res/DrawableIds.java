package res;

import com.clusterdev.hindikeyboard.R;

/** Drawables referred to by a short name. */
public final class DrawableIds {
    /** Live cricket score banner: logo, background shape, share, retry action, striker and bowler marks. */
    public static final int icLogo = R.drawable.ic_cricket_logo;
    public static final int bgBanner = R.drawable.bg_cricket_banner;
    public static final int icShare = R.drawable.ic_cricket_share;
    public static final int icAction = R.drawable.ic_cricket_action;
    public static final int icStriker = R.drawable.ic_cricket_striker;
    public static final int icBowling = R.drawable.ic_cricket_bowling;

    private DrawableIds() {}
}
