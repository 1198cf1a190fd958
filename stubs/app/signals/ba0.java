// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

import java.util.concurrent.Executor;

public class ba0 {
    public pr1<w41> t0;
    public pr1<k51> u0;
    public pr1<Executor> q;
    public pr1<n80> O;
    public pr1<t30> j;
}
