// Stand-in for kotlinx.coroutines' internal ConflatedChannel (removed from the served kotlinx.coroutines).
package app.channels;

import kotlin.jvm.functions.Function1;

public class ConflatedChannel<E> implements Channel<E> {
    public final Function1 onUndeliveredElement;

    public ConflatedChannel(Function1 onUndeliveredElement) {
        this.onUndeliveredElement = onUndeliveredElement;
    }
}
