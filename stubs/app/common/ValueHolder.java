// Stand-in for the ads SDK's internal two-value holder.
package app.common;

public final class ValueHolder<T> {
    public int count;
    public T value;

    public ValueHolder(int count, T value) {
        this.count = count;
        this.value = value;
    }
}
