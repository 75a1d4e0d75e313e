package com.ixverel.bhc.js_bridge;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with the js bridge. js queues its calls and signals with a wvjbscheme:// url; the
 * bridge then fetches the queue, runs the handler registered under each call's name (the default
 * handler when a call has none, for a page that got the bridge's js) and sends the handler's reply
 * back to js. Messages for js wait in the startup list until the bridge's js is injected on page
 * finish.
 */
public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private final List<AbsWebViewClient> absWebViewClients = new ArrayList<AbsWebViewClient>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<Message> startupMessage = new ArrayList<Message>();
    // Whether the page shown got the bridge's js (its host is on the white list).
    boolean bridged;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The bridge scheme is checked first, then the usual tel:/mailto:/geo: links.
        absWebViewClients.add(new BridgeWebViewClient(this));
        absWebViewClients.add(new UsualWebViewClient());
        setWebViewClient(new ChainWebViewClient(absWebViewClients));
    }

    public void addAbsWebViewClient(AbsWebViewClient client) {
        absWebViewClients.add(client);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterAll() {
        messageHandlers.clear();
        responseCallbacks.clear();
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    /**
     * A url "wvjbscheme://return/<function>/<data>": hands the data to the callback waiting under
     * that function name.
     */
    void handlerReturnData(String url) {
        String functionName = BridgeUtil.functionName(url);
        CallBackFunction callback = responseCallbacks.remove(functionName);
        if (callback != null) {
            callback.onJSReplyNative(BridgeUtil.returnData(url));
        }
    }

    /**
     * Asks js for its queue of calls and runs them.
     */
    void flushMessageQueue() {
        responseCallbacks.put(BridgeUtil.FETCH_QUEUE, new CallBackFunction() {
            @Override
            public void onNativeReplyJS(String data) {
            }

            @Override
            public void onJSReplyNative(String data) {
                for (Message m : Message.toArrayList(data)) {
                    runHandler(m);
                }
            }
        });
        loadUrl(BridgeUtil.JS_FETCH_QUEUE);
    }

    private void runHandler(Message m) {
        final String callbackId = m.callbackId;
        NativeReplyJSCallBack reply = new NativeReplyJSCallBack() {
            @Override
            public void onNativeReplyJS(String data) {
                // A call without a callback id wants no reply.
                if (callbackId == null) {
                    return;
                }
                Message response = new Message();
                response.responseId = callbackId;
                response.responseData = data;
                queueMessage(response);
            }
        };
        BridgeHandler handler = m.handlerName != null ? messageHandlers.get(m.handlerName) : bridged ? defaultHandler : null;
        if (handler != null) {
            handler.handler(m.data, reply);
        }
    }

    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    void dispatchMessage(Message m) {
        String json = m.toJson().replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        final String js = String.format(BridgeUtil.JS_HANDLE_MESSAGE, json);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(js);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(js);
                }
            });
        }
    }
}
