package com.ixtebex.themes;

/**
 * A catalogue photo theme whose picture is fetched from {@link #url} when the theme is first
 * chosen. The picture is stored as {@link #fileName} in the downloaded themes folder, and the
 * same name is added to the "downloaded_photo_themes" setting once the download is done.
 */
public final class DownloadableTheme extends ThemeDetails {
    /** Same as the theme id; the theme picker tracks downloads by it. */
    public final String themeId;
    /** Where the picture is fetched from. */
    public final String url;
    /** Small drawable shown in the picker until the picture is downloaded. */
    public final int previewThumbRes;
    /** Name of the picture file in the downloaded themes folder; it is the theme id. */
    public final String fileName;
    /** Entry of the "downloaded_photo_themes" setting that marks the picture as downloaded. */
    public final String filenameKey;

    public DownloadableTheme(
            String id, String name, float opacity, String url, int previewThumbRes, int topSectionColorRes) {
        super(id, name, opacity, topSectionColorRes);
        this.themeId = id;
        this.url = url;
        this.previewThumbRes = previewThumbRes;
        this.fileName = id;
        this.filenameKey = id;
    }
}
