// Stand-in for Play Core's holder of the shared in-app update component.
package r7;

public final class d_2 {
    public static n_2 a;
}
