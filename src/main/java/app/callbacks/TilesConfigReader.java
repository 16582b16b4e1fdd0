/*
 * Supplies the bundled default tiles config as a single string by reading the whole raw resource
 * as UTF-8.
 */
package app.callbacks;

import app.module.AppModule;
import com.clusterdev.hindikeyboard.R;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class TilesConfigReader implements Function0 {

    @Override
    public final Object invoke() {
        try {
            InputStream inputStream = AppModule.getAppContext().getResources().openRawResource(R.raw.tiles_config_default);
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            BufferedReader reader = new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                // On a read error, closeFinally closes the reader and attaches any close failure
                // to the original error as suppressed. The original error then propagates.
                text = TextStreamsKt.readText(reader);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(reader, error);
                }
            }
            // Reached only after a successful read. The reader, and with it the resource stream,
            // is closed before the text is returned.
            reader.close();
            return text;
        } catch (Throwable undeclared) {
            // Function0.invoke declares no checked exceptions, so an IOException from opening or
            // reading passes out undeclared through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
