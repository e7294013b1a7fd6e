/*
 * ArrayAdapter for organization names that keeps rows in its own items list instead of the base
 * adapter's storage. While isLoading is true it adds one trailing spinner row. getCount, getItem
 * and getView all read items and isLoading, so the row count and row contents stay in step. clear
 * empties the list and returns to the loading state. organizationType decides which accessibility
 * description a name row receives.
 */
package app.newsfeed4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldalix.normezo.entity.v5.entities.OrganizationName;
import com.normezo.R;

import java.util.ArrayList;

import com.normezo.view.activity.BaseActivity;
import app.model.enums.ExperienceType;

public final class OrganizationListAdapter extends ArrayAdapter {
    public Context context;
    /**
     * Public flag. In this class only the constructor and clear set it, and both set it to true.
     */
    public boolean isLoading;
    public ArrayList<OrganizationName> items;
    /**
     * Must be assigned before getView renders a name row, because equals is called on it there.
     */
    public ExperienceType organizationType;

    public OrganizationListAdapter(BaseActivity baseActivity) {
        // The same layout is passed to the base class and inflated in getView, so name rows and
        // the spinner row share one view structure.
        super(baseActivity, R.layout.item_loading_dark);
        this.context = baseActivity;
        this.items = new ArrayList<>();
        this.isLoading = true;
    }

    @Override // android.widget.ArrayAdapter
    public final void clear() {
        this.isLoading = true;
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getCount() {
        // Example: three items while loading gives 4 rows, numbered 0 to 2 for names and 3 for the
        // spinner; once loading is false it gives 3.
        return this.items.size() + (this.isLoading ? 1 : 0);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final Object getItem(int i) {
        // Out-of-range positions, including the spinner row's index, return null instead of
        // throwing.
        try {
            return this.items.get(i);
        } catch (IndexOutOfBoundsException unused) {
            return null;
        }
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // convertView is ignored, so every call inflates a fresh row.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_loading_dark, viewGroup, false);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_text);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.pbLoading);
        // While loading, the spinner row is the extra row after the last item.
        if (i == this.items.size() && this.isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
        } else {
            try {
                progressBar.setVisibility(View.GONE);
                textView2.setVisibility(View.VISIBLE);
                textView2.setText(this.items.get(i).getName());
                // The row index passed to the format string is zero-based. WORK and EDUCATION each
                // have their own string, and any other type leaves the description unset.
                if (this.organizationType.equals(ExperienceType.WORK)) {
                    textView2.setContentDescription(String.format(this.context.getString(R.string.register_step_3_company_row), Integer.valueOf(i)));
                }
                if (this.organizationType.equals(ExperienceType.EDUCATION)) {
                    textView2.setContentDescription(String.format(this.context.getString(R.string.register_step_3_school_row), Integer.valueOf(i)));
                }
            } catch (IndexOutOfBoundsException unused) {
                progressBar.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.GONE);
            }
        }
        return inflate;
    }
}
