/*
 * Joins a label with a list's element count; for example, a list of 3 items with "Songs: " gives
 * "Songs: 3".
 */
package app.base;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListFormatter {
    public static String appendSize(List list, String str) {
        return Intrinsics.stringPlus(str, Integer.valueOf(list.size()));
    }
}
