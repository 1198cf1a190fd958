// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package com.google.android.gms.internal.ads;

public class h0_2 {
    public String a;
}
