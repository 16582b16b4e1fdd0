package translation;

/** A language offered for translation. */
public final class LanguageInfo {
    /** Display name, e.g. "Tamil". */
    public final String name;
    /** Speech recognition locale, e.g. "ta-IN"; null when voice input does not support it. */
    public final String code;

    public LanguageInfo(String name, String code) {
        name.getClass();
        this.name = name;
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LanguageInfo)) return false;
        LanguageInfo that = (LanguageInfo) o;
        return name.equals(that.name) && (code == null ? that.code == null : code.equals(that.code));
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + (code == null ? 0 : code.hashCode());
    }

    @Override
    public String toString() {
        return "LanguageInfo(name=" + name + ", code=" + code + ")";
    }
}
