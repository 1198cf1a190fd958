// Stand-in for kotlinx.coroutines' internal RendezvousChannel (removed from the served kotlinx.coroutines).
package app.channels;

import kotlin.jvm.functions.Function1;

public class RendezvousChannel<E> implements Channel<E> {
    public final Function1 onUndeliveredElement;

    public RendezvousChannel(Function1 onUndeliveredElement) {
        this.onUndeliveredElement = onUndeliveredElement;
    }
}
