package com.ixverel.bhc.base.db;

import android.content.Context;

import com.ixverel.bhc.MyObjectBox;
import com.ixverel.bhc.app.message.MessageDao;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.resident.bean.Resident;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * The app's ObjectBox store and a box per entity: messages, peers and residents.
 */
public class BHCDatabaseManager {
    private static final BHCDatabaseManager INSTANCE = new BHCDatabaseManager();

    private BoxStore mBoxStore;
    public Box<MessageDao> messageBox;
    public Box<PeerBean> peerBeanBox;
    public Box<Resident> residentBox;

    private BHCDatabaseManager() {
    }

    public static BHCDatabaseManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the store in the app's files directory; later calls keep the open store.
     */
    public synchronized void init(Context context) {
        if (mBoxStore != null) {
            return;
        }
        mBoxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        messageBox = mBoxStore.boxFor(MessageDao.class);
        peerBeanBox = mBoxStore.boxFor(PeerBean.class);
        residentBox = mBoxStore.boxFor(Resident.class);
    }
}
