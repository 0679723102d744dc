/*
 * Checks under Robolectric that resource ids resolve to their expected entry names and that the
 * generated ImageOverlayBinding's fields are the same views that findViewById returns in its
 * inflated root. The second test fixes exact id numbers, including the type byte in bits 16 to 23
 * for strings, layouts, ids and attrs, so a change in how the resource types are numbered makes it
 * fail.
 */
package app.ui.binding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;


import app.di2.LayoutIds;
import app.di2.ViewIds;

import com.fenvaro.camera.makeup.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource pipeline: aapt's ids, the pins of public.xml, and a layout inflated through its binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageOverlayBindingTest {

    @Test
    public void inflatesTheLayoutAndFindsItsViewsByTheirIds() {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();

        // Inflating with a null parent and attachToParent set to false gives a detached root, so
        // the findViewById calls below search only this layout's views.
        ImageOverlayBinding binding = ImageOverlayBinding.inflate(LayoutInflater.from(context), null, false);

        assertEquals("image_overlay", resources.getResourceEntryName(LayoutIds.imageOverlay));
        // assertSame is used because the binding field must be the same instance as the view found
        // in the tree, not just an equal one.
        assertSame(binding.iconView, binding.getRoot().findViewById(ViewIds.iconView));
        assertSame(binding.overlayView, binding.getRoot().findViewById(ViewIds.overlayView));
        assertEquals("icon_view", resources.getResourceEntryName(binding.iconView.getId()));
    }

    @Test
    public void keepsThePinnedTypeNumbering() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();

        // This fixes the whole id: package 0x7f, type 0x14 and entry 0, the first entry of that
        // type.
        assertEquals(0x7f140000, R.string.abc_action_bar_home_description);
        assertEquals("abc_action_bar_home_description", resources.getResourceEntryName(0x7f140000));
        // For example, an id of 0x7f0d0001 shifted right by 16 gives 0x7f0d, and masking with 0xff
        // drops the package byte and leaves the type byte 0x0d.
        assertEquals(0x0d, (LayoutIds.imageOverlay >> 16) & 0xff);
        assertEquals(0x0a, (ViewIds.iconView >> 16) & 0xff);
        assertEquals(0x04, (R.attr.SharedValue >> 16) & 0xff);
    }
}
