/*
 * Chooses, once at class load, the strategy used to allocate instances of a given class and stores
 * it in ALLOCATOR. The first three candidates use JDK hooks that need private reflective access.
 * Any exception in one step moves on to the next, and the first candidate that resolves is kept.
 */
package gson.internal;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectAllocator {

    public static final ObjectAllocator ALLOCATOR;

    public abstract Object allocate(Class clz) throws IllegalAccessException, InvocationTargetException;

    // Tries sun.misc.Unsafe, then ObjectStreamClass, then ObjectInputStream, then a fallback.
    static {
        ObjectAllocator allocator;
        Class<?> class1;
        Field field;
        Object obj;
        Method method;
        Method method2;
        int i;
        Method method1;
        try {
            class1 = Class.forName("sun.misc.Unsafe");
            field = class1.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            // theUnsafe is a private static field, so setAccessible must succeed before get(null)
            // can read it.
            obj = field.get(null);
            method = class1.getMethod("allocateInstance", new Class[]{
                Class.class
            });
            allocator = new UnsafeAllocator(method, obj);
        }
        catch (Exception exception) {
            try {
                method2 = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class[]{
                    Class.class
                });
                method2.setAccessible(true);
                // getConstructorId is invoked for Object.class, and that id is handed with the
                // newInstance method to ConstructorIdAllocator.
                i = ((Integer)method2.invoke(null, new Object[] {
                    Object.class
                })).intValue();
                method1 = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class[] {
                    Class.class, Integer.TYPE
                });
                method1.setAccessible(true);
                allocator = new ConstructorIdAllocator(i, method1);
            }
            catch (Exception exception1) {
                try {
                    method2 = ObjectInputStream.class.getDeclaredMethod("newInstance", new Class[] {
                        Class.class, Class.class
                    });
                    method2.setAccessible(true);
                    allocator = new ObjectInputStreamAllocator(method2);
                }
                catch (Exception exception2) {
                    allocator = new FallbackAllocator();
                }
            }
        }
        // Every path assigns allocator, so ALLOCATOR is set once class initialization completes.
        ALLOCATOR = allocator;
    }
}
