/*
 * Binds the create-post screen. The public constructor maps the inflated layout's 22 views into an
 * array, binds the optional environment view, then hands the root layout and the included toolbar
 * binding to the base class. The class has no variables or observed fields. Its dirtyFlags only
 * record whether invalidateAll ran since the last executeBindings, and every rebind is forwarded
 * to the included toolbar.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.normezo.R;
import com.normezo.appui.custom.Tags;


public final class CreatePostBinding extends LayoutBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 2; executeBindings resets it to
     * 0, and any nonzero value counts as pending.
     */
    public long dirtyFlags = -1L;

    static {
        // 22 slots, one per mapped view; the include sits inside the view at index 0, and its
        // layout_toolbar_centered_title binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String [] {"layout_toolbar_centered_title"}, new int [] {2}, new int [] {R.layout.layout_toolbar_centered_title});
        // Maps each view id to its slot; slots 0 and 2 are filled by the root and the include
        // rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.environment, 1);
        sViewsWithIds.put(R.id.svMain, 3);
        sViewsWithIds.put(R.id.rlMain, 4);
        sViewsWithIds.put(R.id.ll_header, 5);
        sViewsWithIds.put(R.id.ivProfile, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.rl_question, 8);
        sViewsWithIds.put(R.id.tv_label_question, 9);
        sViewsWithIds.put(R.id.et_question, 10);
        sViewsWithIds.put(R.id.rl_description, 11);
        sViewsWithIds.put(R.id.tv_label_description, 12);
        sViewsWithIds.put(R.id.et_description, 13);
        sViewsWithIds.put(R.id.cb_anonymous, 14);
        sViewsWithIds.put(R.id.tags, 15);
        sViewsWithIds.put(R.id.ll_post_photo, 16);
        sViewsWithIds.put(R.id.ivAddPhoto, 17);
        sViewsWithIds.put(R.id.tvAddPhoto, 18);
        sViewsWithIds.put(R.id.rl_photo, 19);
        sViewsWithIds.put(R.id.iv_photo, 20);
        sViewsWithIds.put(R.id.iv_cross, 21);
    }

    public CreatePostBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once to fill the array, and bindViews runs on it before
        // the private constructor passes any view to the base class.
        this(bindingComponent, root, bindViews(ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds)));
    }

    private CreatePostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the included toolbar's binding and slot 0 is the root linear layout.
        super(bindingComponent, root, (LoadingStateView) bindings[2], (LinearLayout) bindings[0]);
        // Registers the include as a child so its rebind requests route through this binding; this
        // is skipped when slot 2 is empty.
        ViewDataBinding binding = this.loadingState;
        if (binding != null) {
            setContainedBinding(binding);
        }
        // Clears the tag that mapBindings used to locate the root layout.
        this.contentLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    // Checks the view types of the mapped bindings and binds the included environment view.
    private static Object[] bindViews(Object[] bindings) {
        CheckBox anonymousCheckBox = ( (CheckBox) bindings[14] ) ;
        // The environment view in slot 1 is optional; when present it gets its own binding, which
        // is not kept.
        if (bindings[1] != null) { LayoutEnvironmentBinding.bind((View)bindings[1]); }
        EditText descriptionEdit = ( (EditText) bindings[13] ) ;
        EditText questionEdit = ( (EditText) bindings[10] ) ;
        ImageView addPhotoIcon = ( (ImageView) bindings[17] ) ;
        ImageView crossIcon = ( (ImageView) bindings[21] ) ;
        ImageView photoIcon = ( (ImageView) bindings[20] ) ;
        ImageView profileIcon = ( (ImageView) bindings[6] ) ;
        LinearLayout headerLayout = ( (LinearLayout) bindings[5] ) ;
        LinearLayout postPhotoLayout = ( (LinearLayout) bindings[16] ) ;
        RelativeLayout descriptionLayout = ( (RelativeLayout) bindings[11] ) ;
        RelativeLayout mainLayout = ( (RelativeLayout) bindings[4] ) ;
        RelativeLayout photoLayout = ( (RelativeLayout) bindings[19] ) ;
        RelativeLayout questionLayout = ( (RelativeLayout) bindings[8] ) ;
        ScrollView mainScroll = ( (ScrollView) bindings[3] ) ;
        Tags tags = ( (Tags) bindings[15] ) ;
        TextView addPhotoText = ( (TextView) bindings[18] ) ;
        TextView descriptionLabel = ( (TextView) bindings[12] ) ;
        TextView questionLabel = ( (TextView) bindings[9] ) ;
        TextView nameText = ( (TextView) bindings[7] ) ;
        return bindings;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) { return true; }
        }
        return this.loadingState.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the single dirty bit this class uses; invalidating the include as well makes
            // both rebind together.
            this.dirtyFlags = 2;
        }
        this.loadingState.invalidateAll();
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // This binding has nothing of its own to bind, so it clears the flag and runs the
        // include's pending bindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.loadingState);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable ids; returning false tells the caller the id was not handled.
        return false;
    }
}
