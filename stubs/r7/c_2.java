// Stand-in for Play Core's in-app update options (the default, immediate type).
package r7;

public final class c_2 {
    public static c_2 c() {
        return new c_2();
    }
}
