package com.talriro.wypermitsdk.server.response;

/**
 * The answer of talriro.common.timestamp: code "0" with the server's time in milliseconds.
 */
public class TimestampResponse {
    public String code;
    public String timestamp;
}
