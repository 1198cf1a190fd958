// Stand-in for the ads-SDK session status rules (ads-SDK internal that no served package holds).
package compat;

public final class Compat {
    private Compat() {
    }

    /** A session may move to another status unless it has already ended (4 done, 5 failed, 6 cancelled). */
    public static boolean canTransition(int from, int to) {
        return from != 4 && from != 5 && from != 6;
    }
}
