package attribution;

/**
 * One input source's share of the text typed into an editor: how many letters it produced, up to
 * the last record.
 */
public final class AttributionToken {
    /** The input source, e.g. "voice". */
    public final String source;
    /** The editor's package, or null when not known. */
    public final String packageName;
    public int count;
    public long recordedAt = -1L;

    public AttributionToken(String source, String packageName) {
        source.getClass();
        this.source = source;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "AttributionToken(source=" + source + ", packageName=" + packageName + ", count="
                + count + ", recordedAt=" + recordedAt + ")";
    }
}
