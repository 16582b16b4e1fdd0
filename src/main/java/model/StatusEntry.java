package model;

import android.net.Uri;

import java.io.File;
import java.util.Objects;

/**
 * One WhatsApp status found on the device. {@code source} is where it was read from: a content
 * URI string (a document of the granted status folder tree) or an absolute file path. Equal
 * entries (same time, source and kind) stand for the same status, so entries can key maps and sets.
 */
public final class StatusEntry {
    /** Last-modified time in milliseconds, used to sort the newest first. */
    public final long lastModified;
    public final String source;
    /** True for a video (.mp4), false for a picture (.jpg). */
    public final boolean isVideo;

    public StatusEntry(long lastModified, String source, boolean isVideo) {
        this.lastModified = lastModified;
        this.source = source;
        this.isVideo = isVideo;
    }

    public String getSource() {
        return source;
    }

    /** The source as a Uri: content URIs are parsed, absolute paths become file URIs. */
    public Uri getUri() {
        if (source.startsWith("/")) {
            return Uri.fromFile(new File(source));
        }
        return Uri.parse(source);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusEntry)) {
            return false;
        }
        StatusEntry that = (StatusEntry) other;
        return lastModified == that.lastModified && isVideo == that.isVideo
                && Objects.equals(source, that.source);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lastModified, source, isVideo);
    }

    @Override
    public String toString() {
        return "StatusEntry(lastModified=" + lastModified + ", source=" + source + ", isVideo=" + isVideo + ")";
    }
}
