// Stand-in for the image library's file service, which the library keeps package-private; nothing
// calls its members here.
package bb;

public final class b_2 {
}
