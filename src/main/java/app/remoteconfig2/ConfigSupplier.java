/*
 * A single Function0 type whose switching_field picks one of four supplied values: the signal
 * list, a year-month parser, the exp4_group config string, or an HTTP client with short timeouts.
 */
package app.remoteconfig2;

import app.network.NetworkHolder;
import app.remoteconfig.AppConfig;
import okhttp3.OkHttpClient;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.SignStyle;
import java.time.temporal.ChronoField;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;

public final class ConfigSupplier implements Function0 {
    /**
     * 0, 1 and 2 select their cases; any other value builds the HTTP client.
     */
    public final int switching_field;

    public ConfigSupplier(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return SignalProperty.getSignals();

            case 1:
                DateTimeFormatterBuilder dateTimeFormatterBuilder = new DateTimeFormatterBuilder();
                dateTimeFormatterBuilder.parseCaseInsensitive();
                // The year takes 4 to 10 digits, and a sign only when it has more than four,
                // followed by a hyphen and a two-digit month.
                dateTimeFormatterBuilder.appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD);
                dateTimeFormatterBuilder.appendLiteral('-');
                dateTimeFormatterBuilder.appendValue(ChronoField.MONTH_OF_YEAR, 2);
                return dateTimeFormatterBuilder.toFormatter();

            case 2:
                return AppConfig.getString2("exp4_group");

            default:
                // Copy of the shared client with its own m_2 and 2500 ms timeouts
                OkHttpClient httpClient = (OkHttpClient) NetworkHolder.httpClientHolder.getValue();
                httpClient.getClass();
                OkHttpClient.Builder httpClientBuilder = httpClient.newBuilder();
                // A fresh Dispatcher gives this client its own call queue and limits, while
                // newBuilder keeps the shared client's other settings.
                httpClientBuilder.dispatcher(new okhttp3.Dispatcher());
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // The call timeout bounds the whole call, so a response whose individual reads
                // each stay under 2500 ms is still cut off at 2500 ms in total.
                httpClientBuilder.callTimeout(2500L, unit);
                httpClientBuilder.readTimeout(2500L, unit);
                httpClientBuilder.connectTimeout(2500L, unit);
                return httpClientBuilder.build();
        }
    }
}
