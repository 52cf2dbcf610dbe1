package app.bridge2;

import java.util.ArrayList;
import java.util.List;

public final class PigeonResults {
    // A pigeon success reply is the one-element list [result].
    public static List<Object> wrapResult(Object result) {
        // Capacity 1 fits the single element; a null result still gives a one-element list.
        List<Object> list = new ArrayList<>(1);
        list.add(result);
        return list;
    }
}
