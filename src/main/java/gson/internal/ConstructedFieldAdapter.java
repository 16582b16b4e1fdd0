/*
 * Field accessor whose instances come from an object factory. createInstance delegates creation,
 * copy hands back the same object, and readField lets the bound field write the next JSON value
 * straight onto that object.
 */
package gson.internal;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class ConstructedFieldAdapter extends FieldAccessor {

    public final ObjectFactory instanceCreator;

    public ConstructedFieldAdapter(ObjectFactory factory, BoundFieldMap fields) {
        super(fields);
        instanceCreator = factory;
    }

    @Override
    public final Object createInstance() {
        return instanceCreator.create();
    }

    @Override
    public final Object copy(Object obj) {
        // Returning obj itself means fields are set on the created instance in place rather than
        // on a copy.
        return obj;
    }

    @Override
    public final void readField(Object obj, JsonReader jsonreader, BoundField boundField)
            throws IllegalAccessException, MalformedURLException, UnknownHostException, InvalidJsonException {
        boundField.writeField(jsonreader, obj);
    }
}
