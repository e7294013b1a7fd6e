/*
 * A full-screen dialog without a title bar for an InAppActivity; the back key first leaves the
 * activity's fullscreen mode if it is on, then runs normal back handling.
 */
package app.inapp;

import android.app.Dialog;
import android.content.Context;

public final class FullscreenDialog extends Dialog {
  public final InAppActivity owner;

  public FullscreenDialog(InAppActivity inAppActivity, Context context) {
    super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    this.owner = inAppActivity;
  }

  @Override
  public final void onBackPressed() {
    if (this.owner.fullscreen) {
      this.owner.closeFullscreen();
    }
    super.onBackPressed();
  }
}
