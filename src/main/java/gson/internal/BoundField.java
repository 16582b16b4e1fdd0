/*
 * Base for a reflected field whose name is copied from the Field's declared Java name. Subclasses
 * decide how a JSON value is read, either into one slot of an argument array or straight onto a
 * target object.
 */
package gson.internal;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class BoundField {

    public final Field field;
    public final String name;

    public BoundField(Field field) {
        this.field = field;
        this.name = field.getName();
    }

    public abstract void readIntoArray(JsonReader jsonreader, int i, Object[] aobj)
            throws MalformedURLException, UnknownHostException, InvalidJsonException;

    public abstract void writeField(JsonReader jsonreader, Object obj)
            throws IllegalAccessException, MalformedURLException, UnknownHostException, InvalidJsonException;
}
