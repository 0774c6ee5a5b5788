// Stand-in for the lifecycle library's default view model initializer (a Kotlin lambda in the
// library, not public): each call builds a fresh, empty view model.
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class z_2$d implements Function1<Object, ViewModel> {
    public static final z_2$d b = new z_2$d();

    @Override
    public ViewModel invoke(Object extras) {
        return new ViewModel() {
        };
    }
}
