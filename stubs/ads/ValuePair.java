// Stand-in for the Google Mobile Ads SDK's internal two-value holder.
package ads;

public class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
