// The js side of com.ixverel.bhc.js_bridge.BridgeWebView, injected when a page has finished loading.
// A page calls WebViewJavascriptBridge.callHandler(name, data, callback); the call waits in a queue,
// an iframe load of wvjbscheme://__QUEUE_MESSAGE__/ tells the app, the app fetches the queue through
// _fetchQueue and answers each call through _handleMessageFromNative.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var sendMessageQueue = [];
    var responseCallbacks = {};
    var uniqueId = 1;
    var messagingIframe = document.createElement('iframe');
    messagingIframe.style.display = 'none';
    document.documentElement.appendChild(messagingIframe);

    function callHandler(handlerName, data, responseCallback) {
        var message = {handlerName: handlerName, data: data};
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        sendMessageQueue.push(message);
        messagingIframe.src = 'wvjbscheme://__QUEUE_MESSAGE__/';
    }

    function _fetchQueue() {
        var messageQueueString = JSON.stringify(sendMessageQueue);
        sendMessageQueue = [];
        messagingIframe.src = 'wvjbscheme://return/_fetchQueue/' + encodeURIComponent(messageQueueString);
    }

    function _handleMessageFromNative(messageJSON) {
        var message = JSON.parse(messageJSON);
        var callback = responseCallbacks[message.responseId];
        if (callback) {
            delete responseCallbacks[message.responseId];
            callback(message.responseData);
        }
    }

    window.WebViewJavascriptBridge = {
        callHandler: callHandler,
        _fetchQueue: _fetchQueue,
        _handleMessageFromNative: _handleMessageFromNative
    };
    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
