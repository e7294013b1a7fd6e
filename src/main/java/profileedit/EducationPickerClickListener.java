/*
 * Opens a single-choice dialog that lists the education levels from the app's resources, titled
 * with the educational-attainment hint. Each string in the array becomes one option, with the same
 * string as both id and label. The chosen option goes to a listener that holds this row's view
 * holder.
 */
package profileedit;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.view.activity.BaseActivity;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

import com.normezo.R;
import com.normezo.v5.screens.register.SelectionDialog;

import java.util.ArrayList;
import java.util.Iterator;

public final class EducationPickerClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final RecyclerView.ViewHolder holder;

    public EducationPickerClickListener(BaseActivity baseActivity_, RecyclerView.ViewHolder holder_) {
        this.activity = baseActivity_;
        this.holder = holder_;
    }

    @Override
    public final void onClick(View it) {

        BaseActivity baseActivity_ = this.activity;
        RecyclerView.ViewHolder holder_ = this.holder;
        Intrinsics.checkNotNullParameter(baseActivity_, "$appCompatActivity");
        Intrinsics.checkNotNullParameter(holder_, "$holder");
        Resources resources = baseActivity_.getResources();
        String[] stringArray = resources.getStringArray(R.array.education);
        Intrinsics.checkNotNullExpressionValue(stringArray, "appCompatActivity.resour…gArray(R.array.education)");
        Iterable iterable = Arrays.asList(stringArray);
        String title = baseActivity_.getString(R.string.hint_profile_educationalattainment_1);
        Intrinsics.checkNotNullExpressionValue(title, "appCompatActivity.getStr…_educationalattainment_1)");

        // Sized to the array length, because each string yields exactly one option.
        ArrayList options = new ArrayList(stringArray.length);
        String item;

        // The option is added in the loop's update step, after the body has read and checked the
        // next string. So each string is added once, in array order.
        for (Iterator iterator = iterable.iterator(); iterator.hasNext(); options.add(new SelectionDialog.SelectionOption(item, item,
                ""))) {
            item = (String) iterator.next();
            Intrinsics.checkNotNullExpressionValue(item, "it");
        }

        SelectionDialog dialog = new SelectionDialog(baseActivity_, title, options, null,
                false);

        // The listener is built with the holder, so the selection belongs to this row.
        EducationOrganizationSelectionListener listener = new EducationOrganizationSelectionListener(holder_);
        dialog.setListener(listener);
        dialog.show();
    }
}
