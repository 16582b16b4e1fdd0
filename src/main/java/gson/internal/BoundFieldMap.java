/*
 * Holds a map of bound fields. A shared EMPTY instance, built over the immutable empty map, serves
 * types that bind no fields.
 */
package gson.internal;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class BoundFieldMap {

    public static final BoundFieldMap EMPTY;
    public final Map map;

    static {
        Map map1 = Collections.EMPTY_MAP;
        List list = Collections.EMPTY_LIST;
        EMPTY = new BoundFieldMap(map1);
    }

    public BoundFieldMap(Map map) {
        this.map = map;
    }
}
