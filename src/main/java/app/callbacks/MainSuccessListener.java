/*
 * Holds one untyped value that each interface method casts to its own type: MainActivity in
 * onSuccess, List in a, and k4.x0 in the extractor methods. Calling a method that does not match
 * the stored value fails with ClassCastException.
 */
package app.callbacks;

import android.content.IntentSender;
import android.net.Uri;

import com.ellelio.wallpaper.Activitys.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;
import java.util.Map;

import k4.u1_2;

/**
 * Starts an app update from {@link MainActivity} when the received update info allows it; also
 * passes a list to a listener and creates extractors.
 */
public final class MainSuccessListener implements OnSuccessListener, j6.o_2.a_2, p4.m_2 {
    public final Object value;

    public MainSuccessListener(Object value) {
        this.value = value;
    }

    @Override
    public final void onSuccess(Object result) {
        MainActivity activity = (MainActivity) value;
        r7.a_2 updateInfo = (r7.a_2) result;
        // The update call is made only when field a equals 2 and a(c_2.c()) is non-null, or when
        // field a equals 3; any other result is ignored.
        if ((updateInfo.a == 2 && (updateInfo.a(r7.c_2.c()) != null)) || updateInfo.a == 3) {
            try {
                activity.appUpdateManager.b(updateInfo, activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void a(Object eventListener) {
        List list = (List) value;
        ((u1_2.c_2) eventListener).l(list);
    }

    public final p4.h_2[] createExtractors() {
        k4.x0 descriptor = (k4.x0) value;
        p4.h_2[] extractors = new p4.h_2[1];
        w5.j_2 factory = w5.j_2.a;
        // The array always has one element: a w5.k_2 when factory.b accepts the descriptor,
        // otherwise an m5.l_2.b_2.
        extractors[0] = factory.b(descriptor) ? new w5.k_2(factory.a(descriptor), descriptor) : new m5.l_2.b_2(descriptor);
        return extractors;
    }

    @Override
    public final p4.h_2[] e(Uri uri, Map map) {
        return createExtractors();
    }
}
