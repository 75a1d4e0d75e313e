/*
 * Fetches the message category list, passes it to observers and mirrors it into the local message
 * store, and on request copies stored state back into single rows. The activity observes the
 * posted success or failure values and calls updateItemStatus when other screens report a change.
 */
package com.elvonia.sq.doctor.myMessage;

import android.app.Application;

import com.ixverel.bhc.app.message.MessageDao;
import com.ixverel.bhc.app.message.MyMessageObjectBoxUtils;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

import java.util.List;

public class MyMessageViewModel extends BaseDefaultViewModel<List<MessageDao>> {

    public MyMessageViewModel(Application application) {
        super(application);
    }

    public void getMyMessageList() {
        MyMessageRequest request = new MyMessageRequest();
        request.schedule(new BHCNetResponseListener<List<MessageDao>>() {
            @Override
            public void onSuccess(List<MessageDao> response) {
                // Observers are notified before the store is rewritten.
                postValue(new BaseSuccessResponse<>(response));
                insertDataBase(response);
            }

            @Override
            public void onFailed(NetResponseInfo failResponse) {
                postValue(new BaseFailResponse<>(failResponse));
            }
        });
    }

    private void insertDataBase(List<MessageDao> response) {
        // Replaces the whole store with the latest response, so the stored types match the listed
        // rows.
        MyMessageObjectBoxUtils.getInstance().removeAll();
        MyMessageObjectBoxUtils.getInstance().addAllMessage(response);
    }

    /**
     * Finds the first row whose type matches, then the first stored message of that type, and
     * copies its red count, content and timestamp into the row before redrawing it. Returns early
     * when either list is null or empty. E.g. type 11 at row 2 with a stored count of 3 sets row
     * 2's count to 3.
     */
    public void updateItemStatus(Integer type, MyMessageAdapter myMessageAdapter) {
        List<MessageDao> datas = myMessageAdapter.getDatas();
        if (datas == null || datas.size() == 0) {
            return;
        }
        int position = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).type == type) {
                position = i;
                break;
            }
        }
        List<MessageDao> data = MyMessageObjectBoxUtils.getInstance().findAllMessage();
        if (data == null || data.size() == 0) {
            return;
        }
        for (MessageDao messageDao : data) {
            if (messageDao.type == type) {
                myMessageAdapter.getDatas().get(position).redNumber = messageDao.redNumber;
                myMessageAdapter.getDatas().get(position).content = messageDao.content;
                myMessageAdapter.getDatas().get(position).timestamp = messageDao.timestamp;
                myMessageAdapter.notifyItemChanged(position);
                return;
            }
        }
    }
}
