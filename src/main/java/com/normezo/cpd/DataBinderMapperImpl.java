/*
 * Turns inflated views from two layouts into their generated binding objects. A layout resource id
 * is mapped to a small index, the root view's tag string is checked against the expected layout,
 * and the child views are collected with mapBindings and passed to the matching binding
 * constructor. getLayoutId goes the other way, from a tag string to a layout id, through a lazily
 * built map. collectDependencies adds the base adapters mapper alongside this one.
 */
package com.normezo.cpd;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.normezo.R;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ItemCpdFeedBindingImpl;
import app.databinding.ItemCpdV4BindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the binding index handled below.
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(2);

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so the check
        // against zero in getDataBinder can tell an unknown layout apart.
        layoutIdToIndex.put(R.layout.item_cpd_feed, 1);
        layoutIdToIndex.put(R.layout.item_cpd_v4, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A single dependency, the base adapters mapper, so the capacity is one.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, a layout id not put above gives 0, so the method returns null without
        // reading the view's tag.
        int bindingId = layoutIdToIndex.get(layoutId);
        if (bindingId <= 0) {
            return null;
        }
        Object tagObj = view.getTag();
        // A view without a tag cannot be matched to a layout variant, so this fails outright
        // instead of returning null.
        if (tagObj == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch(bindingId) {
            case (1) : {
                // The tag must equal the string registered for this layout in InnerLayoutIdLookup;
                // any other string means the view does not match the layout id it was passed with.
                if (!"layout/item_cpd_feed_0".equals(tagObj)) {
                    throw new IllegalArgumentException("The tag for item_cpd_feed is invalid. Received: " + tagObj);
                }
                // Only index 1 is kept as a local here; the feed binding constructor receives it as
                // its list view.
                Object[] bindings = ItemCpdFeedBindingImpl.mapBindings(component, view, 2, null, ItemCpdFeedBindingImpl.sViewsWithIds);
                RecyclerView recyclerView = (RecyclerView) bindings[1];
                ItemCpdFeedBindingImpl binding = new ItemCpdFeedBindingImpl(component, view, recyclerView);
                // All bits set marks every bound field as changed, and invalidateAll then
                // schedules a full rebind before the binding is returned.
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                // Attaches the binding to the root view so it can later be looked up from that
                // view.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
            case (2) : {
                if (!"layout/item_cpd_v4_0".equals(tagObj)) {
                    throw new IllegalArgumentException("The tag for item_cpd_v4 is invalid. Received: " + tagObj);
                }
                // 12 is the size of the collected view array: index 0 is the root LinearLayout and
                // indexes 1 to 11 are cast below in constructor order.
                Object[] bindings = ItemCpdV4BindingImpl.mapBindings(component, view, 12, null, ItemCpdV4BindingImpl.sViewsWithIds);
                ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
                ShapeableImageView shapeableImage = (ShapeableImageView) bindings[2];
                AppCompatImageView imageView7 = (AppCompatImageView) bindings[7];
                AppCompatImageView imageView9 = (AppCompatImageView) bindings[9];
                AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
                AppCompatTextView textView6 = (AppCompatTextView) bindings[6];
                AppCompatTextView textView8 = (AppCompatTextView) bindings[8];
                AppCompatTextView textView10 = (AppCompatTextView) bindings[10];
                AppCompatTextView textView11 = (AppCompatTextView) bindings[11];
                AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
                AppCompatTextView textView4 = (AppCompatTextView) bindings[4];
                ItemCpdV4BindingImpl binding = new ItemCpdV4BindingImpl(component, view, contentLayout, shapeableImage,
                        imageView7, imageView9, imageView5, textView6, textView8, textView10, textView11, textView3,
                        textView4);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            }
        }
        // Reached only for a positive index other than 1 or 2, which the static block never
        // stores.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // An empty array returns null before the layout lookup, so view[0] below is always
        // present.
        if (view.length == 0) {
            return null;
        }
        int bindingId = layoutIdToIndex.get(layoutId);
        if (bindingId <= 0) {
            return null;
        }
        Object tagObj = view[0].getTag();
        if (tagObj == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Even a known layout with a tagged first view ends here, so this overload returns null
        // whenever it does not throw.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag missing from the map.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/item_cpd_v4_0" yields R.layout.item_cpd_v4.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts of this module bind no variables through BR ids.
        return null;
    }

    /**
     * The map lives in a nested class, so it is filled only when getLayoutId first reads sKeys.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/item_cpd_feed_0", R.layout.item_cpd_feed);
            sKeys.put("layout/item_cpd_v4_0", R.layout.item_cpd_v4);
        }
    }
}
