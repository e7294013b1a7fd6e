/*
 * Declares the views of a group page: toolbar, title, icon, action buttons, a refreshable post
 * list and a create button. It also holds a title variable that implementations push into the
 * title view through setTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class GroupPageBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  /**
   * Last value given to setTitle, read by the implementation when bindings execute.
   */
  public String title;

  public final Button newPostButton;

  public final FloatingActionButton createPostButton;

  public final ImageButton optionButton;

  public final ImageButton searchButton;

  public final ImageView groupIcon;

  public final RecyclerView postList;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public GroupPageBinding(
      Object _bindingComponent,
      View _root,
      Button newPostButton,
      FloatingActionButton createPostButton,
      ImageButton optionButton,
      ImageButton searchButton,
      ImageView groupIcon,
      RecyclerView postList,
      SwipeRefreshLayout refreshLayout,
      Toolbar toolbar,
      TextView titleView) {
    // No observable local fields; the title is a plain string variable.
    super(_bindingComponent, _root, 0);
    this.newPostButton = newPostButton;
    this.createPostButton = createPostButton;
    this.optionButton = optionButton;
    this.searchButton = searchButton;
    this.groupIcon = groupIcon;
    this.postList = postList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  /**
   * Implementations store the title, mark it dirty and request a rebind.
   */
  public abstract void setTitle(String title);
}
