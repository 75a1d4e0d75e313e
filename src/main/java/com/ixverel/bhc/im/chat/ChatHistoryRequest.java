/*
 * Loads one page of stored chat messages in a background task and reports it to a listener. Each
 * loadMessage call starts a new GetHistoryMessage task. The task's call() fetches the page from
 * IxveRelIM using the chat id fixed when the request was built, copies it into a fresh list and
 * reverses it. onSuccess and onException then pass the result or the error to the listener, if one
 * was given.
 */
package com.ixverel.bhc.im.chat;

import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.im.asynctask.SafeAsyncTask;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.manager.IxveRelIM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ChatHistoryRequest {

    /**
     * Chat id shared by every task started from this request object.
     */
    private long mChatId;

    public ChatHistoryRequest(final long chatId) {
        mChatId = chatId;
    }

    public void loadMessage(String sessionId, String chatUserId, int pageNumber, int pageSize, BHCNetResponseListener<List<ChatMessage>> netResponseListener) {
        new GetHistoryMessage(sessionId, chatUserId, pageNumber, pageSize, netResponseListener).execute();
    }

    /**
     * Inner (non-static) class, so each task reads mChatId from the ChatHistoryRequest that
     * created it.
     */
    class GetHistoryMessage extends SafeAsyncTask<List<ChatMessage>> {
        private String sessionId;
        private String chatUserId;
        BHCNetResponseListener<List<ChatMessage>> netResponseListener;
        int pageNumber;
        int pageSize;

        public GetHistoryMessage(String sessionId, String chatUserId, int pageNumber, int pageSize, BHCNetResponseListener<List<ChatMessage>> netResponseListener) {
            this.sessionId = sessionId;
            this.chatUserId = chatUserId;
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
            this.netResponseListener = netResponseListener;
        }

        @Override
        public List<ChatMessage> call() throws Exception {
            // The page is copied into a new list so the reversal below leaves the list returned by
            // IxveRelIM untouched. A null page would make addAll throw a NullPointerException.
            List<ChatMessage> list = new ArrayList<>();
            List<ChatMessage> chatMessageList = IxveRelIM.get().getMessageList(sessionId, chatUserId, pageNumber, pageSize, mChatId);
            list.addAll(chatMessageList);
            // The page is returned in the reverse of IxveRelIM's order, for example [m3, m2, m1]
            // becomes [m1, m2, m3].
            Collections.reverse(list);
            return list;
        }

        @Override
        protected void onSuccess(List<ChatMessage> messages) throws Exception {
            super.onSuccess(messages);
            // A null listener is allowed: the task still runs, and its result is simply dropped.
            if (netResponseListener != null) {
                netResponseListener.onSuccess(messages);
            }
        }

        @Override
        protected void onException(Exception e) throws RuntimeException {
            super.onException(e);
            // The error reaches the listener only after the superclass handling has run.
            if (netResponseListener != null) {
                netResponseListener.onFailed(e);
            }
        }
    }

}
