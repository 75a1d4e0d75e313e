package com.talvetor.ldnet;

/**
 * 一次tcp连接的结果
 */
public class TCPParseEntity {

    public String mIp;
    public int mPort;
    /**
     * Connect time in milliseconds, -1 when the connection failed.
     */
    public long mUseTime;
    public boolean mResult;

    public TCPParseEntity(String ip, int port, long useTime, boolean result) {
        this.mIp = ip;
        this.mPort = port;
        this.mUseTime = useTime;
        this.mResult = result;
    }
}
