// Stand-in for the ads SDK's shaded ad-loader interface (obfuscated in the SDK, not served): starts a load for a request.
package app.signals;

public interface w21 {
    te1 e(fo request, v21 provider, Object extra);

    Object h();
}
