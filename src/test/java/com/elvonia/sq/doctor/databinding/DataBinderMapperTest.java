/*
 * Checks DataBindingUtil.inflate against two layouts: one from the base module comes back as its
 * generated binding class, while the framework's simple_list_item_1 comes back null.
 */
package com.elvonia.sq.doctor.databinding;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.databinding.BhcCmRefreshHeaderBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** DataBindingUtil finds a module's binding through the app-wide mapper; a plain layout has none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperTest {

    @Test
    public void aModuleLayoutGetsItsBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Inflated with no parent and without attaching, since only the binding's type is checked.
        ViewDataBinding header = DataBindingUtil.inflate(inflater, com.ixverel.bhc.base.R.layout.bhc_cm_refresh_header, null, false);
        assertTrue(header instanceof BhcCmRefreshHeaderBinding);
        // The framework layout has no data-binding root, so inflate returns null instead of a
        // binding.
        assertNull(DataBindingUtil.inflate(inflater, android.R.layout.simple_list_item_1, null, false));
    }
}
