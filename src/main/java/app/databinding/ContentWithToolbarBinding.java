/*
 * Abstract binding for the activity_comment layout that holds final references to its comment bar,
 * toolbar include, progress bar, root layout, list and title view. The constructor stores the
 * passed views, and the same comment bar binding is kept under both header and layoutCommentBar,
 * so the two fields always name one object. The static inflate methods build an instance through
 * the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.R;

public abstract class ContentWithToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final CommentInputBinding header;

  @NonNull
  public final LayoutToolbarLeftTitleBinding loadingOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  /** The comment bar under its layout id's name (the mention listener reads it so). */
  @NonNull
  public final CommentInputBinding layoutCommentBar;

  public ContentWithToolbarBinding(Object _bindingComponent, View _root,
      CommentInputBinding header, LayoutToolbarLeftTitleBinding loadingOverlay, ProgressBar progressBar,
      ConstraintLayout rootLayout, RecyclerView recyclerView, TextView titleView) {
    // The 2 is the count of local observable fields for which the base class sets up listener
    // slots.
    super(_bindingComponent, _root, 2);
    this.header = header;
    this.loadingOverlay = loadingOverlay;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.layoutCommentBar = header;
  }

    public static ContentWithToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form with no parent and attachToRoot false, so the caller adds
     * the root view itself.
     */
    public static ContentWithToolbarBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_comment, null, false, DataBindingUtil.getDefaultComponent());
    }
}
