/*
 * Locates the WhatsApp or WhatsApp Business sticker folder and reduces paths to the
 * package/file-name form used for cache and hidden-sticker comparisons. Lookups try WhatsApp
 * before Business and useFallback false before true. hasStickerFolder and getStickerFolderPath
 * both go through findStickerFolderForContext.
 */
package app.stickers.received;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.List;

import status.StatusSource;

import app.common2.ActivityUtils;
import utils.StorageFolder;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class WhatsAppStickerUtils {
    public static boolean sWhatsAppInstalled = false;

    /**
     * Two variants of the same folder are built, differing only in the third argument; the one
     * with false is checked first, and null means neither exists in the context.
     */
    public static StorageFolder findStickerFolder(
            Context context, StatusSource source, boolean useFallback) {
        String stickerFolderName = source.displayName;
        StorageFolder stickerFolder = new StorageFolder(
                source, useFallback, true, stickerFolderName.concat(" Stickers"));
        StorageFolder fileFolder =
                new StorageFolder(
                        source, useFallback, false, stickerFolderName.concat(" Stickers"));
        if (fileFolder.existsIn(context)) {
            return fileFolder;
        }
        if (stickerFolder.existsIn(context)) {
            return stickerFolder;
        }
        return null;
    }

    /**
     * Unlike the context-based search, this checks existence without a context and only the false
     * variant. The order is WhatsApp primary, WhatsApp fallback, Business primary, then Business
     * fallback.
     */
    public static StorageFolder findAnyStickerFolder() {
        for (StatusSource status : (List<StatusSource>) CollectionsKt.listOf(
                new StatusSource[]{StatusSource.Whatsapp.INSTANCE, StatusSource.WhatsappBusiness.INSTANCE})) {
            for (Boolean useFallback : (List<Boolean>) CollectionsKt.listOf(new Boolean[]{Boolean.FALSE, Boolean.TRUE})) {
                final StorageFolder folder =
                        new StorageFolder(
                                status,
                                useFallback,
                                false,
                                status.displayName.concat(" Stickers"));
                if (folder.exists()) {
                    return folder;
                }
            }
        }
        return null;
    }

    /**
     * Reduces a path that contains "WhatsApp" to the package name and the file name,
     * e.g. .../WhatsApp/.../xyz.webp -> com.whatsapp/xyz.webp
     */
    public static String normalizeWhatsAppPath(final String _path) {
        final String decoded;
        // The check is case-sensitive, and a path without "WhatsApp" is returned unchanged.
        if (StringsKt.contains(_path, "WhatsApp", false)) {
            // Decoding first turns an encoded separator such as "%2F" into "/", so getName returns
            // only the file name even for a content URI.
            final String filename = new File(Uri.decode(_path)).getName();
            final String whatsAppPkg;
            // Any path containing "Business" anywhere maps to the w4b package.
            if (StringsKt.contains(_path, "Business", false)) {
                whatsAppPkg = "com.whatsapp.w4b";
            } else {
                whatsAppPkg = "com.whatsapp";
            }

            decoded = whatsAppPkg + "/" + filename;
        } else {
            decoded = _path;
        }

        return decoded;
    }

    public static StorageFolder findStickerFolderForContext(Context context) {
        StorageFolder result = WhatsAppStickerUtils.findStickerFolder(context, StatusSource.Whatsapp.INSTANCE, false);
        if (result == null) {
            result = WhatsAppStickerUtils.findStickerFolder(context, StatusSource.Whatsapp.INSTANCE, true);
        }
        if (result == null) {
            result = WhatsAppStickerUtils.findStickerFolder(context, StatusSource.WhatsappBusiness.INSTANCE, false);
            if (result == null) {
                result = WhatsAppStickerUtils.findStickerFolder(context, StatusSource.WhatsappBusiness.INSTANCE, true);
            }
        }
        return result;
    }

    public static String getStickerFolderPath(Context context) {
        // The path stays empty when no folder is found.
        String stickerFolderPath = "";
        StorageFolder result = WhatsAppStickerUtils.findStickerFolderForContext(context);
        if (result != null) {
            if (ActivityUtils.usesDocumentTree()) {
                // "/" is encoded to "%2F" because the appended file name sits inside the URI's
                // encoded document id.
                stickerFolderPath = result.getRootUri().toString() + Uri.encode("/");
            } else {
                stickerFolderPath =
                        result.getFile().getAbsolutePath() + File.separator;
            }
        }
        return stickerFolderPath;
    }

    public static boolean hasStickerFolder(Context context) {
        return WhatsAppStickerUtils.findStickerFolderForContext(context) != null;
    }
}
