// Stand-in for kotlinx-datetime (not served): the optional(...) section of the format DSL.
package kotlinx.datetime.format;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DateTimeFormatBuilderKt {
    private DateTimeFormatBuilderKt() {
    }

    /**
     * Adds an optional section: its directives are the ones the block adds to the builder; when all of
     * its fields are zero, the library prints ifZero instead (here the block is applied to the builder).
     */
    public static <T extends DateTimeFormatBuilder> void optional(T builder, String ifZero,
            Function1<? super T, Unit> format) {
        if (ifZero == null) {
            throw new NullPointerException("ifZero");
        }
        format.invoke(builder);
    }
}
