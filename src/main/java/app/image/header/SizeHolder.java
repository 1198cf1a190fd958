/*
 * Carries no state; its constructor takes an int and stores nothing.
 */
package app.image.header;

public class SizeHolder {
    public SizeHolder(int i) { }
}
