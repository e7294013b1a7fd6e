/*
 * Lets two differently built layouts share one binding type: an action view paired with either a
 * scrolling container or a constraint container.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    /**
     * These fields are typed as View and ViewGroup so both constructors can store their narrower
     * types. Callers that need LinearLayout, Button or ScrollView methods must cast.
     */
    public final View actionView;
    public final ViewGroup containerView;

    public ContainerBinding(Object _bindingComponent, View _root, LinearLayout actionView,
                               ScrollView containerView) {
        super(_bindingComponent, _root, 0);

        this.actionView = actionView;
        this.containerView = containerView;
    }

    /**
     * This is the second shape, a Button with a ConstraintLayout. The call site's argument types
     * alone pick which constructor runs.
     */
    public ContainerBinding(Object _bindingComponent, View _root, Button actionView,
                               ConstraintLayout containerView) {
        super(_bindingComponent, _root, 0);

        this.actionView = actionView;
        this.containerView = containerView;
    }
}
