/*
 * Routes system messages from the IM SDK by their message type. Token expiry or invalidity posts a
 * refresh-token event on RxBus. A kick-off opens the offline dialog through the routed account
 * service. A group member info change posts an admin-transfer event. Push notices are parsed as
 * JSON and dispatched on their "type" string: they store a message record and post on LiveDataBus,
 * hand their data to routed services, or, for account freeze, go into a lazily created
 * BHCDebounceUtils whose callback applies only the last buffered entry. That buffer field is the
 * only instance state, and both the push handler and its callback use it.
 */
package com.ixverel.bhc.im.global_listener;

import android.content.Intent;
import android.os.Bundle;

import com.talriro.jupiter.callback.OnIMSystemMessageListener;
import com.talriro.jupiter.client.WDGroupManager;
import com.talriro.jupiter.client.WDSystemMessage;
import com.talriro.jupiter.response.JGroupMember;
import com.ixverel.bhc.app.message.MessageDao;
import com.ixverel.bhc.app.message.MessageType;
import com.ixverel.bhc.app.message.MyMessageObjectBoxUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.account.refreshauth.RefreshAuth;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.event.DoRefreshTokenEvent;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.IAccountStateService;
import com.ixverel.bhc.base.router.router_service.IAppStateService;
import com.ixverel.bhc.base.router.router_service.IPatientReportService;
import com.ixverel.bhc.base.router.router_service.IPeerFragmentService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCDebounceUtils;
import com.ixverel.bhc.im.event.IMGroupAdminTransferEvent;
import com.ixverel.bhc.im.module.ModuleConstants;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息接收监听器
 * <p/>
 * 目前包含以下类型消息:
 * Token过期、Token无效通知、患者报到推送
 */
public class OnIMSystemMessageListenerImpl implements OnIMSystemMessageListener {
    private static final String TAG = ModuleConstants.getClassLogTag(OnIMSystemMessageListenerImpl.class);

    /**
     * Created on the first freeze push and then reused; its callback clears it after each batch,
     * so the next batch starts empty.
     */
    private BHCDebounceUtils<JSONObject> accountFreezeBHCDebounceUtils;//账户冻结状态推送防抖

    @Override
    public void onSystemMessageReceived(WDSystemMessage wdSystemMessage) {
        // The type name is guarded here because the log runs before the null check, so messages
        // without a type are still logged. The message itself is dereferenced, so a null message
        // throws.
        ElvoNiaLog.e("WDChatManager", TAG + "OnIMSystemMessageListenerImpl==onSystemMessageReceived，wdSystemMessage:" + (wdSystemMessage.getSystemMsgType() == null ? "null" : wdSystemMessage.getSystemMsgType().name()) + " content:" + wdSystemMessage.getContent());

        // A missing type means the message is ignored; types not listed in the switch fall to the
        // empty default.
        if (wdSystemMessage.getSystemMsgType() == null) {
            return;
        }
        switch (wdSystemMessage.getSystemMsgType()) {
            case PushInfoAddNotice:
                dealWithPushInfoAddNotice(wdSystemMessage);
                break;
            //Token过期、Token无效
            case UserTokenExpired:
            // Both token cases share one branch; the event carries the refresh token read from
            // AccountServiceManager at the moment the message arrives.
            case UserTokenInvalid:
                ElvoNiaLog.i(TAG, "IM SDK推送消息:token无效,此时准备刷新token");
                //获取刷新的token
                RxBus.getInstance().post(new DoRefreshTokenEvent(AccountServiceManager.getInstance().getRefreshToken()));
                break;
            case GroupUserInfoChangeNotice:
                parseGroupUserInfoChange(wdSystemMessage);
                break;
            case UserKickedOff:
                // The service is looked up by route path on every call and cast without a null
                // check.
                IAccountStateService iAccountStateService = (IAccountStateService) RouterUtils.getInstance().navigationService("/app/AccountStateService");
                iAccountStateService.gotoOffLineDialogActivity();
                break;
            default:
        }
    }

