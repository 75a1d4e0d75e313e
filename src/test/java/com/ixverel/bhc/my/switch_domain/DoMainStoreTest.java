/*
 * Reads the debug domain switcher's list from DoMainStore after initialising the app's store
 * utilities with the application. The first test fixes the order of the first four entries. It
 * also checks that every entry from the third one on points at the stub backend's host and port.
 * The second test picks a developer domain and checks that it becomes the current configuration
 * and the head of the saved list.
 */
package com.ixverel.bhc.my.switch_domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.ixverel.bhc.base.store.BHCStoreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.backend.BackendServer;

/**
 * The debug domain switcher's list: the named domains all on this machine's server, the fixed
 * ones first, and a chosen domain becoming the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class DoMainStoreTest {

    @Test
    public void everyNamedDomainIsOnThisMachineAndTheFixedOnesComeFirst() {
        // The store utilities must be initialised before DoMainStore is read; both tests do this
        // first.
        BHCStoreUtils.init(RuntimeEnvironment.getApplication());
        List<SwitchDoMain> domains = DoMainStore.getInstance().getExistAllDoMain();
        assertEquals("当前域名", domains.get(0).itemDesc);
        assertEquals("自定义域名【只支持测试域名】", domains.get(1).itemDesc);
        assertEquals("线上域名", domains.get(2).itemDesc);
        assertEquals(0, domains.get(2).isProduct());
        assertEquals("预发域名【需要连接vpn和特定wifi:test-verif-wifi】", domains.get(3).itemDesc);
        Uri backend = Uri.parse(BackendServer.start().url());
        // Starts at index 2, so the current and custom entries are skipped and only the named
        // domains are compared with the backend's URL.
        for (SwitchDoMain domain : domains.subList(2, domains.size())) {
            Uri uri = Uri.parse(domain.itemContent);
            // The domain's description is used as the assertion message, so a failure names the
            // domain.
            assertEquals(domain.itemDesc, backend.getHost(), uri.getHost());
            assertEquals(domain.itemDesc, backend.getPort(), uri.getPort());
        }
    }

    @Test
    public void aChosenDomainBecomesCurrentAndHeadsTheList() {
        BHCStoreUtils.init(RuntimeEnvironment.getApplication());
        DoMainStore store = DoMainStore.getInstance();
        List<SwitchDoMain> domains = store.getExistAllDoMain();
        SwitchDoMain developer = null;
        for (SwitchDoMain domain : domains) {
            // The developer domain is picked from the list by its description.
            if ("开发者B测试域名".equals(domain.itemDesc)) {
                developer = domain;
            }
        }
        // setAllDoMain returns the reordered list. The current configuration and the list's first
        // entry must both carry the chosen URL.
        List<SwitchDoMain> saved = store.setAllDoMain(domains, developer);
        assertEquals(developer.itemContent, store.getCurrentConfig().itemContent);
        assertEquals("当前域名", saved.get(0).itemDesc);
        assertEquals(developer.itemContent, saved.get(0).itemContent);
        // The last entry of the list as it was first read is the point the chosen domain must sort
        // ahead of.
        assertTrue("a chosen developer domain sorts ahead of the other developer domains",
                saved.indexOf(developer) < saved.indexOf(domains.get(domains.size() - 1)));
    }
}
