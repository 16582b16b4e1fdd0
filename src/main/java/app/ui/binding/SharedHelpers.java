package app.ui.binding;

import com.google.android.gms.internal.mlkit_vision_digital_ink.j90;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public final class SharedHelpers implements so.j0_2 {
    /**
     * Shared instance; the class has no instance fields, so one object can serve every caller.
     */
    public static final SharedHelpers INSTANCE = new SharedHelpers();

    /**
     * Bits 1–2 of flags (mask 6) carry the state of modifier and bits 4–5 (mask 48) the state of
     * callback. When a pair is zero, it is computed here: 4 if the argument changed, 2 if not for
     * modifier, and 32 or 16 for callback. For example, with flags 0 and neither argument changed,
     * mask is 2|16 = 18, mask & 19 is 18, and the body is skipped. If modifier changed, mask is
     * 4|16 = 20 and the body runs.
     */
    public static final void drawWithModifier(int flags, f1.g_2 modifier, ou.l_2 callback, s0.l_2 composer) {
        s0.p_2 composerImpl = composer.r(-932836462);
        int mask = flags;
        if ((flags & 6) == 0) {
            mask = (composerImpl.K(modifier) ? 4 : 2) | flags;
        }
        if ((flags & 48) == 0) {
            mask |= composerImpl.l(callback) ? 32 : 16;
        }
        // Skips the body when neither argument changed.
        if (composerImpl.C(mask & 1, (mask & 19) != 18)) {
            h0.h1_2.a(androidx.compose.ui.draw.a_2.a(modifier, callback), composerImpl);
        } else {
            composerImpl.w();
        }
        // When a scope exists, stores a d0.b0_2 holding the same flags and arguments in its d
        // field.
        s0.o2_2 scope = composerImpl.V();
        if (scope != null) {
            scope.d = new d0.b0_2(flags, modifier, callback);
        }
    }

    /**
     * Runs block directly when database.l(), o() and m() all return true, or when the coroutine
     * context has no j8.a0_2.x element. Otherwise it wraps block in a j8.y_2 and either switches
     * to the context held by the j8.d0_2 element or hands the block to the executor in database.d.
     */
    public static final Object runInTransaction(j8.u_2 database, ou.l_2 block, eu.f_2 continuation) {
        if (database.l() && database.o() && database.m()) {
            return block.b(continuation);
        }
        if (continuation.f().D(j8.a0_2.x) != null) {
            j8.y_2 transactionBlock = new j8.y_2(null, block);
            j8.d0_2 transactionElement = (j8.d0_2) continuation.f().D(j8.d0_2.y);
            eu.g_2 context = transactionElement != null ? transactionElement.x : null;
            if (context != null) {
                return au.w_2.h(context, transactionBlock, continuation);
            }
            // No transaction context yet: run the block on the transaction executor and suspend until it is done.
            gv.j pending = new gv.j<>(1, fu.b_2.c(continuation));
            pending.r();
            try {
                j8.f0_2 executor = database.d;
                // A null executor reaches pu.k_2.e and then throw null, which raises a
                // NullPointerException.
                if (executor == null) {
                    pu.k_2.e("internalTransactionExecutor");
                    throw null;
                }
                executor.execute(new j8.x_2(pending, database, transactionBlock));
            } catch (RejectedExecutionException e) {
                pending.y(new IllegalStateException(
                        "Unable to acquire a thread to perform the database transaction.", e));
            }
            return pending.q();
        } else {
            return block.b(continuation);
        }
    }

    /**
     * Returns the Class from pu.d_2.d() as is, so primitive classes stay primitive, unlike in
     * toBoxedClass.
     */
    public static final Class toJavaClass(vu.c_2 kClass) {
        Class java = ((pu.d_2) kClass).d();
        return java;
    }

    /**
     * Maps each primitive Class, void included, to its wrapper. For example, int.class becomes
     * Integer.class, while a class such as String.class is returned unchanged.
     */
    public static final Class toBoxedClass(vu.c_2 kClass) {
        Class java = ((pu.d_2) kClass).d();
        return java.isPrimitive() ? switch (java.getName()) {
            case "int" -> Integer.class;
            case "byte" -> Byte.class;
            case "char" -> Character.class;
            case "long" -> Long.class;
            case "float" -> Float.class;
            case "short" -> Short.class;
            case "double" -> Double.class;
            case "boolean" -> Boolean.class;
            case "void" -> Void.class;
            default -> java;
        } : java;
    }

    /**
     * Masks out the 52 stored fraction bits with 2^52−1. For a zero or subnormal value (exponent
     * −1023) it shifts them left once; otherwise it adds the implicit leading bit 2^52. For
     * example, 1.0 has exponent 0 and a zero fraction, which gives 4503599627370496.
     */
    public static long getSignificand(double d) {
        j90.e("not a normal value", isNormal(d));
        int exponent = Math.getExponent(d);
        long lastDigits = Double.doubleToRawLongBits(d) & 4503599627370495L;
        return (exponent == -1023) ? (lastDigits << 1) : (4503599627370496L | lastDigits);
    }

    /**
     * True for every finite double, including zero and subnormals; only infinities and NaN, whose
     * exponent is 1024, give false.
     */
    public static boolean isNormal(double d) {
        return Math.getExponent(d) <= 1023;
    }

    /**
     * Reads the value from i5_2.y.get().N(), casts it to int and returns it boxed.
     */
    @Override
    public Object zza_2() {
        List preference = so.x0_2.a;
        return (int) com.google.android.gms.internal.measurement.i5_2.y.get().N();
    }
}
