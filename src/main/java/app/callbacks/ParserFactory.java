/*
 * Decodes objects from Bundles and doubles as a task listener that ignores results and as an
 * extractor factory. In d, mode 1 rebuilds a k4.x0 field by field with fallbacks from k4.x0.G,
 * mode 2 rebuilds an i2_2.a_2 from a nested track bundle plus optional arrays, and any other mode
 * hands the bundle to g6.p_2.a_2. mode is fixed at construction and changes nothing outside d.
 */
package app.callbacks;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import k4.i2_2;

/**
 * Shared instances that act as a task listener ignoring the result, as bundle creators and as an
 * extractors factory; {@code mode} picks what {@link #d(Bundle)} restores.
 */
public final class ParserFactory implements OnCompleteListener, k4.h_2.a_2, p4.m_2 {
    /**
     * One shared instance per mode; typeZero and typeThree take the same default branch in d.
     */
    public static final ParserFactory typeZero = new ParserFactory(0);
    public static final ParserFactory typeOne = new ParserFactory(1);
    public static final ParserFactory typeTwo = new ParserFactory(2);
    public static final ParserFactory typeThree = new ParserFactory(3);
    public final int mode;

    public ParserFactory(int mode) {
        this.mode = mode;
    }

    /**
     * The finished task is ignored whether it succeeded, failed or was cancelled; its result is
     * never read.
     */
    @Override
    public final void onComplete(Task task) {
    }

    /**
     * Each call returns a new one-element array holding a fresh w4.d_2.
     */
    public final p4.h_2[] createExtractors() {
        return new p4.h_2[]{new w4.d_2()};
    }

