/*
 * Base class for keyframe holders whose one values field changes meaning with kind: a keyframe
 * list for kind 0, a string for kind 1, an ArrayList for kind 2 and a HashMap cache for kind 3.
 * getKeyframes, isStatic and the kind 0 branch of toString read values as a List, and getOrCreate
 * reads it as a HashMap, so each method needs an instance of the matching kind. Subclasses supply
 * createAnimation and may override createValue, isLoggable and logEvent, which throw by default.
 * searchSourceR walks a tree of x0_2 nodes looking for a target.
 */
package app.ink.animation;

import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_digital_ink.lb_2;

import d.w_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import s0.x0_2;

public abstract class BaseKeyframes implements Keyframes {

    /** 0: keyframe list, 1: string, 2: list, 3: cache map. */
    public int kind;

    public Object values;

    public BaseKeyframes(List keyframes) {
        kind = 0;
        this.values = keyframes;
    }

    /**
     * Kinds 2 and 3 start with an empty ArrayList or HashMap. Any other number leaves values null
     * until a constructor or caller sets it.
     */
    public BaseKeyframes(int num) {
        kind = num;
        switch (num) {
            case 2:
                values = new ArrayList();
                break;
            case 3:
                values = new HashMap();
                break;
        }
    }

    /**
     * Goes through the int constructor with kind 1, which the switch skips, so values starts null
     * and then holds the string.
     */
    public BaseKeyframes(String s) {
        this(1);
        this.values = s;
    }

    @Override
    public List getKeyframes() {
        return (List) this.values;
    }

    @Override
    public boolean isStatic() {
        List list = (List) this.values;
        // Static means there are no keyframes, or exactly one keyframe whose c() check is true.
        // Two or more keyframes are never static.
        return list.isEmpty() || (list.size() == 1 && ((ja.a_2) list.get(0)).c());
    }

    /** Creates the value cached by {@link #getOrCreate(Object)}; not supported by default. */
    public Object createValue(Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * A null source or target skips the search, and the search result is dropped either way.
     */
    public void searchIfNotNull(x0_2 source, Object target) {
        if (source != null && target != null) {
            searchSourceR(source, target);
        }
    }

    /**
     * Depth-first search that returns true at the first s0_2.a_2 child equal to target. A source
     * whose child list is null counts as found and returns true, and an empty list returns false.
     * A child of any other type is logged through w_2.e and ends the search with false, even if a
     * later sibling would match.
     */
    public boolean searchSourceR(x0_2 source, Object target) {
        ArrayList<Object> arrayList = source.a;
        if (arrayList == null) {
            return true;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object obj = arrayList.get(i);
            if (obj instanceof s0.a_2) {
                if (obj.equals(target)) {
                    return true;
                }
            } else if (obj instanceof x0_2) {
                if (searchSourceR((x0_2) obj, target)) {
                    return true;
                }
            } else {
                w_2.e("Unexpected child source info ", obj);
                return false;
            }
        }
        return false;
    }

    /** Not supported by default. */
    public boolean isLoggable(Level logLevel) {
        throw new UnsupportedOperationException();
    }

    public void logInternalError(RuntimeException e, lb_2 logEvent){
        Log.e("AbstractAndroidBackend", "Internal logging error", e);
    }

    /**
     * The lock on the map gives concurrent callers one value per key. On the first request
     * createValue builds the value and it is stored even if null, so containsKey keeps later calls
     * from building it again. Requires kind 3.
     */
    public Object getOrCreate(Object metricName) {
        Object obj;
        synchronized (values) {
            if (!((HashMap) values).containsKey(metricName)) {
                obj = createValue(metricName);
                ((HashMap) values).put(metricName, obj);
            } else {
                obj = ((HashMap) values).get(metricName);
            }
        }
        return obj;
    }

    /** Not supported by default. */
    public void logEvent(lb_2 logEvent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        // For kind 0 an empty list gives an empty string; otherwise the result is "values="
        // followed by the array text. Other kinds fall back to Object.toString.
        switch (kind) {
            case 0:
                StringBuilder stringBuilder = new StringBuilder();
                List list = (List) values;
                if (!list.isEmpty()) {
                    stringBuilder.append("values=");
                    stringBuilder.append(Arrays.toString(list.toArray()));
                }
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

}
