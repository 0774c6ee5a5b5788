/*
 * Single class serving several callback and factory interfaces, with behavior selected by the int
 * type passed to the constructor and exposed as shared constants. Extractor creation goes through
 * createExtractors, which picks an extractor by type; e ignores its URI and map and delegates
 * there. d restores an object from a Bundle, either directly for type 1 or from a parcelable list,
 * and rethrows any exception unchecked. c scores codec info, and b looks up an extractor
 * constructor by reflection.
 */
package app.featured;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import k4.r1_2;

import m5.q0_2;
import m5.r0_2;

public final class ExtractorFactory implements NestedScrollView.OnScrollChangeListener, k4.h_2.a_2, p4.f.a_2.a_3, p4.m_2, b5.r.f {
    public static final ExtractorFactory FACTORY_0 = new ExtractorFactory(0);
    public static final ExtractorFactory FACTORY_1 = new ExtractorFactory(1);
    public static final ExtractorFactory FACTORY_2 = new ExtractorFactory(2);
    public static final ExtractorFactory FACTORY_3 = new ExtractorFactory(3);
    public static final ExtractorFactory FACTORY_5 = new ExtractorFactory(5);
    public static final ExtractorFactory FACTORY_6 = new ExtractorFactory(6);
    public static final ExtractorFactory FACTORY_7 = new ExtractorFactory(7);
    /**
     * Selects the branch in createExtractors and d. The constants cover 0 to 7 except 4, so type 4
     * is reachable only through the constructor.
     */
    public final int type;

    @Override
    public final Constructor b() throws ClassNotFoundException, NoSuchMethodException {
        // Throws ClassNotFoundException when the named class is absent at runtime. The asSubclass
        // call throws ClassCastException if that class does not extend p4.h_2.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(p4.h_2.class).getConstructor(new Class[0]);
    }

    @Override
    public final int c(Object obj) {
        b5.n_2 codecInfo = (b5.n_2) obj;
        // Returns 1 for names starting with "OMX.google" and 0 otherwise; the check is
        // case-sensitive.
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final p4.h_2[] e(Uri uri, Map map) {
        switch (this.type) {
            default:
                return createExtractors();
        }
    }

    @Override
    public final k4.h_2 d(Bundle bundle) {
        try {
            switch (this.type) {
                case 1:
                    return new r1_2(bundle);
                default:
                    // Integer.toString(0, 36) is the key "0". A missing list yields an empty r0_2
                    // rather than an error.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    if (parcelableArrayList == null) {
                        return new r0_2();
                    }
                    return new r0_2((q0_2[]) j6.b_2.a(q0_2.f, parcelableArrayList).toArray(new q0_2[0]));
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public ExtractorFactory(int i) {
        this.type = i;
    }

    public final p4.h_2[] createExtractors() {
        switch (this.type) {
            case 3:
                return new p4.h_2[]{new s4.b_2()};
            case 4:
                return new p4.h_2[]{new x4.e_2(0, null, null, Collections.emptyList())};
            default:
                return new p4.h_2[]{new z4.e_2(0)};
        }
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View view = v.getChildAt(v.getChildCount() - 1);
    }

    // Rethrows the given throwable unchanged, bypassing checked-exception declarations.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
