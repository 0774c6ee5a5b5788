// Stand-in for Play Core's in-app review service: no Play Store here, so it has no service
// connection (a is null) and every review request fails; no review can be shown.
package v7;

import android.content.Context;

public final class h_2 {
    public static final w7.h_2 c = new w7.h_2("ReviewService");
    public final w7.r a;
    public final String b;

    public h_2(Context context) {
        // Left null even when the Play Store is installed, where Play Core would connect to its
        // review service.
        this.a = null;
        this.b = context.getPackageName();
    }
}
