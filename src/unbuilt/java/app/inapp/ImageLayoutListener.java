/*
 * Resizes the half-interstitial panel in landscape once it has been measured. It then posts a
 * runnable that moves the close button onto the panel's top-right corner. Which branch runs
 * depends on the message's tablet flag and on whether the device is a tablet. The listener
 * detaches itself after the first layout pass.
 */
package app.inapp;

import android.os.Handler;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.clevertap.android.sdk.customviews.CloseImageView;

public final class ImageLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HalfInterstitialImageFragment fragment;
    public final CloseImageView closeImageView;

    public ImageLayoutListener(HalfInterstitialImageFragment fragment, CloseImageView closeImageView) {
        this.fragment = fragment;
        this.closeImageView = closeImageView;
    }

    @Override  // android.view.ViewTreeObserver$OnGlobalLayoutListener
    public final void onGlobalLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.fragment.relativeLayout.getLayoutParams();
        HalfInterstitialImageFragment owner = this.fragment;
        if(owner.inApp.tablet && owner.isTablet()) {
            // The width is 1.3 times the measured height; e.g. a 600 px tall panel becomes 780 px
            // wide and is centred.
            layoutParams.width = ((int)(this.fragment.relativeLayout.getMeasuredHeight() * 1.3f));
            layoutParams.gravity = Gravity.CENTER;
            this.fragment.relativeLayout.setLayoutParams(layoutParams);
            // Posting runs the close button placement on a later message loop pass instead of
            // inside this layout callback.
            new Handler().post(new TabletCloseRunnable(this));
        }
        else if(this.fragment.isTablet()) {
            // Margins are 140 dp at the sides and 100 dp at top and bottom; the height shrinks by
            // 130 dp and the width becomes 1.3 times that. At density 2, a 900 px measurement
            // gives height 640 and width 832.
            layoutParams.setMargins(this.fragment.dpToPx(140), this.fragment.dpToPx(100), this.fragment.dpToPx(140), this.fragment.dpToPx(100));
            layoutParams.height = this.fragment.relativeLayout.getMeasuredHeight() - this.fragment.dpToPx(130);
            layoutParams.width = ((int)(layoutParams.height * 1.3f));
            layoutParams.gravity = Gravity.CENTER;
            this.fragment.relativeLayout.setLayoutParams(layoutParams);
            new Handler().post(new LandscapeCloseRunnable(this));
        }
        else {
            layoutParams.width = ((int)(this.fragment.relativeLayout.getMeasuredHeight() * 1.3f));
            // Phones centre only horizontally, so the panel keeps the vertical position set by its
            // layout.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            this.fragment.relativeLayout.setLayoutParams(layoutParams);
            new Handler().post(new PhoneCloseRunnable(this));
        }

        this.fragment.relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
