/*
 * Records an OkHttp call's lifecycle as a single text line and publishes it when the call ends.
 * FACTORY creates one listener per call and stamps the start time. Each overridden callback
 * forwards to the base class, then appends its event name with the seconds elapsed since that
 * stamp. On callEnd or callFailed the accumulated line is written to the debug log and stored in
 * EventVariable under the request URL, replacing any earlier entry for the same URL.
 */
package com.talvetor.talriro.common.server.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpEventListener extends EventListener {

    /**
     * Each call gets its own listener, and so its own buffer, with baseTime fixed at zero.
     */
    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(Call call) {
            return new HttpEventListener(0L, call, System.nanoTime());
        }
    };


    private final long baseTime;
    private final long startTime;
    /**
     * Starts with the request URL and a space; entries are appended and never removed.
     */
    private StringBuilder eventLog;

    public HttpEventListener(long baseTime, Call httpCall, long startTime) {
        this.baseTime = baseTime;
        this.startTime = startTime;
        this.eventLog = new StringBuilder(httpCall.request().url().toString() + " ");
    }

    /**
     * Elapsed time is nanoseconds since startTime divided by 1e9 and printed with three decimals,
     * so 1,234,567,890 ns yields 1.235-dnsStart. Each entry ends with a semicolon, giving a line
     * such as the URL, a space, then 0.002-callStart;0.004-dnsStart;.
     */
    private void logEvent(Call call, String event) {
        Double offset = (double) (System.nanoTime() - this.startTime);
        eventLog.append(String.format(Locale.CHINA, "%.3f-%s", offset / 1000000000.0, event))
                .append(";");
        // Case-insensitive match on the two terminal events; every other event only accumulates.
        if (event.equalsIgnoreCase("callEnd") || event.equalsIgnoreCase("callFailed")) {
            String result = eventLog.toString();
            RuntimeHelper.logDebug(result);
            // Keyed by URL rather than by call, so concurrent or repeated calls to the same URL
            // overwrite each other's entry.
            EventVariable.getInstance().getVariables().put(call.request().url().toString(), result);
        }

    }

    /**
     * Each override calls super first, keeping the base EventListener behaviour, then records its
     * event name.
     */
    @Override
    public void callStart(Call call) {
        super.callStart(call);
        logEvent(call, "callStart");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        logEvent(call, "dnsStart");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        logEvent(call, "dnsEnd");
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        logEvent(call, "connectStart");
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        logEvent(call, "secureConnectStart");
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        logEvent(call, "secureConnectEnd");
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        logEvent(call, "connectEnd");
    }

    /**
     * A failed connect attempt is only recorded; publishing waits for callFailed or callEnd.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        logEvent(call, "connectFailed");
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        logEvent(call, "connectionAcquired");
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        logEvent(call, "connectionReleased");
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        logEvent(call, "requestHeadersStart");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        logEvent(call, "requestHeadersEnd");
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        logEvent(call, "requestBodyStart");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        logEvent(call, "requestBodyEnd");
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        logEvent(call, "responseHeadersStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        logEvent(call, "responseHeadersEnd");
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        logEvent(call, "responseBodyStart");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        logEvent(call, "responseBodyEnd");
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        logEvent(call, "callEnd");
    }

    /**
     * Terminal event: besides appending, this publishes the whole line.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        logEvent(call, "callFailed");
    }
}
