// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package a0;

public class d_2 {
}
