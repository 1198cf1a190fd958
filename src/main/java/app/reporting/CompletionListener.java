/*
 * Callback interface with a plain completion and a completion carrying a list of strings.
 */
package app.reporting;

import java.util.List;

public interface CompletionListener {
    void onComplete();

    void onCompleteWith(List<String> list);
}
