/*
 * Declares a callback that receives text one line at a time.
 */
package process;

public interface LineListener {
    public void onLine(String line);
}
