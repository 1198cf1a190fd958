package app.base;

import java.util.List;

public final class ListFormatter {
    /**
     * Combines str with the list size; a null list throws.
     */
    public static String appendSize(List list, String str) {
        return x4.g_2.k(str, list.size());
    }
}
