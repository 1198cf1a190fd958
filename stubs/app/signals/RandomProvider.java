// Stand-in for the ads SDK's shared random source.
package app.signals;

import java.util.Random;

public final class RandomProvider {
    public static final RandomProvider instance = new RandomProvider();

    public final Random random = new Random();
}
