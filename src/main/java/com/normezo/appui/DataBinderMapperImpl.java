/*
 * Maps layout resource ids to the binding classes for seven layouts, so a binding can be built
 * from an inflated view. layoutIdMap turns a resource id into a local index from 1 to 7, and
 * getDataBinder switches on that index. The view's tag must then equal the expected
 * "layout/<name>_0" string, or an exception is thrown. InnerLayoutIdLookup maps the other way,
 * from a tag string back to a resource id, for getLayoutId. The tables and the switch have to list
 * the same layouts; a layout missing from layoutIdMap gets a null binding.
 */
package com.normezo.appui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.binding.CountLayoutBindingImpl;
import ui.binding.ImagesBindingImpl;
import ui.binding.MessageBindingImpl;
import ui.binding.ReactionBindingImpl;
import ui.binding.ReactionContentBindingImpl;
import ui.binding.SearchBarBindingImpl;
import ui.binding.TextBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not one of this module's.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(7);
  
  static {
    layoutIdMap.put(R.layout.layout_dual_profile, 1);
    layoutIdMap.put(R.layout.layout_progress, 2);
    layoutIdMap.put(R.layout.layout_reaction_button, 3);
    layoutIdMap.put(R.layout.layout_reaction_count, 4);
    layoutIdMap.put(R.layout.layout_reaction_count_comment, 5);
    layoutIdMap.put(R.layout.layout_search_bar, 6);
    layoutIdMap.put(R.layout.widget_toast, 7);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies () {
    // Holds the single dependency, the base adapters mapper, so its mappings are offered alongside
    // the ones here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder (DataBindingComponent component, View view, int layoutId) {
   Object tag;
    // Example: R.layout.layout_search_bar gives 6, and a view tagged "layout/layout_search_bar_0"
    // then yields a SearchBarBindingImpl; an unknown layout id gives 0 and falls through to the
    // null return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      tag = view.getTag();
      // Without a tag the layout cannot be confirmed, so a listed layout with an untagged view is
      // an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, with the _0 suffix; any other tag throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/layout_dual_profile_0".equals(tag)) {
            return new ImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dual_profile is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/layout_progress_0".equals(tag)) {
            return new TextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/layout_reaction_button_0".equals(tag)) {
            return new ReactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reaction_button is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/layout_reaction_count_0".equals(tag)) {
            return new ReactionContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reaction_count is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/layout_reaction_count_comment_0".equals(tag)) {
            return new CountLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reaction_count_comment is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/layout_search_bar_0".equals(tag)) {
            return new SearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/widget_toast_0".equals(tag)) {
            return new MessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_toast is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder (DataBindingComponent component, View[] views, int layoutId) {
    Object tag;
    // An empty array has no first view to read a tag from, so it returns null before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a missing tag throws only for layouts listed in
      // layoutIdMap.
      tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, matching the "no layout" value used by layoutIdMap.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts of this module bind no variables through BR ids.
    return null;
  }

  /**
   * Kept in its own nested class so the table is built the first time getLayoutId reads it, not
   * when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/layout_dual_profile_0", R.layout.layout_dual_profile);
      sKeys.put("layout/layout_progress_0", R.layout.layout_progress);
      sKeys.put("layout/layout_reaction_button_0", R.layout.layout_reaction_button);
      sKeys.put("layout/layout_reaction_count_0", R.layout.layout_reaction_count);
      sKeys.put("layout/layout_reaction_count_comment_0", R.layout.layout_reaction_count_comment);
      sKeys.put("layout/layout_search_bar_0", R.layout.layout_search_bar);
      sKeys.put("layout/widget_toast_0", R.layout.widget_toast);
    }
  }
}
