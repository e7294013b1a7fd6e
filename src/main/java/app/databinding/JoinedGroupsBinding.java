/*
 * Binds a card layout holding a label, a list of joined groups and three guidelines, and passes
 * only the RecyclerView on to the superclass. The layout has no includes, so mapBindings gets null
 * for them and fills six slots: the card root in slot 0 and the five id-mapped views in slots 1 to
 * 5. Its dirty flag only records that a rebind was requested; executeBindings clears it without
 * writing to any view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.R;

public final class JoinedGroupsBinding extends RecyclerBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Holds -1 until invalidateAll, called from the constructor, replaces it with 1.
    */
   public long dirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.tv_label, 1);
      sViewsWithIds.put(R.id.rv_groups_you_have_joined, 2);
      sViewsWithIds.put(R.id.guideline1, 3);
      sViewsWithIds.put(R.id.guideline2, 4);
      sViewsWithIds.put(R.id.guideline3, 5);
   }

   public JoinedGroupsBinding(DataBindingComponent component, View view) {
       this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
   }

   private JoinedGroupsBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (RecyclerView) bindings[2]);
      Guideline guideline1 = (Guideline) bindings[3];
      Guideline guideline2 = (Guideline) bindings[4];
      Guideline guideline3 = (Guideline) bindings[5];
      RecyclerView groupsList = (RecyclerView) bindings[2];
      TextView label = (TextView) bindings[1];
      CardView card = (CardView) bindings[0];
      card.setTag((Object)null);
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         // With no included bindings, the local flags alone decide the answer.
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      // Nothing is bound from data, so clearing the flags is all a pass does.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
