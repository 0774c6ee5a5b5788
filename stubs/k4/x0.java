// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; a media format and its builder.
package k4;

import java.util.List;

public class x0 implements h_2 {
    public static final x0 G = new x0(new a_2());
    public final String a, b, c;
    public final int d, e, f_3, g, h;
    public final String i;
    public final c5.a_2 j;
    public final String k, l;
    public final int m;
    public final List<byte[]> n;
    public final o4.g_2 o;
    public final long p;
    public final int q, r;
    public final float s;
    public final int t;
    public final float u;
    public final byte[] v;
    public final int w;
    public final k6.b_2 x;
    public final int y, z, A, B, C, D, E;

    public x0(a_2 builder) {
        a = builder.a;
        b = builder.b;
        // The language is copied as given; ExoPlayer's format normalizes the language code.
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f_3 = builder.f;
        g = builder.g;
        // the bitrate: the peak one when known, else the average one
        h = builder.g != -1 ? builder.g : builder.f;
        i = builder.h;
        j = builder.i;
        k = builder.j;
        l = builder.k;
        m = builder.l;
        // A null list stays null here, while ExoPlayer's format puts an empty list in its place.
        n = builder.m;
        o = builder.n;
        p = builder.o;
        q = builder.p;
        r = builder.q;
        s = builder.r;
        t = builder.s;
        u = builder.t;
        v = builder.u;
        w = builder.v;
        x = builder.w;
        y = builder.x;
        z = builder.y;
        A = builder.z;
        B = builder.A;
        C = builder.B;
        D = builder.C;
        E = builder.D;
    }

    /** The Bundle key of field number i. */
    public static String c(int i) {
        return Integer.toString(i, 36);
    }

    /** The Bundle key of initialization data entry i. */
    public static String d(int i) {
        return c(12) + "_" + Integer.toString(i, 36);
    }

    public static final class a_2 {
        public String a, b, c;
        public int d, e, f = -1, g = -1;
        public String h;
        public c5.a_2 i;
        public String j, k;
        public int l = -1;
        public List<byte[]> m;
        public o4.g_2 n;
        public long o = Long.MAX_VALUE;
        public int p = -1, q = -1;
        public float r = -1f;
        public int s;
        public float t = 1f;
        public byte[] u;
        public int v = -1;
        public k6.b_2 w;
        public int x = -1, y = -1, z = -1, A, B, C = -1, D;
    }
}