    /**
     * 解析ImSystem，根据具体类型，将消息放入数据库，并发缓存通知刷新红点
     */
    private void dealWithPushInfoAddNotice(WDSystemMessage wdSystemMessage) {
        try {
            // Null content is skipped; a string that is not valid JSON throws JSONException, which
            // the catch at the end of this method logs.
            if (wdSystemMessage.getContent() == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject(wdSystemMessage.getContent());

            // data stays null when the key is absent, and the branches that need it check for
            // that. The freeze and audit-change branches instead read "data" again with
            // getJSONObject, which throws JSONException when the key is missing.
            JSONObject data = null;
            if (jsonObject.has("data")) {
                data = jsonObject.getJSONObject("data");
            }
            // This check runs before the type dispatch, so no branch sees these messages.
            if (jsonObject.has("sourceId") && "Doctor-Client".equals(jsonObject.getString("sourceId"))) {
                //过滤多点登录的情况
                return;
            }

            // A missing "type" key makes getString throw JSONException, which ends in the catch
            // below rather than in this return.
            if (jsonObject.getString("type") == null) {
                return;
            }

            switch (jsonObject.getString("type")) {
                //推荐人群 用户加入您的名下
                case "doctor_manage_population_add_to_doctor":
                    // This branch only posts the value 3 to both message keys and stores no
                    // record, unlike the branches that call insertDataBase.
                    LiveDataBus.get().with("app_my_message_add_key", Integer.class).postValue(3);
                    LiveDataBus.get().with("app_my_message_key", Integer.class).postValue(3);
                    break;
                //签约
                case "doctor_sign_to_doctor":
                    //取消签约
                case "doctor_rescind_sign_to_doctor":
                    // Signing and rescinding are stored the same way, with item type SIGN_RECORD and
                    // status 1.
                    insertDataBase(jsonObject, MessageType.SIGN_RECORD, 1);
                    break;
                //转诊
                case "referrals_pending_order_to_doctor":
                    insertDataBase(jsonObject, MessageType.DOCTOR_COOPERATION, 1);
                    break;
                //申诉结果
                case "appeal_result_to_doctor":
                    // Appeal results are the only records stored with status 0; every other
                    // insertDataBase call passes 1.
                    insertDataBase(jsonObject, MessageType.COMPLAINT_INFORMATION, 0);
                    break;
                //账户冻结
                case "doctor_account_freeze":
                    JSONObject freezeData = jsonObject.getJSONObject("data");
                    if (freezeData != null) {
                        //账户冻结状态推送高频（多个同时推送触发）需做防抖处理
                        if (accountFreezeBHCDebounceUtils == null) {
                            // The callback reads the field rather than a captured local, so
                            // clear() acts on this same instance.
                            accountFreezeBHCDebounceUtils = new BHCDebounceUtils<>(new BHCDebounceUtils.Callback<JSONObject>() {
                                @Override
                                public void onFinish(List<JSONObject> listData) {
                                    try {
                                        //从缓存中取出最新的
                                        JSONObject lastData = listData.get(listData.size() - 1);
                                        ElvoNiaLog.i(TAG, "从缓存中取出的最新的冻结推送:" + lastData.toString());
                                        disposeFreeze(lastData);

                                        //取出后就清空了之前的数据
                                        accountFreezeBHCDebounceUtils.clear();
                                    } catch (Exception e) {
                                        ElvoNiaLog.logException(e);
                                    }
                                }
                            });
                        }
                        ElvoNiaLog.i(TAG, "将冻结推送数据放到缓存中:" + freezeData.toString());
                        // Each push is only buffered here; the status is applied later, when
                        // onFinish runs with the collected list.
                        accountFreezeBHCDebounceUtils.put(freezeData);
                    } else {
                        ElvoNiaLog.i(TAG, "冻结推送中的data为null");
                    }
                    break;
                //患者报到
                case "user_report_to_doctor":
                    // The record is stored even when data is absent; the notification is shown
                    // only when data exists.
                    insertDataBase(jsonObject, MessageType.PATIENT_REPORTS, 1);
                    if (data != null) {
                        dealWithPatientReport(data);
                    }
                    break;
                //审核信息变更
                case "doctor_account_audit_change":
                    // If "data" is missing, getJSONObject throws and nothing is saved or posted.
                    // Otherwise the parsed RefreshAuth is saved to the account state first and
                    // then broadcast.
                    String refreshAuthStr = jsonObject.getJSONObject("data").toString();
                    RefreshAuth refreshAuth = JsonUtils.parseJson2Bean(refreshAuthStr, RefreshAuth.class);

                    IAccountStateService accountStateService = (IAccountStateService) RouterUtils.getInstance().navigationService("/app/AccountStateService");
                    accountStateService.saveAccountByRefreshAuth(refreshAuth);
                    LiveDataBus.get().with("app_doctor_account_audit_change", RefreshAuth.class).postValue(refreshAuth);
                    break;
                //删除同事
                case "doctor_remove_friend_to_doctor":
                    // The three peer branches differ only in which service method receives data;
                    // each does nothing when data is absent.
                    if (data != null) {
                        IPeerFragmentService peerFragmentService = (IPeerFragmentService) RouterUtils.getInstance().navigationService("/peer/PeerFragmentService");

                        peerFragmentService.dealWithPeerRemove(data);
                    }
                    break;
                case "doctor_apply_friend_to_doctor":
                    //申请添加同事
                    if (data != null) {
                        IPeerFragmentService peerFragmentService = (IPeerFragmentService) RouterUtils.getInstance().navigationService("/peer/PeerFragmentService");

                        peerFragmentService.dealWithPeerApply(data);
                    }
                    break;
                //同意同事申请
                case "doctor_agree_friend_to_doctor":
                    if (data != null) {
                        IPeerFragmentService peerAgreeFragmentService = (IPeerFragmentService) RouterUtils.getInstance().navigationService("/peer/PeerFragmentService");

                        peerAgreeFragmentService.dealWithPeerAgree(data);
                    }
                    break;
                default:
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; other runtime exceptions propagate to the SDK
            // caller.
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * 获取管理员id
     *
     * @param wdSystemMessage
     */
    private void parseGroupUserInfoChange(WDSystemMessage wdSystemMessage) {
        // Any failure, such as bad JSON or a missing gid, ends the method without posting; the
        // exception is logged.
        try {
            ElvoNiaLog.i(TAG, "群成员资料发生变化");
            JSONObject jsonObject = new JSONObject(wdSystemMessage.getContent());
            long groupId = jsonObject.getLong("gid");

            // Group ids of zero or less end the method with a log entry and no event.
            if(groupId>0){
                // Only the first member with role value 1 is checked. For example, members [uid 0,
                // uid 42] give creatorUid 0, so no event is posted even though a later entry has a
                // valid uid.
                List<JGroupMember> jGroupMemberList = WDGroupManager.getInstance().getGroupUserListByRole(groupId, 1);
                long creatorUid = 0L;
                if(jGroupMemberList!=null && !jGroupMemberList.isEmpty()){
                    JGroupMember jGroupMember = jGroupMemberList.get(0);
                    if(jGroupMember!=null && jGroupMember.uid > 0){
                        creatorUid = jGroupMember.uid;
                    }
                }
                if(creatorUid>0){
                    RxBus.getInstance().post(new IMGroupAdminTransferEvent(groupId,creatorUid));
                }else{
                    ElvoNiaLog.i(TAG, "creatorUid为" + creatorUid + ",直接return");
                }
            }else{
                ElvoNiaLog.i(TAG, "groupId为" + groupId + ",直接return");

            }

        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }


    /**
     * 插入数据库
     */
    private void insertDataBase(JSONObject jsonObject, int messageItemType, int messageStatus) throws JSONException {
        // "content" and "time" are read from the top-level object. If either is missing,
        // JSONException propagates to dealWithPushInfoAddNotice, and nothing is stored or posted.
        MyMessageObjectBoxUtils.getInstance().addMessage(new MessageDao(messageItemType, jsonObject.getString("content"), messageStatus, jsonObject.getString("time")));

        // The posted value is the item type, so observers of this key can tell which category
        // received a record.
        LiveDataBus.get().with("app_my_message_key", Integer.class).postValue(messageItemType);
    }

    /**
     * 账户冻结
     */
    private void disposeFreeze(JSONObject freezeData) {
        try {
            // A missing frozenStatus throws JSONException, which the catch below logs, and neither
            // store is updated.
            int status = freezeData.getInt("frozenStatus");

            IAccountStateService accountStateService = (IAccountStateService) RouterUtils.getInstance().navigationService("/app/AccountStateService");
            accountStateService.setFrozenStatus(status);

            // The same status is written to both the routed account service and
            // AccountServiceManager, so both hold the value.
            AccountServiceManager.getInstance().setFrozenStatus(status);

            // Only status 0 leads to navigation; any other value only updates the stored state.
            if (status == 0) {
                IAppStateService iAppStateService = (IAppStateService) RouterUtils.getInstance().navigationService("/app/AppStateService");
                if (iAppStateService.isRunOnBackground()) {
                    //app在后台
                    ElvoNiaLog.i(TAG, "app在后台,不做任何跳转");
                } else {
                    ElvoNiaLog.i(TAG, "app在前台,准备跳转到冻结页面");
                    //app在前台
                    //直接进入冻结审核页面
                    Bundle bundle = new Bundle();
                    bundle.putString("AUTH_STATUS", "account_freeze");
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start without an Activity context,
                    // and FLAG_ACTIVITY_CLEAR_TASK removes the existing task, so the status page
                    // becomes its root.
                    RouterUtils.getInstance().navigationWithFlags("/my/MyAuthStatusActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
    }

    /**
     * Called only from the patient-report branch, and only with non-null data.
     */
    private void dealWithPatientReport(JSONObject data) {
        IPatientReportService iPatientReportService = (IPatientReportService) RouterUtils.getInstance().navigationService("/app/PatientReportService");

        iPatientReportService.showNotification(data);
    }

    /**
     * A plain holder with three public fields and no behaviour.
     */
    public static class GroupMemberInfo {
        public long gid;
        public long uid;
        public int affiliation;
    }
}
