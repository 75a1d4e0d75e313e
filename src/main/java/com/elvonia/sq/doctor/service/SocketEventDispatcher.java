/*
 * Fans out chat socket events to registered ChatMessageCallback receivers. Each dispatch method
 * loops over the receiver list inside synchronized(this), so dispatches from different threads run
 * one at a time and every receiver sees events in the same order. Methods with a receiveMsg or
 * similar flag choose between the incoming-message and outcome callbacks, e.g. the sent or failed
 * variants. Closing the connection also marks messages still sending as failed in the three
 * message stores before receivers are told.
 */
package com.elvonia.sq.doctor.service;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.bean.RemindMessageVo;
import com.elvonia.sq.doctor.bean.VacineRemindMessageVo;
import com.elvonia.sq.doctor.contants.MessageOptionType;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.elvonia.sq.doctor.dao.bean.IMessageSnapshotRebuild;
import com.elvonia.sq.doctor.dao.bean.PatientItem;
import com.elvonia.sq.doctor.dao.imp.ElvoniaSecretaryDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageRecordDbOperatorRebuild;
import com.elvonia.sq.doctor.dao.imp.IMessageSnapShotDbOperatorRebuild;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class SocketEventDispatcher {

    private List<ChatMessageCallback> receiversList;

    public SocketEventDispatcher() {
        // Copy-on-write lets a receiver add or remove itself during a dispatch loop without a
        // ConcurrentModificationException; the running loop keeps its snapshot.
        receiversList = new CopyOnWriteArrayList<ChatMessageCallback>();
    }

    public void addChatMessageReceiver(ChatMessageCallback b) {
        receiversList.add(b);
    }

    public void removeChatMessageReceiver(ChatMessageCallback b) {
        receiversList.remove(b);
    }

    /**
     * Drops all receivers; later dispatches reach no one until receivers are added again.
     */
    public void onDestory() {
        receiversList.clear();
    }

    //连接关闭
    public void dispatchOnClose(int code, String reason, boolean remote) {
        //发送中的消息置为失败
        DoctorApplication app = DoctorApplication.getApp();
        // The database updates run before the callbacks, so a receiver reloading messages in
        // onClose already sees the failed status.
        new ElvoniaSecretaryDbOperatorRebuild(app).updateAllSendingStatusIMessageToFail();
        new IMessageRecordDbOperatorRebuild(app).updateAllSendingStatusIMessageToFail();
        new IMessageSnapShotDbOperatorRebuild(app).updateAllSendingStatusIMessageToFail();
        synchronized (this) {
            for (ChatMessageCallback b : receiversList) {
                b.onClose(code, reason, remote);
            }
        }
    }

    /**
     * receiveMsg true means an incoming message and sendSuccess is ignored; otherwise sendSuccess
     * chooses between the sent and send-failed callbacks.
     */
    public void dispatchOnIMessage(boolean receiveMsg, boolean sendSuccess, IMessageRebuild message) {
        if (receiveMsg) {
            synchronized (this) {
                for (ChatMessageCallback b : receiversList) {
                    b.onMessage(message);
                }
            }
        } else {
            if (sendSuccess) {
                synchronized (this) {
                    for (ChatMessageCallback b : receiversList) {
                        b.onMessageSended(message);
                    }
                }
            } else {
                synchronized (this) {
                    for (ChatMessageCallback b : receiversList) {
                        b.onMessageSendFail(message);
                    }
                }
            }
        }
    }

    public void dispatchOnSecretaryIMessage(boolean receiveMsg, ElvoniaSecretaryRebuild secretaryVo) {

        if (receiveMsg) {
            synchronized (this) {
                for (ChatMessageCallback b : receiversList) {
                    b.onSecretaryMessage(secretaryVo);
                }
            }
        } else {
            synchronized (this) {
                for (ChatMessageCallback b : receiversList) {
                    b.onSecretaryMessageSended(secretaryVo);
                }
            }
        }

    }


    /**
     * Same split as dispatchOnIMessage without a failure branch: receiveMsg false always reports
     * the group message as sent.
     */
    public void dispatchOnGroupIMessage(boolean receiveMsg, MessageOptionType messageOptionType, IMessageSnapshotRebuild groupIMessage) {
        if (receiveMsg) {
            synchronized (this) {
                for (ChatMessageCallback b : receiversList) {
                    b.onGroupMessage(messageOptionType, groupIMessage);
                }
            }
        } else {
            synchronized (this) {
                for (ChatMessageCallback b : receiversList) {
                    b.onGroupMessageSended(messageOptionType, groupIMessage);
                }
            }
        }
    }

    /**
     * Here receiveMsg means the group operation succeeded; only the success callback receives the
     * list.
     */
    public void dispatchOnGroupOption(boolean receiveMsg, MessageOptionType messageOptionType, IMessageSnapshotRebuild groupIMessage, List<IMessageSnapshotRebuild > groupIMessages) {
        if (receiveMsg) {
            synchronized (this) {
                for (ChatMessageCallback b : receiversList) {
                    b.onGroupOptionSuccess(messageOptionType, groupIMessage, groupIMessages);
                }
            }
        } else {
            synchronized (this) {
                for (ChatMessageCallback b : receiversList) {
                    b.onGroupOptionFail(messageOptionType, groupIMessage);
                }
            }
        }
    }

    public void dispatchOnFuctionMsg(MessageOptionType optionType, ArrayList<PatientItem> f1s) {
        synchronized (this) {
            for (ChatMessageCallback b : receiversList) {
                b.onFuctionMsg(optionType, f1s);
            }
        }
    }

    public void dispatchOnRemindMsg(MessageOptionType optionType, Object object) {
        // A VacineRemindMessageVo goes to the single-reminder overload; anything else is cast to
        // ArrayList, so a non-list object throws ClassCastException and a null is passed through
        // as a null list.
        if (object instanceof VacineRemindMessageVo) {
            synchronized (this) {
                VacineRemindMessageVo t = (VacineRemindMessageVo) object;
                for (ChatMessageCallback b : receiversList) {
                    b.onRemindMsg(optionType, t);
                }
            }
        } else {
            synchronized (this) {
                ArrayList<RemindMessageVo> t = (ArrayList<RemindMessageVo>) object;
                for (ChatMessageCallback b : receiversList) {
                    b.onRemindMsg(optionType, t);
                }
            }
        }
    }

    public void dispatchOnServiceModule(String uri, Object object) {
        synchronized (this) {
            // A null payload is dropped before any receiver is called.
            if (object == null)
                return;
            for (ChatMessageCallback b : receiversList) {
                b.onDealServiceModuleMsg(uri, object);
            }
        }
    }

    public void dispatchOnVipChange(int type, int status, int special_signed, boolean bol) {
        synchronized (this) {
            for (ChatMessageCallback b : receiversList) {
                b.onVIPChangeMsg(type, status, special_signed, bol);
            }
        }
    }

    public void dispatchPullListResult(MessageOptionType optionType, List f2s) {
        synchronized (this) {
            for (ChatMessageCallback b : receiversList) {
                b.onPullListMsg(optionType, f2s);
            }
        }
    }

    public void dispatchOnError(Exception ex) {
        synchronized (this) {
            for (ChatMessageCallback b : receiversList) {
                // Each receiver gets its own new, empty JSONObject as the header.
                b.onError(ex, new JSONObject());
            }
        }
    }
}
