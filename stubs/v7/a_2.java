// Stand-in for Play Core's review error: the Play Store is missing.
package v7;

public final class a_2 extends Exception {
    public a_2() {
        super("Play Store app is either not installed or not the official version");
    }
}
