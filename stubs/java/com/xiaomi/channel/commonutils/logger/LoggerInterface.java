package com.xiaomi.channel.commonutils.logger;

/** Stand-in for MiPush's logger interface. */
public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
