// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class w90 extends nk0 {
    public w90(ba0 owner, x4.b_2 a, v8.f0_2 b, b4.b_2 c, app.reporting.e0_2 d, oi0 label, ze0 holder, p5.j_2 e,
            qw0 errors, Object extra, a31 result, j21 lock) {
    }
}
