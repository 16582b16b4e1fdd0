/*
 * Binds one Font to a one-argument callback: invoke passes the stored font to onClick and returns
 * Unit. FontItemRow caches one per row as FontUsageItem's click action.
 */
package app.fonts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UsageClickAction implements Function0 {
    public final Function1<Font, Unit> onClick;
    public final Font usage;

    public UsageClickAction(Function1<? super Font, Unit> onClick, Font usage) {
        this.onClick = (Function1<Font, Unit>) onClick;
        this.usage = usage;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.usage);
        return Unit.INSTANCE;
    }
}
