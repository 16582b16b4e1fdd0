/*
 * Holds the Lottie sources for an overlay: a landscape URL, a portrait URL and a fit-mode string,
 * all nullable as Gson reads them. getUrlForOrientation picks a URL from the current screen shape,
 * and getFitMode turns the string into a FitMode. hasValidUrls is the check that
 * KeyboardOverlayAnimation.isValid relies on before OverlayController loads a URL.
 */
package keyboard.overlay;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.common2.ActivityUtils;

import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

public final class OverlayAnimationLottieConfig {
    @SerializedName("lottie_land_url")
    private final String lottieLandUrl;
    @SerializedName("lottie_url") private final String lottieUrl;
    @SerializedName("fit_mode") private final String _fitMode;

    public OverlayAnimationLottieConfig(String lottieLandUrl, String lottieUrl, String _fitMode) {
        this.lottieLandUrl = lottieLandUrl;
        this.lottieUrl = lottieUrl;
        this._fitMode = _fitMode;
    }

    public FitMode getFitMode() {
        // An unknown, misspelled or null fit_mode falls back to CENTER_CROP, because
        // LinkedHashMap.get returns null for a key it lacks, including a null key.
        FitMode fitMode = FitMode.map.get(this._fitMode);
        return fitMode != null ? fitMode : FitMode.CENTER_CROP;
    }

    public String getUrlForOrientation(Context context) {
        // Equal width and height count as landscape. A screen 1080 wide by 1920 high returns
        // lottieUrl, and 1920 by 1080 returns lottieLandUrl. The result can be null unless
        // hasValidUrls was checked first.
        boolean isLandscape = ActivityUtils.getScreenWidth(context) >= ActivityUtils.getScreenHeight(context);
        if (isLandscape) {
            return lottieLandUrl;
        } else {
            boolean isPortrait = !isLandscape;
            if (isPortrait) {
                return lottieUrl;
            }
        }
        throw new NoWhenBranchMatchedException();
    }

    public boolean hasValidUrls() {
        if (lottieUrl == null || StringsKt.isBlank(lottieUrl) || lottieLandUrl == null || StringsKt.isBlank(lottieLandUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OverlayAnimationLottieConfig other)) return false;
        if (!Intrinsics.areEqual(lottieLandUrl, other.lottieLandUrl)) return false;
        if (!Intrinsics.areEqual(lottieUrl, other.lottieUrl)) return false;
        if (!Intrinsics.areEqual(_fitMode, other._fitMode)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = lottieLandUrl != null ? lottieLandUrl.hashCode() : 0;
        result = 31 * result + (lottieUrl != null ? lottieUrl.hashCode() : 0);
        result = 31 * result + (_fitMode != null ? _fitMode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OverlayAnimationLottieConfig(lottieLandUrl=" + lottieLandUrl +
                ", lottieUrl=" + lottieUrl +
                ", _fitMode=" + _fitMode + ")";
    }
}
