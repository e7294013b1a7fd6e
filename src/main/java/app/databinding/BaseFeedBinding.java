/*
 * Abstract binding for a feed-style item layout. A subclass hands every view it found to the
 * constructor, which keeps each in a public final field. The static inflate methods build the
 * binding from the activity_cpd_item layout with the library's default binding component. Unlike
 * most bindings in this package, it reserves one observed local field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.normezo.R;

public abstract class BaseFeedBinding extends ViewDataBinding {

    public static final int layoutId;

    public final MaterialButton actionButton;
    public final FrameLayout frameHeader;
    public final FrameLayout frameBody;
    public final AppCompatImageView imageAvatar;
    public final AppCompatTextView titleText;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerItems;
    public final LoadingStateView toolbarInclude;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView footerTextOne;
    public final AppCompatTextView footerTextTwo;

    static {
        layoutId = 0;
    }

    /**
     * Arguments are taken by position, and the parameter order differs from the field order
     * (toolbarInclude comes before contentLayout, and titleText comes after recyclerItems), so
     * callers must follow this list.
     */
    public BaseFeedBinding(Object bindingComponent, View root, MaterialButton actionButton,
            FrameLayout frameHeader, FrameLayout frameBody, AppCompatImageView imageAvatar,
            LoadingStateView toolbarInclude, LinearLayout contentLayout, RecyclerView recyclerItems,
            AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView footerTextOne,
            AppCompatTextView footerTextTwo) {
        super(bindingComponent, root, 1);
        this.actionButton = actionButton;
        this.frameHeader = frameHeader;
        this.frameBody = frameBody;
        this.imageAvatar = imageAvatar;
        this.toolbarInclude = toolbarInclude;
        this.contentLayout = contentLayout;
        this.recyclerItems = recyclerItems;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerTextOne = footerTextOne;
        this.footerTextTwo = footerTextTwo;
    }

    /**
     * As with LayoutInflater, attachToRoot true adds the inflated view to root, while false uses
     * root only to supply layout parameters.
     */
    public static BaseFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpd_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the inflated root view gets no layout parameters from one until it is added
     * somewhere.
     */
    public static BaseFeedBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpd_item, null, false, DataBindingUtil.getDefaultComponent());
    }
}
