/*
 * Holds the outcome of one domain lookup.
 */
package com.talvetor.ldnet;

import java.net.InetAddress;
import java.util.List;

/**
 * 域名解析结果
 */
public class DNSParseEntity {

    /**
     * Holds the list given to the constructor as it is.
     */
    public List<String> mRemoteIpList;
    public InetAddress[] mRemoteInet;
    /**
     * Time the lookup took, e.g. "320ms" or "7s".
     */
    public String mUseTime;
    /**
     * The lookup result flag handed in by whoever built this entity.
     */
    public boolean mResult;

    public DNSParseEntity(List<String> remoteIpList, InetAddress[] remoteInet, String useTime, boolean result) {
        this.mRemoteIpList = remoteIpList;
        this.mRemoteInet = remoteInet;
        this.mUseTime = useTime;
        this.mResult = result;
    }
}
