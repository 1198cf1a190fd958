// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class dc1<E> extends AbstractList<E> {
    public static final va1<Object> b = new va1<>();
    private final List<E> items;

    public dc1(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
