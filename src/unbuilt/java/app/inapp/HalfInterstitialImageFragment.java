/*
 * Builds the half-interstitial image in-app message. It picks a tablet or phone layout, colours
 * the backdrop and the panel, and resizes the panel once it has been measured, using a one-shot
 * global layout listener. Portrait uses an inline listener that calls the base class layout
 * helpers. Landscape delegates to ImageLayoutListener, which reads and writes relativeLayout
 * directly. The image comes from BitmapCache for the current orientation, and the close button
 * reports dismissal and finishes the host activity.
 */
package app.inapp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.clevertap.android.sdk.customviews.CloseImageView;
import com.normezo.R;

public class HalfInterstitialImageFragment
        extends InAppBaseFragment {
    /**
     * Public so ImageLayoutListener and its runnables can resize and position against it; assigned
     * before any layout listener is registered, so they never see it unset.
     */
    public RelativeLayout relativeLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The tablet layout is used only when the message allows tablets and the device is one; a
        // tablet showing a non-tablet message gets the phone layout.
        if(inApp.tablet && this.isTablet()) {
           view = inflater.inflate(R.layout.tab_inapp_half_interstitial_image, container, false);
        }
        else {
            view = inflater.inflate(R.layout.inapp_half_interstitial_image, container, false);
        }

        FrameLayout frameLayout = view.findViewById(R.id.inapp_half_interstitial_image_frame_layout);
        // The close button is found by its fixed numeric id
        CloseImageView closeImageView = frameLayout.findViewById(199272);
        // Semi-transparent black backdrop
        frameLayout.setBackground(new ColorDrawable(-1157627904));
        this.relativeLayout = frameLayout.findViewById(R.id.half_interstitial_image_relative_layout);
        // Color.parseColor throws IllegalArgumentException if the message's background colour
        // string can't be parsed, so view creation fails.
        this.relativeLayout.setBackgroundColor(Color.parseColor(this.inApp.backgroundColor));
        ImageView imageView = this.relativeLayout.findViewById(R.id.half_interstitial_image);
        int orientation = this.currentOrientation;
        // Per Android's Configuration constants 1 is portrait and 2 landscape; any other value
        // registers no listener, so the panel keeps its inflated size.
        if(orientation != 1) {
            if(orientation == 2) {
                this.relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this, closeImageView));
            }
        }
        else {
            this.relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override  // android.view.ViewTreeObserver$OnGlobalLayoutListener
                public final void onGlobalLayout() {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
                    if(inApp.tablet && HalfInterstitialImageFragment.this.isTablet()) {
                        layoutImage(relativeLayout, layoutParams, closeImageView);
                    }
                    else if(HalfInterstitialImageFragment.this.isTablet()) {
                        // A tablet device showing a message not flagged for tablets: the
                        // phone-style panel is resized with margins instead.
                        HalfInterstitialImageFragment.this.layoutImageWithMargins(relativeLayout, layoutParams, closeImageView);
                    }
                    else {
                        layoutImage(relativeLayout, layoutParams, closeImageView);
                    }

                    // The listener removes itself after its first call, so the resize isn't
                    // repeated on the layout passes its own changes trigger.
                    relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // The image is shown only when media exists for this orientation and its bitmap is cached;
        // otherwise the ImageView stays empty and gets no click listener.
        if(this.inApp.getMediaForOrientation(this.currentOrientation) != null && BitmapCache.getBitmap(this.inApp.getMediaForOrientation(this.currentOrientation)) != null) {
            imageView.setImageBitmap(BitmapCache.getBitmap(this.inApp.getMediaForOrientation(this.currentOrientation)));
            imageView.setTag(Integer.valueOf(0));
            imageView.setOnClickListener(new InAppFragment.DismissClickListener());
        }

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override  // android.view.View$OnClickListener
            public final void onClick(View clickedView) {
                // Dismissal is reported before finish, so the callback runs while the activity is
                // still alive.
                HalfInterstitialImageFragment.this.notifyDismissed(null);
                HalfInterstitialImageFragment.this.getActivity().finish();
            }
        });
        // GONE takes the button out of the layout entirely, and VISIBLE shows it.
        if(!this.inApp.showClose) {
            closeImageView.setVisibility(View.GONE);
        }
        else {
            closeImageView.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
