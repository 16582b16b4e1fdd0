/*
 * Holds one overlay animation as Gson parses it from JSON: a Lottie config, a replay flag and a
 * replay cache key, any of which may be null. The getters replace null with false or an empty
 * string. isValid instead requires all three values to be present and the config to have two
 * non-blank URLs. OverlayController checks isValid before it reads anything else. Equality,
 * hashing and toString use the raw nullable fields.
 */
package keyboard.overlay;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class KeyboardOverlayAnimation {
    @SerializedName("lottie_config") private final OverlayAnimationLottieConfig lottieConfig;
    @SerializedName("allow_replay") private final Boolean _allowReplay;
    @SerializedName("replay_cache_key") private final String _replayCacheKey;

    public KeyboardOverlayAnimation(OverlayAnimationLottieConfig lottieConfig, Boolean _allowReplay, String _replayCacheKey) {
        this.lottieConfig = lottieConfig;
        this._allowReplay = _allowReplay;
        this._replayCacheKey = _replayCacheKey;
    }

    public boolean isAllowReplay() {
        return _allowReplay != null ? _allowReplay : false;
    }

    public OverlayAnimationLottieConfig getLottieConfig() {
        return lottieConfig;
    }

    public String getReplayCacheKey() {
        return _replayCacheKey != null ? _replayCacheKey : "";
    }

    /**
     * Returns false when either raw field is null, even though the getters would supply defaults.
     * For example, JSON without allow_replay makes the animation invalid rather than
     * non-replayable.
     */
    public boolean isValid() {
        if (_allowReplay == null || _replayCacheKey == null) return false;
        OverlayAnimationLottieConfig config = lottieConfig;
        return config != null && config.hasValidUrls();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyboardOverlayAnimation other)) return false;
        return Intrinsics.areEqual(lottieConfig, other.lottieConfig) &&
                Intrinsics.areEqual(_allowReplay, other._allowReplay) &&
                Intrinsics.areEqual(_replayCacheKey, other._replayCacheKey);
    }

    @Override
    public int hashCode() {
        int result = lottieConfig != null ? lottieConfig.hashCode() : 0;
        result = 31 * result + (_allowReplay != null ? _allowReplay.hashCode() : 0);
        result = 31 * result + (_replayCacheKey != null ? _replayCacheKey.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "KeyboardOverlayAnimation(lottieConfig=" + lottieConfig +
                ", _allowReplay=" + _allowReplay +
                ", _replayCacheKey=" + _replayCacheKey + ")";
    }
}
