// Stand-in for Play Core's review dialog screen; the stand-in never starts it (no review is shown).
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