    /** Restores an object from the given {@link Bundle}; the type depends on {@code mode}. */
    @Override
    public final k4.h_2 d(Bundle bundle) {
        int index = 0;
        switch (mode) {
            case 1:
                // G supplies the fallback for each missing field. Builder and default fields pair
                // by position, not by letter: builder.f takes defaults.f_3 and builder.h takes
                // defaults.i.
                k4.x0 defaults = k4.x0.G;
                k4.x0.a_2 builder = new k4.x0.a_2();
                if (bundle != null) {
                    // The class loader is set before any getParcelable call so that parcelable
                    // values can be unmarshalled with classes from that loader.
                    ClassLoader classLoader = (j6.b_2.class).getClassLoader();
                    int version = j6.f0_2.a;
                    bundle.setClassLoader(classLoader);
                    
                }
                // Fields are read under k4.x0.c(0) to c(29), with 12 unused; strings and the
                // parcelable under c(8) fall back only when the getter returns null, numbers
                // through the getter's default argument.
                String id = bundle.getString(k4.x0.c(0));
                String defaultId = defaults.a;
                builder.a = id == null ? defaultId : id;
                String secondString = bundle.getString(k4.x0.c(1));
                String defaultSecondString = defaults.b;
                builder.b = secondString == null ? defaultSecondString : secondString;
                String label = bundle.getString(k4.x0.c(2));
                String defaultLabel = defaults.c;
                builder.c = label == null ? defaultLabel : label;
                builder.d = bundle.getInt(k4.x0.c(3), defaults.d);
                builder.e = bundle.getInt(k4.x0.c(4), defaults.e);
                builder.f = bundle.getInt(k4.x0.c(5), defaults.f_3);
                builder.g = bundle.getInt(k4.x0.c(6), defaults.g);
                String sampleMimeType = bundle.getString(k4.x0.c(7));
                String defaultSampleMimeType = defaults.i;
                builder.h = sampleMimeType == null ? defaultSampleMimeType : sampleMimeType;
                c5.a_2 metadata = (c5.a_2) bundle.getParcelable(k4.x0.c(8));
                c5.a_2 defaultMetadata = defaults.j;
                builder.i = metadata == null ? defaultMetadata : metadata;
                String containerMimeType = bundle.getString(k4.x0.c(9));
                String defaultContainerMimeType = defaults.k;
                builder.j = containerMimeType == null ? defaultContainerMimeType : containerMimeType;
                String containerMimeType1 = bundle.getString(k4.x0.c(10));
                String defaultContainerMimeType1 = defaults.l;
                builder.k = containerMimeType1 == null ? defaultContainerMimeType1 : containerMimeType1;
                builder.l = bundle.getInt(k4.x0.c(11), defaults.m);
                // Arrays are read under d(0), d(1) and so on up to the first missing key: with
                // entries at 0, 1 and 3 the list holds two arrays and 3 is never read; no entries
                // gives an empty list.
                ArrayList<byte[]> initializationData = new ArrayList<>();
                while (true) {
                    byte[] bArr = bundle.getByteArray(k4.x0.d(index));
                    if (bArr == null) {
                        break;
                    }
                    initializationData.add(bArr);
                    index++;
                }
                builder.m = initializationData;
                // The values under c(13) and c(20) have no fallback from G; an absent key leaves
                // null.
                o4.g_2 drmInitData = (o4.g_2) bundle.getParcelable(k4.x0.c(13));
                builder.n = drmInitData;
                String keyLong = k4.x0.c(14);
                long defaultLong = defaults.p;
                long min = bundle.getLong(keyLong, defaultLong);
                builder.o = min;
                builder.p = bundle.getInt(k4.x0.c(15), defaults.q);
                builder.q = bundle.getInt(k4.x0.c(16), defaults.r);
                builder.r = bundle.getFloat(k4.x0.c(17), defaults.s);
                builder.s = bundle.getInt(k4.x0.c(18), defaults.t);
                builder.t = bundle.getFloat(k4.x0.c(19), defaults.u);
                builder.u = bundle.getByteArray(k4.x0.c(20));
                builder.v = bundle.getInt(k4.x0.c(21), defaults.w);
                Bundle colorInfo = bundle.getBundle(k4.x0.c(22));
                // Without a nested bundle under c(22), builder.w keeps whatever value the builder
                // gave it.
                if (colorInfo != null) {
                    k6.b_2 parse = (k6.b_2) k6.b_2.f.d(colorInfo);
                    builder.w = parse;
                }
                builder.x = bundle.getInt(k4.x0.c(23), defaults.y);
                builder.y = bundle.getInt(k4.x0.c(24), defaults.z);
                builder.z = bundle.getInt(k4.x0.c(25), defaults.A);
                builder.A = bundle.getInt(k4.x0.c(26), defaults.B);
                builder.B = bundle.getInt(k4.x0.c(27), defaults.C);
                builder.C = bundle.getInt(k4.x0.c(28), defaults.D);
                builder.D = bundle.getInt(k4.x0.c(29), defaults.E);
                return new k4.x0(builder);
            case 2:
                ParserFactory tracksCreator = i2_2.a_2.f_3;
                k4.a1_2 trackGroupCreator = m5.q0_2.f;
                Bundle tracksBundle = bundle.getBundle(i2_2.a_2.b(0));
                // The track bundle under b(0) is required; requireNonNull throws
                // NullPointerException when it is absent.
                Objects.requireNonNull(tracksBundle);
                m5.q0_2 tracksParsed = (m5.q0_2) trackGroupCreator.d(tracksBundle);
                int[] supportedParsed = bundle.getIntArray(i2_2.a_2.b(1));
                boolean[] hardwareBundle = bundle.getBooleanArray(i2_2.a_2.b(3));
                boolean[] hardwareArray;
                // Absent arrays become zero-filled ones sized to tracksParsed.a: for 4 with
                // neither array stored, the result gets int[4] of zeros and boolean[4] of false.
                if (hardwareBundle == null) {
                    hardwareArray = new boolean[tracksParsed.a];
                } else {
                    hardwareArray = hardwareBundle;
                }
                boolean clear = bundle.getBoolean(i2_2.a_2.b(4), false);
                return new i2_2.a_2(tracksParsed, clear, supportedParsed == null ? new int[tracksParsed.a] : supportedParsed, hardwareArray);
            default:
                g6.p_2 parameterDefaults = g6.p_2.A;
                // Modes 0, 3 and any other value pass the whole bundle to the g6.p_2.a_2
                // constructor and wrap the result in a new g6.p_2.
                return new g6.p_2(new g6.p_2.a_2(bundle));
        }
    }

    @Override
    public final p4.h_2[] e(Uri uri, Map map) {
        return createExtractors();
    }
}
