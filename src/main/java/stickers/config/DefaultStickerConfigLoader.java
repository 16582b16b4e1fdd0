/*
 * Reads the bundled default sticker config resource as UTF-8 text and returns the whole of it as a
 * String. StickerConfigRepository's cache uses it as its fallback loader. Any failure is rethrown
 * as it is, without being wrapped.
 */
package stickers.config;

import app.module.AppModule;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

/**
 * Provides the default sticker config bundled with the app as a raw resource.
 */
public class DefaultStickerConfigLoader implements Function0 {

  @Override
  public Object invoke() {
    try {
      final InputStream inputStream =
          AppModule.getAppContext()
              .getResources()
              .openRawResource(com.clusterdev.hindikeyboard.R.raw.dynamic_sticker_config_default);
      String str;
      InputStreamReader reader = new InputStreamReader(inputStream, Charsets.UTF_8);
      BufferedReader bufferedReader = new BufferedReader(reader, 8192);
      try {
        // If reading fails, closeFinally closes the reader and rethrows the original failure; a
        // failure in close is added to it as suppressed.
        str = TextStreamsKt.readText(bufferedReader);
      } catch (Throwable t) {
        try {
          throw t;
        } finally {
          CloseableKt.closeFinally(bufferedReader, t);
        }
      }
      // Closing the BufferedReader also closes the InputStreamReader and the resource stream
      // beneath it.
      bufferedReader.close();
      return str;
    } catch (Throwable thrown) {
      // Checked exceptions such as IOException escape unwrapped. sneakyThrow never returns; its
      // return type only lets this line be a throw.
      throw sneakyThrow(thrown);
    }
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked and has no effect at runtime, so any Throwable is thrown as is.
    throw (T) thrown;
  }
}
