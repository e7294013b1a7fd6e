/*
 * Concrete binding for the delete account screen that finds its views once by id, hands them to
 * the abstract base and keeps an included toolbar binding in step with its own. The static tables
 * tell mapBindings where each view and the include go in a 24-slot array. The private constructor
 * casts those slots into the base's parameters, links the toolbar as a contained binding, tags the
 * root and marks everything dirty. Afterwards invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding first and then the toolbar, since the layout has no
 * variables of its own.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the delete account screen, an included toolbar and 22 views found by id; it has no
 * variables.
 */
public final class ActivityDeleteAccountBindingImpl extends ActivityDeleteAccountBinding {

    /**
     * Holds one entry per include; the 24 matches the slot count passed to F.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(24);
    /**
     * Maps each view id to its slot in the bindings array, and each slot number must match the
     * cast index used in the private constructor.
     */
    public static final SparseIntArray viewIdToIndex;

    /**
     * Starts with all bits set, so hasPendingBindings is true before the first invalidateAll
     * replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        // Layout names here must line up with the layout ids in the same position of the call
        // below.
        String[] includes = {"layout_toolbar_centered_title"};
        // the toolbar layout is included at view index 1 of the root
        includedLayouts.setIncludes(0, includes, new int[]{1}, new int[]{com.normezo.R.layout.layout_toolbar_centered_title});
        // Indices 2 to 23 plus the root at 0 and the include at 1 fill all 24 slots.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.normezo.R.id.iv_photo, 2);
        viewIdToIndex.put(com.normezo.R.id.tv_message, 3);
        viewIdToIndex.put(com.normezo.R.id.v_separator, 4);
        viewIdToIndex.put(com.normezo.R.id.iv_alert, 5);
        viewIdToIndex.put(com.normezo.R.id.tv_warning_title, 6);
        viewIdToIndex.put(com.normezo.R.id.tv_warning_message, 7);
        viewIdToIndex.put(com.normezo.R.id.v_separator_2, 8);
        viewIdToIndex.put(com.normezo.R.id.tv_question, 9);
        viewIdToIndex.put(com.normezo.R.id.cb_trouble, 10);
        viewIdToIndex.put(com.normezo.R.id.cb_privacy, 11);
        viewIdToIndex.put(com.normezo.R.id.cb_data, 12);
        viewIdToIndex.put(com.normezo.R.id.cb_another_account, 13);
        viewIdToIndex.put(com.normezo.R.id.cb_distracting, 14);
        viewIdToIndex.put(com.normezo.R.id.cb_remove, 15);
        viewIdToIndex.put(com.normezo.R.id.cb_else, 16);
        viewIdToIndex.put(com.normezo.R.id.tv_form_title, 17);
        viewIdToIndex.put(com.normezo.R.id.til_delete, 18);
        viewIdToIndex.put(com.normezo.R.id.tiet_delete, 19);
        viewIdToIndex.put(com.normezo.R.id.iv_clear, 20);
        viewIdToIndex.put(com.normezo.R.id.group_else, 21);
        viewIdToIndex.put(com.normezo.R.id.btn_delete_account, 22);
        viewIdToIndex.put(com.normezo.R.id.tv_cancel, 23);
    }

    public ActivityDeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root once and returns 24 entries, with each view
        // at its mapped index and the toolbar's binding object at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIdToIndex));
    }

    private ActivityDeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The check boxes are not passed in slot order. For example, checkBox1 gets slot 13
        // (cb_another_account) and checkBox7 gets slot 10 (cb_trouble), so changing one index
        // changes which option a field refers to.
        super(bindingComponent, root,
            (MaterialButton) bindings[22],
            (CheckBox) bindings[13],
            (CheckBox) bindings[12],
            (CheckBox) bindings[14],
            (CheckBox) bindings[16],
            (CheckBox) bindings[11],
            (CheckBox) bindings[15],
            (CheckBox) bindings[10],
            (Group) bindings[21],
            (ImageView) bindings[20],
            (ImageView) bindings[2],
            (TextInputEditText) bindings[19],
            (TextInputLayout) bindings[18],
            (LoadingStateView) bindings[1],
            (TextView) bindings[23],
            (TextView) bindings[3],
            (TextView) bindings[9],
            (View) bindings[4],
            (View) bindings[8]);
        // views without a binding are only type-checked
        ImageView alertIcon = (ImageView) bindings[5];
        TextView formTitle = (TextView) bindings[17];
        TextView warningMessage = (TextView) bindings[7];
        TextView warningTitle = (TextView) bindings[6];
        ((LinearLayoutCompat) bindings[0]).setTag((String) null);
        // Makes this binding the included toolbar's parent, so its changes reach this screen's
        // refresh.
        if (toolbar != null) { setContainedBinding(toolbar); }
        // Storing this under R.id.dataBinding lets DataBindingUtil.getBinding on the root return
        // this instance later.
        root.setTag(com.normezo.R.id.dataBinding, this);
        // Runs last, after the toolbar is linked, because it also invalidates the toolbar.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        // Dirty if either this binding or the included toolbar has pending changes.
        if (toolbar.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding sets, and any nonzero value keeps
            // hasPendingBindings true until executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        // A full rebind here also forces one on the included toolbar, keeping the two in step.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all this layout does for its own views, since no expressions
            // are bound to them.
            dirtyFlags = 0L;
        }
        // Binds the included toolbar after this layout's own (empty) pass.
        executeBindingsOn(toolbar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false, because the layout declares no variables.
        return false;
    }
}
