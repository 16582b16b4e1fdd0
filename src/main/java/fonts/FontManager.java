package fonts;

import android.content.Context;

import app.fonts.Font;
import app.fonts.FontRegistry;
import app.module.AppModule;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.collections.immutable.ExtensionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The custom (stylish) fonts the font strip offers: the plain font first, then those of
 * assets/custom_fonts.json, each giving the 26 styled capitals ("upper") and small letters
 * ("lower") that replace A-Z and a-z. Loaded once into FontRegistry.defaultConfig.
 */
public final class FontManager {
    private static volatile boolean loaded;

    private FontManager() {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /** Reads the font file; runs off the main thread. Fonts already loaded are kept. */
    public static synchronized void loadFonts() {
        if (loaded) {
            return;
        }
        List<Font> fonts = new ArrayList<>();
        fonts.add(Font.DEFAULT);
        Context context = AppModule.getAppContext();
        try (InputStream in = context.getAssets().open("custom_fonts.json")) {
            JSONArray list = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < list.length(); i++) {
                JSONObject font = list.getJSONObject(i);
                Map<Character, String> mapping = new HashMap<>();
                addLetters(mapping, 'A', font.getString("upper"));
                addLetters(mapping, 'a', font.getString("lower"));
                fonts.add(new Font(font.getString("id"), font.getString("name"), mapping));
            }
        } catch (Exception e) {
            // A missing or broken file leaves the plain font alone.
            timber.log.Timber.e(e, "Custom fonts not loaded");
        }
        FontRegistry.defaultConfig = new FontRegistry.FontConfig(
                ExtensionsKt.toImmutableList(fonts), FontRegistry.defaultConfig.modifiers);
        loaded = true;
    }

    /** Maps first and the letters after it to the code points of styled, in order. */
    private static void addLetters(Map<Character, String> mapping, char first, String styled) {
        int index = 0;
        for (int offset = 0; offset < styled.length(); ) {
            int codePoint = styled.codePointAt(offset);
            mapping.put((char) (first + index++), new String(Character.toChars(codePoint)));
            offset += Character.charCount(codePoint);
        }
    }

    /** The font the keys type in: the plain font until another is picked. */
    public static Font getCurrentFont() {
        Font font = FontRegistry.currentUsage;
        return font != null ? font : Font.DEFAULT;
    }

    /** Position of font in the strip; 0 (the plain font) when it is not there. */
    public static int getFontPosition(Font font) {
        int position = FontRegistry.defaultConfig.fonts.indexOf(font);
        return Math.max(position, 0);
    }
}
