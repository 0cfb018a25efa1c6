// Stand-in for the channel 11 game center SDK (login, pay, exit) and its push SDK: not the real SDK.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
