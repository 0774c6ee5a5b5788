package app.callbacks;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Bottom sheet callback that ignores all events. */
public final class NoOpSheetCallback extends BottomSheetBehavior.c_2 {
    /**
     * Both overrides are empty, so sheet events have no effect here.
     */
    @Override
    public void a() {}

    @Override
    public void b() {}
}
