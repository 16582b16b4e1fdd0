/*
 * Groups several helpers behind one singleton. They copy a hint from an ancestor view into
 * EditorInfo, name keyboard key codes for display, cap very long stack traces, read the current
 * time as a Timestamp, and supply the RemoteConfigManager instance.
 */
package app.providers2;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.i5_2;
import com.google.android.gms.internal.measurement.zg_2;
import com.google.firebase.perf.config.RemoteConfigManager;

import hr.Initializer;

import j$.time.Instant;

import java.util.List;

import p.HintSupplier;

import so.Constants;
import so.VersionProvider;

import us.PurchaseEvent;

import yu.CrashFilter;
import yu.Timestamp;

import zt.Factory;

public final class InputHelper
		implements Factory, Initializer, CrashFilter, VersionProvider {
	public static PurchaseEvent configManager;
	public static final InputHelper INSTANCE;

	/** Copies the hint of the nearest {@link HintSupplier} ancestor into the editor info. */
	public static void setHintFromParent(final EditorInfo editorInfo,
			final InputConnection connection,
			final TextView pt) {
		// Acts only when a connection exists and no hint is set, so an explicit hint is never
		// replaced; the walk stops at the first parent that is not a View.
		if ((connection != null) && (editorInfo.hintText == null)) {
			ViewParent parent = pt.getParent();
			while (parent instanceof View) {
				if (parent instanceof HintSupplier) {
					editorInfo.hintText = ((HintSupplier) parent).getHint();
					return;
				}

				parent = parent.getParent();
			}
		}
	}

	public static String keyName(final int code) {
		switch (code) {
		case -31: {
			return "symbol";
		}
		case -15: {
			return "unspec";
		}
		case -12:
			return "shiftEnter";
		case -11:
			return "emoji";
		case -9:
			return "actionPrevious";
		case -8:
			return "actionNext";
		case -110:
			return "emoji_long_press";
		case -111:
			return "emoji_long_press_from_comma";
		case -112:
			return "emoji_long_press_from_enter";
		case -1:
			return "shift";
		case -2:
			return "capslock";
		case -4:
			return "text";
		case -5:
			return "delete";
		case 10:
			return "enter";
		case 9:
			return "tab";
		case 32:
			return "space";
		}

		if (code < 32) {
			return String.format("\\u%02X", code);
		}

		if (code < 256) {
			return String.format("%c", code);
		}

		else if (code < 65536) {
			return String.format("\\u%04X", code);
		} else {
			return String.format("\\U%05X", code);
		}
	}

	public @Override
	StackTraceElement[] filterStackTrace(final StackTraceElement[] input) {
		// Traces of up to 1024 frames pass through unchanged; for example, 3000 frames are cut to
		// indices 0–511 and 2488–2999.
		if (input.length <= 1024) {
			return input;
		}

		// Keep the first and the last 512 frames.
		final StackTraceElement[] vr = new StackTraceElement[1024];
		System.arraycopy(input, 0, vr, 0, 512);
		System.arraycopy(input, input.length - 512, vr, 512, 512);
		return vr;
	}

	public @Override
	Timestamp currentTime() {
		final Instant now = Instant.now();
		now.getClass();
		final Timestamp defaultTimestamp = Timestamp.DEFAULT;
		// Seconds and nanoseconds are copied directly from Instant, giving nanosecond precision
		// where the clock allows it.
		return Timestamp.Builder.of(now.getEpochSecond(), now.getNano());
	}

	@Override
	public Object get() {
		final RemoteConfigManager instance = RemoteConfigManager.getInstance();
		zg_2.a(instance);
		return instance;
	}

	public @Override
	Object getVersion() {
		List<Constants> entries = Constants.entries;
		// The fetched value is narrowed to int before boxing, unlike the sibling getVersion
		// methods, which return theirs unchanged.
		int i = (int) i5_2.y.get().u0();
		return Integer.valueOf(i);
	}

	static {
		INSTANCE = new InputHelper();
	}
}
