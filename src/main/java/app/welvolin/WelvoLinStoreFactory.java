/*
 * Creates the WelvoLinStore that WelvoLinStore.instance holds, when that lazy value is first read.
 */
package app.welvolin;

public final class WelvoLinStoreFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return new WelvoLinStore();
    }
}
