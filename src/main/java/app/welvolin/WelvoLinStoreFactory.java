package app.welvolin;

public final class WelvoLinStoreFactory implements ou.a_2 {
    @Override
    public final Object a() {
        return new WelvoLinStore();
    }
}
