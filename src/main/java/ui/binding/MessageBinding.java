/*
 * Binding base for a message layout, exposing only its relative-layout root and the message text
 * view, both fixed at construction.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MessageBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final RelativeLayout root;

  public final TextView messageText;

  static {
    DEFAULT_VALUE = 0;
  }

  public MessageBinding(Object _bindingComponent, View _root,
      RelativeLayout root, TextView messageText) {
    // The zero tells the base class there are no observable fields to track.
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.messageText = messageText;
  }
}
