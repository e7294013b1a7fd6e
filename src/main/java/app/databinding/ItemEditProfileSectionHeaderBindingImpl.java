/*
 * Binds a profile header layout. The constructor maps 28 view slots, passes most of them to the
 * base class, clears the binding tags on the root and the eight bound text views, and schedules a
 * full first pass. Each of the six string setters stores one field, ORs in its own bit (1, 2, 4,
 * 8, 16 or 32) and requests a rebind, while invalidateAll sets 64 alone. executeBindings swaps the
 * flags out under the lock and writes each field only to the views whose mask shares a bit with
 * them. The field and views each setter reaches are noted on that setter.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.normezo.R;
import com.normezo.appui.custom.ToggleButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for a profile editor's section header (item_edit_profile_section_header); six string
 * variables, each with its own dirty bit, fan out to eight text views.
 */
public final class ItemEditProfileSectionHeaderBindingImpl extends SettingsFormBinding {
   /**
    * Maps layout view ids to their slot in the bindings array; slots 0 to 8 are the root and the
    * bound text views, 9 to 27 are views with ids only.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // One bit per bound variable; 64 requests a full rebind.
   public long dirtyFlags = -1L;
   /**
    * These two fields are declared here and not in the base; they come from slots 4 and 5, and
    * only this class's executeBindings writes them.
    */
   public final TextView headlineText;
   public final TextView subtitleText;

   static {
      sViewsWithIds.put(R.id.iv_photo, 9);
      sViewsWithIds.put(R.id.ll_edit_header, 10);
      sViewsWithIds.put(R.id.v_separator1, 11);
      sViewsWithIds.put(R.id.ll_job_only, 12);
      sViewsWithIds.put(R.id.ll_location_only, 13);
      sViewsWithIds.put(R.id.btn_edit_profile, 14);
      sViewsWithIds.put(R.id.tb_follow, 15);
      sViewsWithIds.put(R.id.ll_post_stats, 16);
      sViewsWithIds.put(R.id.ll_followers, 17);
      sViewsWithIds.put(R.id.tv_followers_label, 18);
      sViewsWithIds.put(R.id.ll_following, 19);
      sViewsWithIds.put(R.id.tv_following_label, 20);
      sViewsWithIds.put(R.id.ll_posts, 21);
      sViewsWithIds.put(R.id.tv_posts_label, 22);
      sViewsWithIds.put(R.id.v_separator, 23);
      sViewsWithIds.put(R.id.guideline1, 24);
      sViewsWithIds.put(R.id.guideline2, 25);
      sViewsWithIds.put(R.id.guideline3, 26);
      sViewsWithIds.put(R.id.guideline6, 27);
   }

   public ItemEditProfileSectionHeaderBindingImpl(DataBindingComponent component, View view) {
       this(component, view, ViewDataBinding.mapBindings(component, view, 28, null, sViewsWithIds));
   }

   private ItemEditProfileSectionHeaderBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      // The six text slots are passed to the base in the order 6, 7, 1, 8, 3, 2. Slots of the same
      // type can be swapped without a compile error, so the order must be kept by hand.
      super(component, view, (MaterialButton) bindings[14], (ImageView) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[17], (LinearLayout) bindings[19], (LinearLayout) bindings[12], (LinearLayout) bindings[13], (LinearLayout) bindings[16], (LinearLayout) bindings[21], (ToggleButton) bindings[15], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[11]);
      // Asks for 28 slots, one per view in the layout; any index cast below must stay under 28 and
      // match its table entry.
      MaterialButton editProfileButton = (MaterialButton) bindings[14];
      Guideline guideline1 = (Guideline) bindings[24];
      Guideline guideline2 = (Guideline) bindings[25];
      Guideline guideline3 = (Guideline) bindings[26];
      Guideline guideline6 = (Guideline) bindings[27];
      ImageView photoImage = (ImageView) bindings[9];
      LinearLayout editHeaderLayout = (LinearLayout) bindings[10];
      LinearLayout followersLayout = (LinearLayout) bindings[17];
      LinearLayout followingLayout = (LinearLayout) bindings[19];
      LinearLayout jobOnlyLayout = (LinearLayout) bindings[12];
      LinearLayout locationOnlyLayout = (LinearLayout) bindings[13];
      LinearLayout postStatsLayout = (LinearLayout) bindings[16];
      LinearLayout postsLayout = (LinearLayout) bindings[21];
      ToggleButton followButton = (ToggleButton) bindings[15];
      TextView primaryTextView = (TextView) bindings[6];
      TextView followersLabel = (TextView) bindings[18];
      TextView secondaryTextView = (TextView) bindings[7];
      TextView followingLabel = (TextView) bindings[20];
      TextView tertiaryTextView = (TextView) bindings[1];
      TextView detailTextView = (TextView) bindings[8];
      TextView postsLabel = (TextView) bindings[22];
      TextView footerTextView = (TextView) bindings[3];
      TextView headerTextView = (TextView) bindings[2];
      ImageView separatorImage = (ImageView) bindings[23];
      // The separator view at slot 11 goes straight to the superclass without a local cast to a
      // concrete type.
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Slots 4 and 5 are missing from the id table, so these views are found by their binding tag
      // only.
      this.headlineText = (TextView) bindings[4];
      this.headlineText.setTag((Object)null);
      this.subtitleText = (TextView) bindings[5];
      this.subtitleText.setTag((Object)null);
      this.primaryText.setTag((Object)null);
      this.secondaryText.setTag((Object)null);
      this.tertiaryText.setTag((Object)null);
      this.detailText.setTag((Object)null);
      this.footerText.setTag((Object)null);
      this.headerText.setTag((Object)null);
      // Registers this binding on the root view so it can be found again from the view.
      view.setTag(R.id.dataBinding, this);
      // Marks everything dirty and schedules the first pass, so all text views get their values
      // before any setter is called.
      invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigning 64 replaces any pending variable bits. Every mask in executeBindings includes
         // 64, so all eight views are rewritten anyway.
         this.dirtyFlags = 64L;
      }

      this.requestRebind();
   }

   @Override
   public final void setCaption(String caption) {
      // setCaption stores caption under bit 2, which executeBindings writes to detailText.
      this.caption = caption;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setHint(String title) {
      // setHint stores into title under bit 32, which executeBindings writes to tertiaryText.
      this.title = title;
      synchronized(this) {
         this.dirtyFlags |= 32L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setLabel(String subtitle) {
      // setLabel stores into subtitle under bit 4, which executeBindings writes to subtitleText
      // and footerText.
      this.subtitle = subtitle;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setSubtitle(String label) {
      // setSubtitle stores into label under bit 8, which executeBindings writes to secondaryText.
      this.label = label;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   /**
    * Stores into the value field under bit 1, which x() writes to primaryText.
    */
   @Override
   public final void setTitle(String value) {
      this.value = value;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setValue(String hint) {
      // setValue stores into hint under bit 16, which executeBindings writes to headlineText and
      // headerText.
      this.hint = hint;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         // Taking the flags and zeroing them in one locked step means a setter called during this
         // pass sets a fresh bit for the next pass and is not lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // The fields are read after the lock is released. A setter that stores between the swap and
      // this read shows its new value now, and again in the next pass, because its bit is still
      // set.
      String value = this.value;
      String caption = this.caption;
      String subtitle = this.subtitle;
      String label = this.label;
      String hint = this.hint;
      String title = this.title;
      boolean valueChanged;
      // Each mask is one variable's bit plus 64, for example 1 + 64 = 65, so a full rebind
      // refreshes every view.
      if((dirty & 65L) != 0L) {
         valueChanged = true;
      } else {
         valueChanged = false;
      }

      boolean captionChanged;
      if((66L & dirty) != 0L) {
         captionChanged = true;
      } else {
         captionChanged = false;
      }

      boolean subtitleChanged;
      if((68L & dirty) != 0L) {
         subtitleChanged = true;
      } else {
         subtitleChanged = false;
      }

      // The mask is 72 = 8 + 64. Starting at false gives the same result as the if/else form
      // above.
      boolean labelChanged = false;
      if((72L & dirty) != 0L) {
         labelChanged = true;
      }

      // The mask is 96 = 32 + 64, so the title field is written after setHint or after a full
      // rebind.
      boolean titleChanged = false;
      if((96L & dirty) != 0L) {
         titleChanged = true;
      }

      // The same value goes to two views; a null hint is passed through to the adapter unchanged.
      if((80L & dirty) != 0L) {
         // Example: setValue and then a pass gives dirty 16. 80 & 16 is 16, so both views get the
         // hint, while 65 & 16 is 0, so primaryText is left alone.
         TextViewBindingAdapter.setText(this.headlineText, hint);
         TextViewBindingAdapter.setText(this.headerText, hint);
      }

      if(subtitleChanged) {
         TextViewBindingAdapter.setText(this.subtitleText, subtitle);
         TextViewBindingAdapter.setText(this.footerText, subtitle);
      }

      if(valueChanged) {
         TextViewBindingAdapter.setText(this.primaryText, value);
      }

      if(labelChanged) {
         TextViewBindingAdapter.setText(this.secondaryText, label);
      }

      if(titleChanged) {
         TextViewBindingAdapter.setText(this.tertiaryText, title);
      }

      if(captionChanged) {
         TextViewBindingAdapter.setText(this.detailText, caption);
      }

   }

	/**
	 * No observable fields are registered, so there is never a change to react to.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Returns false for every id, so generic setVariable calls reach none of the six setters;
	 * callers must use the typed setters.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
