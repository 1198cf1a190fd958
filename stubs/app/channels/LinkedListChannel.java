// Stand-in for kotlinx.coroutines' internal LinkedListChannel (removed from the served kotlinx.coroutines).
package app.channels;

import kotlin.jvm.functions.Function1;

public class LinkedListChannel<E> implements Channel<E> {
    public final Function1 onUndeliveredElement;

    public LinkedListChannel(Function1 onUndeliveredElement) {
        this.onUndeliveredElement = onUndeliveredElement;
    }
}
