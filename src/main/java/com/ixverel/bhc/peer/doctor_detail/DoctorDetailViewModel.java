/*
 * Loads a doctor's detail and posts either a success or a fail response to observers. It keeps the
 * last loaded detail so friend-relation pushes can change its friend state and post it again.
 * After each load it reconciles the locally stored peer record. A doctor who is no longer a friend
 * triggers a delete event. A friend whose display fields changed is rewritten in storage, and a
 * change event is sent once the save succeeds. onCreate and onDestroy must wrap its lifetime so
 * the push bus registration is paired.
 */
package com.ixverel.bhc.peer.doctor_detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.db.callback.FindCallback;
import com.ixverel.bhc.base.db.callback.SaveCallback;
import com.ixverel.bhc.base.im.MsgObservableBus;
import com.ixverel.bhc.base.im.SubscribePushMsg;
import com.ixverel.bhc.base.im.ThreadMode;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.peer.bean.PeerBean;
import com.ixverel.bhc.peer.db.PeerBeanObjectBoxUtils;
import com.ixverel.bhc.peer.module.PeerEventDispatcher;

import org.json.JSONObject;

import java.util.Objects;

public class DoctorDetailViewModel extends BaseDefaultViewModel<DoctorDetail> {

    private static final String TAG = "DoctorDetailViewModel";
    /**
     * Null until the first successful load. Both push handlers ignore pushes while it is null.
     */
    private DoctorDetail mDoctorDetail;

    public DoctorDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void onCreate() {
        MsgObservableBus.get().register(this);
    }



    public void onDestroy() {
        MsgObservableBus.get().unRegister(this);
    }
    

    public void getDoctorDetail(String globalId, String doctorId) {
        DoctorDetailRequest request = new DoctorDetailRequest(globalId, doctorId);
        request.schedule(new BHCNetResponseListener<DoctorDetail>() {
            @Override
            public void onSuccess(DoctorDetail data) {
                // Stored before posting so later pushes update the same object that observers
                // received.
                mDoctorDetail = data;
                postValue(new BaseSuccessResponse<>(data));

                judgeNeedUpdatePeerInfo(data);
            }

            private void judgeNeedUpdatePeerInfo(final DoctorDetail data) {
                // Looks up the local peer by global id. A null result means the doctor is not
                // stored locally, so nothing needs reconciling.
                PeerBeanObjectBoxUtils.getInstance().queryByGlobalId(data.globalId, new FindCallback<PeerBean>() {
                    @Override
                    public void onFinish(PeerBean rets) {
                        if (null == rets) {
                            return;
                        }

                        // The server says "not a friend" while a local record still exists. The
                        // record is turned into JSON and sent as a delete event. A conversion
                        // failure is logged and the record is left as it is.
                        if (!data.getIsFriend()) {//如果不是好友  则本地的临时同行删除
                            try {
                                String json = JsonUtils.parseBean2json(rets);
                                JSONObject jsonObject = new JSONObject(json);
                                PeerEventDispatcher.get().dispatcherPeerDeleteEvent(jsonObject);
                            } catch (Exception e) {
                                ElvoNiaLog.logException(e);
                            }

                            return;
                        }

                        // Only name, dept, level, hospital and avatar decide whether to update. A
                        // change only in the spelling or sort letter triggers no save. When any
                        // compared field differs, for example only the avatar, all eight fields
                        // are copied.
                        if (!Objects.equals(rets.name, data.name)
                                || !Objects.equals(rets.dept, data.dept)
                                || !Objects.equals(rets.level, data.level)
                                || !Objects.equals(rets.hospital, data.hospital)
                                || !Objects.equals(rets.avatar, data.avatar)) {

                            rets.name = data.name;
                            rets.nameSpell = data.nameSpell;
                            rets.nameSpellAbbr= data.nameSpellAbbr;
                            rets.sortLetter = data.sortLetter;
                            rets.dept = data.dept;
                            rets.level = data.level;
                            rets.hospital = data.hospital;
                            rets.avatar = data.avatar;

                            // The change event is sent only when the save reports success.
                            PeerBeanObjectBoxUtils.getInstance().insertDistinct(rets, new SaveCallback() {
                                @Override
                                public void onFinish(boolean result) {
                                    if (result) {
                                        PeerEventDispatcher.get().dispatcherPeerInfoChangeEvent(rets);
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onFailed(NetResponseInfo error) {
                // Failures are posted as a fail response so the page can show its error view.
                postValue(new BaseFailResponse<DoctorDetail>(error));
            }
        });
    }

    /**
     * 收到同行好友关系删除推送消息
     */
    @SubscribePushMsg(
            acceptType = PeerBean.class,
            module = "community.doctor:delete.relation.to.doctor",
            threadMode = ThreadMode.WORK
    )
    public void onReceivePushMsg_peerDelete(PeerBean data) {
        ElvoNiaLog.e(TAG, "收到同行好友关系删除推送:" + data.toString());

        if (null == mDoctorDetail) {
            return;
        }

        // Reacts only to pushes for the doctor currently shown. It sets not-friend and posts the
        // same object again so observers redraw the friend state.
        if (mDoctorDetail.globalId.equals(data.globalId)) {
            ElvoNiaLog.e(TAG, "收到同行好友关系删除推送-->需要更新医生好友状态");

            mDoctorDetail.isFriend = DoctorDetail.NOT_FRIEND;
            postValue(new BaseSuccessResponse<>(mDoctorDetail));
        }

    }

    /**
     * 同行新好友关系建立
     */
    @SubscribePushMsg(
            acceptType = PeerBean.class,
            module = "community.doctor:add.relation.to.doctor",
            threadMode = ThreadMode.WORK
    )
    public void onReceivePushMsg_peerIncrease(PeerBean data) {
        ElvoNiaLog.e(TAG, "收到同行好友关系建立成功推送:" + data.toString());

        if (null == mDoctorDetail) {
            return;
        }

        if (mDoctorDetail.globalId.equals(data.globalId)) {
            ElvoNiaLog.e(TAG, "收到同行好友关系建立成功推送-->需要更新医生好友状态");

            // Same as the delete push, but marks the doctor as a friend, so the page can switch to
            // the chat button.
            mDoctorDetail.isFriend = DoctorDetail.IS_FRIEND;
            postValue(new BaseSuccessResponse<>(mDoctorDetail));
        }

    }

}
