package app.callbacks;

import app.module.AppModule;
import charsets.CryptoCharsets;
import com.clusterdev.hindikeyboard.R;
import com.google.android.gms.internal.measurement.zi_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.ji_2;
import functions.Supplier;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Supplies the bundled default tiles config from a raw resource as one String.
 */
public final class TilesConfigReader implements Supplier {

    @Override
    public final Object get() {
        try {
            InputStream inputStream = AppModule.getAppContext().getResources().openRawResource(R.raw.tiles_config_default);
            Charset charset = CryptoCharsets.DEFAULT;
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            // 8192-char buffer.
            BufferedReader reader = new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                text = ji_2.d(reader);
            } catch (Throwable error) {
                try {
                    // The original error is rethrown unchanged. The finally step runs first.
                    throw error;
                } finally {
                    zi_2.a(reader, error);
                }
            }
            reader.close();
            return text;
        } catch (Throwable undeclared) {
            // Any Throwable, checked ones included, leaves get() as its original type, because
            // Supplier.get declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
