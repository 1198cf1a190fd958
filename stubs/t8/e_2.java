// Stand-in for the ads SDK's shaded one-shot impression gate interface (obfuscated in the SDK, not served).
package t8;

public interface e_2 {
    void b(android.view.View view);

    void d();

    void f();
}
