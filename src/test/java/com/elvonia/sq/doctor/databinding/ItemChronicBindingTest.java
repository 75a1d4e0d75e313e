/*
 * Binds a ChronicBean to the item_chronic layout through its generated binding and reads the row's
 * first two TextViews. It then binds null and expects the name to clear.
 */
package com.elvonia.sq.doctor.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.chronic.bean.ChronicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A chronic-disease row as ChronicViewBinder binds it: the bean's name and date show, and follow a new bean. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemChronicBindingTest {

    @Test
    public void theRowShowsItsBean() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_chronic, null);
        // Built directly on the already inflated root, with a null binding component, rather than
        // through DataBindingUtil.
        ItemChronicBinding binding = new ItemChronicBindingImpl(null, root);
        ChronicBean bean = new ChronicBean();
        bean.name = "Hypertension";
        bean.date = "2026-12-01";
        binding.setChronicBean(bean);
        // executePendingBindings applies the bean at once; without it, the texts could still be
        // unset when read.
        binding.executePendingBindings();
        ViewGroup row = (ViewGroup) binding.getRoot();
        assertEquals("Hypertension", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("2026-12-01", ((TextView) row.getChildAt(1)).getText().toString());

        // A null bean is expected to empty the name rather than keep the old text.
        binding.setChronicBean(null);
        binding.executePendingBindings();
        assertEquals("", ((TextView) row.getChildAt(0)).getText().toString());
    }
}
