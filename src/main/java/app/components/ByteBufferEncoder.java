/*
 * Serves as a singleton with four roles: a component factory that wraps a container's Deferred
 * provider, a version provider, an image encoder that writes a ByteBuffer to a file, and a holder
 * of buildFontStats. buildFontStats makes two passes over a list of emojis, one against the glyph
 * cache and one against the compat font, and packs both tallies into an EmojiInfo.
 */
package app.components;

import android.util.Log;

import com.google.android.gms.internal.measurement.i5_2;

import app.emoji.EmojiGlyphCache;
import app.emoji.EmojiText;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import jt.Deferred;
import jt.Wrapper;

import pb.ByteBuffers;

import pe.Emoji;

import app.emoji2.EmojiInfo;

import so.Constants;
import so.VersionProvider;

import sq.ComponentContainer;
import sq.ComponentFactory;

import ta.EncodeOptions;
import ta.ImageEncoder;

import app.emoji.fontdownload.EmojiSupport;

public final class ByteBufferEncoder implements ComponentFactory, VersionProvider, ImageEncoder {
	public static final ByteBufferEncoder INSTANCE;

	/** Counts the emojis missing from the glyph cache and those the compat font can draw. */
	public static EmojiInfo buildFontStats(
			final List<Emoji> worker) {
		// Duplicates in the input are kept, so every count is per list entry, not per distinct
		// emoji.
		final ArrayList<String> missing = new ArrayList<>();

		for (final Emoji element : worker) {
			final String emoji = element.value;
			String value = null;
			if (!(EmojiGlyphCache.getInstance().hasEmojiGlyph(EmojiText.toGlyph(emoji))))
				value = emoji;
			if (value != null) {
				missing.add(value);
			}
		}

		final ArrayList<String> supported = new ArrayList<>();

		for (final Emoji element : worker) {
			final String emoji2 = element.value;
			String value2 = null;
			final EmojiSupport support = EmojiSupport.INSTANCE;
			// When compat support is disabled, the supported list stays empty and every entry
			// counts as unsupported.
			if (EmojiSupport.isEnabled() && EmojiSupport.compat.hasGlyph(EmojiText.toGlyph(emoji2))) {
				value2 = emoji2;
			}

			if (value2 != null) {
				supported.add(value2);
			}
		}

		// For example, 5 emojis with 2 missing and 4 supported give 5, 3, 1, 2, 4 ahead of the two
		// lists.
		return new EmojiInfo(worker.size(), worker.size() - missing.size(),
			worker.size() - supported.size(), missing.size(), supported.size(),
			missing, supported);
	}

	public @Override
	boolean encode(Object data, final File file, final EncodeOptions options) {
		final ByteBuffer byteBuffer = (ByteBuffer) data;
		boolean writeBuffer = true;
		try {
			ByteBuffers.writeBuffer(byteBuffer, file);
		} catch (final IOException e) {
			// Write failures come back as false instead of being thrown; level 3 is Log.DEBUG, so
			// the message appears only when debug logging is on for this tag.
			if (Log.isLoggable("ByteBufferEncoder", 3)) {
				Log.d("ByteBufferEncoder", "Failed to write data", e);
			}
			writeBuffer = false;
		}
		return writeBuffer;
	}

	public @Override
	Object create(final ComponentContainer componentContainer) {
		return new Wrapper(componentContainer.getProvider(Deferred.class));
	}

	public @Override
	Object getVersion() {
		List<Constants> entries = Constants.entries;
		Object i = i5_2.y.get().l0();
		return i;
	}

	static {
		INSTANCE = new ByteBufferEncoder();
	}
}
