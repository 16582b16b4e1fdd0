/*
 * Provides stream helpers and a hash mix step, together with the same singleton, factory and
 * version roles as its neighbours. copyStream pumps bytes in 8 KiB chunks, and readBytes uses it
 * to read a whole file into memory. scrambleHash and hashObject apply the MurmurHash3 block mix to
 * hash codes. create registers Firelog settings while holding a lock on FirelogRegistry, then
 * returns a new event handler.
 */
package app.components;

import com.google.android.gms.internal.measurement.i5_2;

import gt.FirelogEventHandler;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import jt.Dependency;

import no.FirelogRegistry;
import no.FirelogSettings;

import so.Constants;
import so.VersionProvider;

import sq.ComponentContainer;
import sq.ComponentFactory;

public final class StreamUtils implements ComponentFactory, VersionProvider {
	public static final StreamUtils INSTANCE;

	/**
	 * Loops until read returns -1 and sums the bytes written; neither stream is flushed or closed
	 * here. Any failure, IOException included, escapes unwrapped through sneakyThrow.
	 */
	public static final long copyStream(final InputStream inputStream,
			final OutputStream outputStream) {
		try {
			byte[] bytes = new byte[8192];
			long total = 0;

			int count = inputStream.read(bytes);
			while (count >= 0) {
				outputStream.write(bytes, 0, count);

				total += count;

				count = inputStream.read(bytes);
			}

			return total;
		} catch (final Throwable error) {
			throw sneakyThrow(error);
		}
	}

	public static final byte[] readBytes(final FileInputStream fileInputStream)
			throws IOException {
		final int sampleSize = 8192;
		// The 8192 floor means small or empty files still get a chunk-sized buffer; available() is
		// only an estimate, and the buffer grows as needed.
		ByteArrayOutputStream bArrOutput = new ByteArrayOutputStream(Math.max(sampleSize, fileInputStream.available()));
		final OutputStream output = bArrOutput;

		copyStream(fileInputStream, output);
		final byte[] resultBytes = bArrOutput.toByteArray();
		resultBytes.getClass();
		return resultBytes;
	}

	/** MurmurHash3 mixing step for a single 32-bit block. */
	public static int scrambleHash(int k) {
		// Overflow wraps, as the mix expects; for example, 0 maps to 0 through every step.
		int hash = k * -862048943;
		int rot = Integer.rotateLeft(hash, 15);
		return rot * 461845907;
	}

	public static int hashObject(Object p) {
		// Null hashes as 0, so it scrambles to the same value as any object whose hashCode is 0.
		int n = (p == null) ? 0 : p.hashCode();
		return scrambleHash(n);
	}

	public @Override
	Object create(final ComponentContainer componentContainer) {
		final Dependency dependency = componentContainer.get(Dependency.class);
		// Holding the FirelogRegistry class lock serializes registration with any other code that
		// synchronizes on that class.
		synchronized (FirelogRegistry.class) {
			// Both required settings are always set, so this check never fails.
			final byte setFlags = (byte) ((byte) 1 | 2);
			if (setFlags != 3) {
				final StringBuilder missing = new StringBuilder();
				if ((setFlags & 1) == 0) {
					missing.append(" enableFirelog");
				}
				if ((setFlags & 2) == 0) {
					missing.append(" firelogEventType");
				}
				throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
			}

			FirelogRegistry.register(new FirelogSettings());
		}

		FirelogEventHandler apj = new FirelogEventHandler();

		return apj;
	}

	public @Override
	Object getVersion() {
		List<Constants> entries = Constants.entries;
		Object i = i5_2.y.get().C();
		return i;
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		INSTANCE = new StreamUtils();
	}

}
