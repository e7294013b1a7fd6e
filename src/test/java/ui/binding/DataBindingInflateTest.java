/*
 * Inflates two app layouts through DataBindingUtil and checks which generated binding class comes
 * back, that its view fields are set, and that its root is tagged with it. The first test also
 * sets a text variable and reads it back from the view. The second checks that running the
 * bindings leaves none pending.
 */
package ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import com.normezo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingInflateTest {

    @Test
    public void inflatesLayoutThroughDataBindingUtilAndBindsItsText() {
        Context context = RuntimeEnvironment.getApplication();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_progress, null, false);

        assertTrue(binding instanceof TextBindingImpl);
        TextBindingImpl textBinding = (TextBindingImpl) binding;
        assertNotNull(textBinding.textView);
        // Getting the same instance back from the root shows that inflation tagged the root with
        // its binding.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        textBinding.setText("Loading");
        // Setting a variable only schedules the update; executing now applies it so the next line
        // can read the text.
        textBinding.executePendingBindings();
        assertEquals("Loading", textBinding.textView.getText().toString());
    }

    @Test
    public void cpdMapperMapsTheViewsOfItsLayoutAndTagsTheRoot() {
        Context context = RuntimeEnvironment.getApplication();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_cpd_v4, null, false);

        assertTrue(binding instanceof app.databinding.ItemCpdV4BindingImpl);
        app.databinding.ItemCpdV4BindingImpl cpdBinding = (app.databinding.ItemCpdV4BindingImpl) binding;
        assertNotNull(cpdBinding.pictureImage);
        assertNotNull(cpdBinding.textEleven);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }
}
