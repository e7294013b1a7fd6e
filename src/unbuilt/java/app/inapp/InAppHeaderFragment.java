/*
 * Builds a header-style in-app message. It inflates the header layout, fills the icon, title,
 * message and up to two buttons from inApp, and sends every touch on the root view to the base
 * class gesture detector. The root is stored in inAppView, which must be assigned before the touch
 * listener is attached and is also the returned view.
 */
package app.inapp;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normezo.R;

import java.util.ArrayList;

public class InAppHeaderFragment
        extends HeaderBaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Holds the two button views in index order, so message button i is bound to view i.
        ArrayList buttonViews = new ArrayList();
        FrameLayout frameLayout = (FrameLayout) (this.inAppView = inflater.inflate(R.layout.inapp_header, container, false))
                .findViewById(R.id.header_frame_layout);
        RelativeLayout relativeLayout = frameLayout.findViewById(R.id.header_relative_layout);
        relativeLayout.setBackgroundColor(Color.parseColor(this.inApp.backgroundColor));
        LinearLayout iconLayout = relativeLayout.findViewById(R.id.header_linear_layout_1);
        LinearLayout textLayout = relativeLayout.findViewById(R.id.header_linear_layout_2);
        LinearLayout buttonLayout = relativeLayout.findViewById(R.id.header_linear_layout_3);
        Button firstButton = buttonLayout.findViewById(R.id.header_button_1);
        buttonViews.add(firstButton);
        Button secondButton = buttonLayout.findViewById(R.id.header_button_2);
        buttonViews.add(secondButton);
        ImageView iconView = iconLayout.findViewById(R.id.header_icon);
        // The icon is hidden when there is no media or when the first media's bitmap is not in
        // BitmapCache.
        if(!this.inApp.mediaList.isEmpty()) {
            Bitmap bitmap = BitmapCache.getBitmap(this.inApp.mediaList.get(0));
            if(bitmap != null) {
                iconView.setImageBitmap(bitmap);
            }
            else {
                iconView.setVisibility(View.GONE);
            }
        }
        else {
            iconView.setVisibility(View.GONE);
        }

        TextView titleView = textLayout.findViewById(R.id.header_title);
        titleView.setText(this.inApp.title);
        // Color.parseColor throws IllegalArgumentException for an unparsable colour string, which
        // aborts view creation.
        titleView.setTextColor(Color.parseColor(this.inApp.titleColor));
        TextView messageView = textLayout.findViewById(R.id.header_message);
        messageView.setText(this.inApp.message);
        messageView.setTextColor(Color.parseColor(this.inApp.messageColor));
        ArrayList<InAppButton> buttons = this.inApp.buttons;
        if(buttons != null && !buttons.isEmpty()) {
            // Only the first two buttons have a view
            for(int index = 0; index < buttons.size(); index++) {
                // With three buttons, indices 0 and 1 are set up and index 2 is ignored.
                if(index < 2) {
                    this.setupButton((Button) buttonViews.get(index), buttons.get(index), index);
                }
            }
        }

        // buttonCount is checked separately from the list size. When it is 1, the second button is
        // hidden and its weight becomes 0, and the first button takes weight 2 with width 0 and
        // MATCH_PARENT height (-1), filling the row.
        if(this.inApp.buttonCount == 1) {
            secondButton.setVisibility(View.GONE);
            firstButton.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 2f));
            secondButton.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 0f));
        }

        this.inAppView.setOnTouchListener(new View.OnTouchListener() {
            @Override  // android.view.View$OnTouchListener
            @SuppressLint(value={"ClickableViewAccessibility"})
            public final boolean onTouch(View touchedView, MotionEvent event) {
                InAppHeaderFragment.this.gestureDetector.onTouchEvent(event);
                // Returning true consumes each touch reaching the root, so the detector also
                // receives the moves and the up event that follow a down.
                return true;
            }
        });
        return this.inAppView;
    }
}
