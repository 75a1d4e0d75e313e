/*
 * Callback contract for the chat socket layer. SocketEventDispatcher calls these methods on every
 * registered receiver for incoming messages, send results, group operations, reminders, pulled
 * lists, VIP changes, errors and connection close. Implementations receive calls inside the
 * dispatcher's synchronized block, so long work in them delays other dispatches.
 */
package com.elvonia.sq.doctor.service;

import com.elvonia.sq.doctor.bean.RemindMessageVo;
import com.elvonia.sq.doctor.bean.VacineRemindMessageVo;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.bean.PatientItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public interface ChatMessageCallback {
    void onMessage(IMessageRebuild message);

    /**
     * Called with the message whose send succeeded; onMessageSendFail gets it when the send
     * failed.
     */
    void onMessageSended(IMessageRebuild  message);

    void onMessageSendFail(IMessageRebuild  message);

    void onGroupMessage(MessageOptionType messageOptionType, IMessageSnapshotRebuild  groupIMessage);

    void onGroupMessageSended(MessageOptionType messageOptionType, IMessageSnapshotRebuild  groupIMessage);

    /**
     * On success the related list of group message beans is passed too; the fail variant below
     * gets no list.
     */
    void onGroupOptionSuccess(MessageOptionType messageOptionType, IMessageSnapshotRebuild  groupIMessage, List<IMessageSnapshotRebuild > viceDoctors);

    void onGroupOptionFail(MessageOptionType messageOptionType, IMessageSnapshotRebuild  groupIMessage);

    void onRemindMsg(MessageOptionType optionType, ArrayList<RemindMessageVo> remindMessageVo);

    void onFuctionMsg(MessageOptionType optionType, ArrayList<PatientItem> f1s);

    void onSecretaryMessage(ElvoniaSecretaryRebuild  message);

    void onSecretaryMessageSended(ElvoniaSecretaryRebuild  message);

    void onDealServiceModuleMsg(String uri, Object object);

    /**
     * Overload for a single vaccine reminder; the dispatcher picks it by checking the object's
     * runtime type.
     */
    void onRemindMsg(MessageOptionType optionType, VacineRemindMessageVo vacineRemindMessageVo);

    //VIP status changed
    void onVIPChangeMsg(int type, int specialStatus, int special_signed, boolean menberOnlyControl);

    void onPullListMsg(MessageOptionType optionType, List f2s);

    /**
     * The dispatcher passes a new empty JSONObject as header.
     */
    void onError(Exception e, JSONObject header);

    void onClose(int code, String msg, boolean isShutdown);
}
