/*
 * Creates an instance of a stored class on demand; type must hold a Class, or zza_2 throws
 * ClassCastException.
 */
package app.ui.binding;

public final class InstanceCreatorAdapter implements oo.m2_2 {
    public final Object type;

    public InstanceCreatorAdapter(Object type) {
        this.type = type;
    }

    /**
     * Delegates creation to oo.u2_2.a. On any exception it passes a message naming the class,
     * together with the exception, to cr.d_2.e and then returns null.
     */
    @Override
    public Object zza_2() {
        Class type = (Class) this.type;
        try {
            return oo.u2_2.a.a(type);
        } catch (Exception e) {
            String format = e0.g_2.b("Unable to create instance of ", String.valueOf(type),
                    ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
            cr.d_2.e(format, e);
            return null;
        }
    }
}
