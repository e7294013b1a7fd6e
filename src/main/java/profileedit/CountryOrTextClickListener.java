/*
 * Serves two unrelated clicks, chosen by kind. Kind 0 takes an activity and an education item.
 * When the network is available it opens the item's country picker, seeded with the current
 * country name, and otherwise it shows a network error. Every other kind takes a text item and its
 * row view. For a long comment it shows the full text, hides the see-more link and records that
 * the comment is expanded.
 */
package profileedit;

import android.view.View;
import android.widget.TextView;

import com.normezo.view.activity.BaseActivity;
import app.validation.errors.ErrorCode;
import kotlin.jvm.internal.Intrinsics;
import app.misc.JvmTypeUtils;
import app.model.AppError;
import app.utils.ErrorMessenger;

import com.normezo.R;
import com.normezo.appui.custom.socialview.SocialTextView;
import com.normezo.v5.screens.main.others.profile.edit.items.EditEducationOrganizationItem;
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem;
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem;

public final class CountryOrTextClickListener implements View.OnClickListener{
    public final int kind;
    /**
     * The required types of first and second depend on kind. A mismatch fails with
     * ClassCastException when the view is clicked.
     */
    public final Object first;
    public final Object second;

    public CountryOrTextClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View it) {

        // The default branch is written first, but switch order has no effect, and only a kind of
        // 0 reaches case 0.
        switch (kind) {
            default: {
                TextItem textItem = (TextItem) first;
                View view = (View) second;
                Intrinsics.checkNotNullParameter(textItem, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // A comment that is not long is left as it is, and the click does nothing.
                if (textItem.hasLongComment) {
                    TextView socialTextView = (SocialTextView) view.findViewById(R.id.tv_comment_content);
                    if (socialTextView != null) {
                        // Integer.MAX_VALUE lifts the line limit, so the whole comment is shown.
                        socialTextView.setMaxLines(Integer.MAX_VALUE);
                    }

                    View seeMore = (TextView) view.findViewById(R.id.tv_comment_see_more);
                    Intrinsics.checkNotNullExpressionValue(seeMore, "view.tv_comment_see_more");
                    seeMore.setVisibility(View.GONE);
                    textItem.commentExpanded = true;
                }

                return;
            }
            case 0: {
                BaseActivity appCompatActivity = (BaseActivity) first;
                EditEducationOrganizationItem editEducationOrganizationItem = (EditEducationOrganizationItem) second;
                Intrinsics.checkNotNullParameter(appCompatActivity, "$appCompatActivity");
                Intrinsics.checkNotNullParameter(editEducationOrganizationItem, "this$0");
                if (JvmTypeUtils.isNetworkAvailable(appCompatActivity)) {
                    LocationItem.LocationType countryType = LocationItem.LocationType.Country;
                    String countryNameText = editEducationOrganizationItem.countryName;
                    // A null country is passed as empty text.
                    if (countryNameText == null) {
                        countryNameText = "";
                    }

                    EditEducationOrganizationItem.showDialog(editEducationOrganizationItem, appCompatActivity, countryType, countryNameText);
                } else {
                    ErrorMessenger.showError(appCompatActivity, new AppError(ErrorCode.NetworkError, "", null));
                }

            }
        }
    }
}
