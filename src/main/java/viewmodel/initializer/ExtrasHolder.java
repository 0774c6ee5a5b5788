/*
 * Wraps one untyped value whose runtime type depends on the constructor, and serves two interfaces
 * over it. The long-returning overrides ignore value and return fixed numbers, except d, which
 * passes positionUs through; g returns value cast to q5.i_2. The remaining accessors treat value
 * as a PersistableBundle of notification data.
 */
package viewmodel.initializer;

import android.os.PersistableBundle;
import android.util.SparseArray;

import com.onesignal.i_2;

import java.util.ArrayList;

public final class ExtrasHolder implements p5.c_2, i_2 {
    public Object value;

    @Override
    public long b(long offsetEs) {
        return 0L;
    }

    @Override
    public long c(long offsetEs, long positionUs) {
        return 0L;
    }

    @Override
    public long d(long defaultDurationUs, long positionUs) {
        return positionUs;
    }

    @Override
    public long e(long defaultStartPositionUs, long windowDefaultStartPositionUs) {
        return 0L;
    }

    @Override
    public long f(long defaultDurationUs, long defaultPositionProjectionUs) {
        // -9223372036854775807L equals Long.MIN_VALUE + 1.
        return -9223372036854775807L;
    }

    @Override
    public q5.i_2 g(long positionUs) {
        // Only an instance built with the q5.i_2 constructor is sure to pass this cast.
        return (q5.i_2) this.value;
    }

    @Override
    public boolean h() {
        return true;
    }

    @Override
    public long i() {
        return 0L;
    }

    @Override
    public long j(long positionUs) {
        return 1L;
    }

    @Override
    public long k(long timeUs, long j) {
        return 1L;
    }

    public ExtrasHolder(q5.i_2 obj) {
        this.value = obj;
    }

    /**
     * 2 gives a SparseArray, 3 a PersistableBundle and any other number an ArrayList. Only 3 works
     * with the bundle accessors below, which otherwise throw ClassCastException.
     */
    public ExtrasHolder(int i) {
        if (i != 2) {
            if (i != 3) {
                this.value = new ArrayList();
            } else {
                this.value = new PersistableBundle();
            }
        } else {
            this.value = new SparseArray();
        }
    }

    public final boolean containsNotifId() {
        return ((PersistableBundle) this.value).containsKey("android_notif_id");
    }

    public final Integer getNotifId() {
        // getInt yields 0 when the key is absent, so check containsNotifId first to tell a missing
        // id from 0.
        return ((PersistableBundle) this.value).getInt("android_notif_id");
    }

    public final boolean isRestoring() {
        return ((PersistableBundle) this.value).getBoolean("is_restoring", false);
    }

    public final void setJsonPayload(String str) {
        ((PersistableBundle) this.value).putString("json_payload", str);
    }

    /**
     * A null timestamp throws NullPointerException when it is unboxed for putLong.
     */
    public final void setTimestamp(Long timestamp) {
        ((PersistableBundle) this.value).putLong("timestamp", timestamp);
    }

    public final Long getTimestamp() {
        return ((PersistableBundle) this.value).getLong("timestamp");
    }

    public final String getJsonPayload() {
        return ((PersistableBundle) this.value).getString("json_payload");
    }
}
