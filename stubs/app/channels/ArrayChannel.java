// Stand-in for kotlinx.coroutines' internal ArrayChannel (removed from the served kotlinx.coroutines).
package app.channels;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;

public class ArrayChannel<E> implements Channel<E> {
    public final int capacity;
    public final BufferOverflow onBufferOverflow;
    public final Function1 onUndeliveredElement;

    /**
     * Unlike kotlinx.coroutines' ArrayChannel, a capacity below 1 is accepted here.
     */
    public ArrayChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement) {
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.onUndeliveredElement = onUndeliveredElement;
    }
}
