/*
 * Registering this on a BottomSheetBehavior adds no reaction: both state changes and slide offsets
 * reach empty handlers and are dropped.
 */
package app.callbacks;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Bottom sheet callback that ignores all events. */
public final class NoOpSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public void onStateChanged(android.view.View bottomSheet, int newState) {}

    @Override
    public void onSlide(android.view.View bottomSheet, float slideOffset) {}
}
