/*
 * Builds the view for an in-app interstitial image. It picks a tablet or phone layout, colours the
 * backgrounds, then waits for the first layout pass to resize the image box for the current
 * orientation and place the close button. The image appears only when a cached bitmap exists for
 * that orientation. Tapping the image dismisses the message, and the close button dismisses it and
 * finishes the host activity. It reads notification and currentOrientation from the base fragment,
 * so both must be set before onCreateView runs.
 */
package app.inapp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.clevertap.android.sdk.customviews.CloseImageView;
import com.normezo.R;

public class InAppInterstitialFragment extends InAppBaseFragment {
  /**
   * Kept as a field so the layout callbacks, which run after onCreateView returns, can read and
   * resize the box.
   */
  public RelativeLayout interstitialRelativeLayout;

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View inflate;
    // The tablet layout is used only when the message supplies one and the device is a tablet;
    // other tablets get the phone layout and are reshaped in the layout callbacks.
    if (this.notification.hasTabletLayout && isTablet()) {
      inflate = layoutInflater.inflate(R.layout.tab_inapp_interstitial_image, viewGroup, false);
    } else {
      inflate = layoutInflater.inflate(R.layout.inapp_interstitial_image, viewGroup, false);
    }
    FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.inapp_interstitial_image_frame_layout);
    frameLayout.setBackground(new ColorDrawable(-1157627904));
    CloseImageView closeImageView = (CloseImageView) frameLayout.findViewById(199272);
    this.interstitialRelativeLayout = (RelativeLayout) frameLayout.findViewById(R.id.interstitial_image_relative_layout);
    // Color.parseColor throws IllegalArgumentException if the message's background colour string
    // cannot be parsed.
    this.interstitialRelativeLayout.setBackgroundColor(Color.parseColor(this.notification.backgroundColor));
    ImageView imageView = (ImageView) this.interstitialRelativeLayout.findViewById(R.id.interstitial_image);
    int orientation = this.currentOrientation;
    // Values 1 and 2 are Android's portrait and landscape orientation constants; any other value
    // adds no resize listener, so the box keeps its inflated size.
    if (orientation == 1) {
      // The resize waits for a global layout callback because measured sizes are still zero before
      // the first layout pass.
      this.interstitialRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public final void onGlobalLayout() {
          FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) InAppInterstitialFragment.this.interstitialRelativeLayout.getLayoutParams();
          InAppInterstitialFragment inAppInterstitialFragment = InAppInterstitialFragment.this;
          if (inAppInterstitialFragment.notification.hasTabletLayout && inAppInterstitialFragment.isTablet()) {
            inAppInterstitialFragment.redrawPortraitTabletLayout(inAppInterstitialFragment.interstitialRelativeLayout, layoutParams, frameLayout, closeImageView);
          } else if (InAppInterstitialFragment.this.isTablet()) {
            InAppInterstitialFragment inAppInterstitialFragment2 = InAppInterstitialFragment.this;
            inAppInterstitialFragment2.redrawPortraitForTablet(inAppInterstitialFragment2.interstitialRelativeLayout, layoutParams, frameLayout, closeImageView);
          } else {
            RelativeLayout relativeLayout = InAppInterstitialFragment.this.interstitialRelativeLayout;
            CloseImageView closeImageView2 = closeImageView;
            // height follows the width at a 16:9 ratio
            layoutParams.height = (int) (relativeLayout.getMeasuredWidth() * 1.78f);
            relativeLayout.setLayoutParams(layoutParams);
            InAppBaseFragment.placeCloseButton(relativeLayout, closeImageView2);
          }
          // Removing itself makes the listener run once, so the layout pass triggered by
          // setLayoutParams does not resize the box again.
          InAppInterstitialFragment.this.interstitialRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      });
    } else if (orientation == 2) {
      this.interstitialRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public final void onGlobalLayout() {
          FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) InAppInterstitialFragment.this.interstitialRelativeLayout.getLayoutParams();
          InAppInterstitialFragment inAppInterstitialFragment = InAppInterstitialFragment.this;
          if (inAppInterstitialFragment.notification.hasTabletLayout && inAppInterstitialFragment.isTablet()) {
            inAppInterstitialFragment.redrawLandscapeTabletLayout(inAppInterstitialFragment.interstitialRelativeLayout, layoutParams, frameLayout, closeImageView);
          } else if (InAppInterstitialFragment.this.isTablet()) {
            InAppInterstitialFragment inAppInterstitialFragment2 = InAppInterstitialFragment.this;
            inAppInterstitialFragment2.redrawLandscapeForTablet(inAppInterstitialFragment2.interstitialRelativeLayout, layoutParams, frameLayout, closeImageView);
          } else {
            RelativeLayout relativeLayout = InAppInterstitialFragment.this.interstitialRelativeLayout;
            CloseImageView closeImageView2 = closeImageView;
            // width follows the height at a 16:9 ratio
            layoutParams.width = (int) (relativeLayout.getMeasuredHeight() * 1.78f);
            // The narrower box is centred across the landscape width.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            relativeLayout.setLayoutParams(layoutParams);
            InAppBaseFragment.placeCloseButton(relativeLayout, closeImageView2);
          }
          InAppInterstitialFragment.this.interstitialRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      });
    }
    // Without media for this orientation, or without a cached bitmap for it, the image view stays
    // empty and gets no click handler.
    if (this.notification.getMediaForOrientation(this.currentOrientation) != null
        && BitmapCache.getBitmap(this.notification.getMediaForOrientation(this.currentOrientation)) != null) {
      imageView.setImageBitmap(BitmapCache.getBitmap(this.notification.getMediaForOrientation(this.currentOrientation)));
      imageView.setTag(0);
      imageView.setOnClickListener(new InAppActions.DismissClickListener());
    }
    closeImageView.setOnClickListener(new View.OnClickListener() {
      @Override // android.view.View.OnClickListener
      public final void onClick(View view) {
        // The in-app message is dismissed before the host activity is finished.
        InAppInterstitialFragment.this.dismissInApp(null);
        InAppInterstitialFragment.this.getActivity().finish();
      }
    });
    // A hidden close button also takes up no space.
    if (!this.notification.showClose) {
      closeImageView.setVisibility(View.GONE);
    } else {
      closeImageView.setVisibility(View.VISIBLE);
    }
    return inflate;
  }
}
