/*
 * Gives MultiStepMapper's Gson call DownloadConfig as the type to parse into.
 */
package stickers.config;

import com.google.gson.reflect.TypeToken;

public final class StickerConfigTypeToken extends TypeToken<DownloadConfig> {

}
