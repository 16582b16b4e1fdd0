/*
 * Static helpers with no shared state. They pack a float and two flags into one long, run soft
 * argument and null checks that report instead of throwing, and resolve and blend theme colors for
 * a View. They also map a raw IOException from a network request to the app's NetworkException
 * subtypes, based on its class and message text.
 */
package ui.platform;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.network.HttpException;
import app.network.NetworkException;
import app.network.ReadTimeoutException;
import app.network.Request;
import app.network.WrappedException;
import util.ErrorReporter;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

import image.decode.ErrorLogger;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import kotlin.text.StringsKt;

public final class CommonUtils {

    /**
     * The float's raw bits fill the upper 32 bits, and the flags fill the two lowest bits: bit 0
     * for boolFlag1 and bit 1 for boolFlag2. For example, 1.0f with true and false gives
     * 0x3F80000000000001.
     */
    public static final long packFloatAndFlags(float floatValue, boolean boolFlag1, boolean boolFlag2) {
        return ((long) Float.floatToRawIntBits(floatValue) << 32) | (((boolFlag1 ? 1 : 0) | (boolFlag2 ? 2 : 0)) & 0x00000000FFFFFFFFL);
    }

    /**
     * Neither throws nor returns a status here; a false condition only passes the message to
     * ErrorLogger.log.
     */
    public static void checkArgument(String errorMessage, boolean isValid) {
        if (isValid) {
            return;
        }
        ErrorLogger.log(errorMessage);
    }

    public static void requireNonNull(Object notNullObject) {
        requireNonNullWithMessage("Argument must not be null", notNullObject);
    }

    /**
     * Reports through ErrorReporter rather than ErrorLogger, and only when the object is null.
     */
    public static void requireNonNullWithMessage(String errorMessage, Object notNullObject) {
        if (notNullObject != null) {
            return;
        }
        ErrorReporter.report(errorMessage);
    }

    public static int resolveThemeColor(View view, int attributeId) {
        int colorInt;
        Context context = view.getContext();
        Context themeContext = view.getContext();
        String canonicalName = view.getClass().getCanonicalName();
        TypedValue colorAttribute = MaterialAttributes.resolve(themeContext, attributeId);
        if (colorAttribute != null) {
            int colorResId = colorAttribute.resourceId;
            // A nonzero resourceId means the attribute refers to a color resource, which is loaded
            // through the view's context; otherwise data holds the color value itself.
            if (colorResId != 0) {
                return context.getColor(colorResId);
            }
            colorInt = colorAttribute.data;
        } else {
            // An unresolved attribute throws an IllegalArgumentException naming the view class and
            // the attribute.
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{canonicalName, themeContext.getResources().getResourceName(attributeId)}));
        }
        return colorInt;
    }

    public static int withScaledAlpha(float factor, int backgroundColor, int color) {
        // Scales the color's own alpha and then composites the result over backgroundColor; for
        // example, alpha 200 with factor 0.5 becomes 100. setAlphaComponent rejects values outside
        // 0 to 255, so the factor must keep the product in range.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * factor)), backgroundColor);
    }

    public static final NetworkException toNetworkException(IOException iOException, Request request) {
        NetworkException socketTimeoutException;
        // Dereferences the exception first, so a null argument fails here.
        iOException.getClass();
        long readTimeout = request.readTimeoutMs;
        String connectMessage;
        // The checks run in a fixed order and the first match wins: connect failures, unknown
        // hosts, socket timeouts, then any message containing timeout, all ignoring case. A
        // message that mentions both failing to connect and a timeout therefore becomes the
        // connection error.
        if ((iOException instanceof ConnectException) || ((connectMessage = iOException.getMessage()) != null && StringsKt.contains(connectMessage, "failed to connect", true))) {
            return new WrappedException("Connection timeout: Failed to connect to server within " + request.connectTimeoutMs + "ms", iOException);
        }
        String hostMessage;
        if ((iOException instanceof UnknownHostException) || ((hostMessage = iOException.getMessage()) != null && StringsKt.contains(hostMessage, "Unable to resolve host", true))) {
            return new HttpException("Unable to resolve host: " + iOException.getMessage(), iOException);
        }
        if (iOException instanceof SocketTimeoutException) {
            socketTimeoutException = new ReadTimeoutException(readTimeout, iOException);
        } else {
            // Falls back to HttpException with the exception's message, or with a generic text
            // when the message is null.
            String timeout = iOException.getMessage();
            String message;
            socketTimeoutException = (timeout != null && StringsKt.contains(timeout, "timeout", true)) ? new ReadTimeoutException(readTimeout, iOException) : new HttpException((message = iOException.getMessage()) != null ? message : "Network request failed", iOException);
        }
        return socketTimeoutException;
    }
}
