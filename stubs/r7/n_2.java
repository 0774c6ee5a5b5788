// Stand-in for Play Core's in-app update component; b provides the update manager.
package r7;

public final class n_2 {
    public final t2.a_2 b;

    public n_2(t2.a_2 module) {
        this.b = module;
    }
}
