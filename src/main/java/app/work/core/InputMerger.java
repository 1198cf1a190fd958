/*
 * Base for merging a list of Data inputs into a single Data.
 */
package app.work.core;

import androidx.work.Data;

import java.util.List;

public abstract class InputMerger {
    public static final String TAG = Logger2.tagWithPrefix("InputMerger");

    public abstract Data merge(List<Data> list);
}
