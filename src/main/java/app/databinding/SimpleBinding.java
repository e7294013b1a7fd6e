package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no view fields; subclasses keep their views as locals.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    public SimpleBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
