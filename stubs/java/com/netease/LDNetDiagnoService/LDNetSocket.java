/*
 * Stand-in for NetEase's network diagnosis library (LDNetDiagno, not served by a registry): the TCP
 * connect test that com.talvetor.ldnet.LDNetManager calls, written from its calls. It opens real
 * sockets to each resolved address.
 */
package com.netease.LDNetDiagnoService;

import com.talvetor.ldnet.TCPParseEntity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class LDNetSocket {

    private static final int TIMEOUT_MS = 3000;
    private static LDNetSocket instance;

    public InetAddress[] _remoteInet;
    public List<String> _remoteIpList;

    public static synchronized LDNetSocket getInstance() {
        if (instance == null) {
            instance = new LDNetSocket();
        }
        return instance;
    }

    /**
     * Connects once to the port of each address in _remoteInet; an empty list when none resolved.
     */
    public List<TCPParseEntity> execForResult(String host, int port) {
        List<TCPParseEntity> results = new ArrayList<TCPParseEntity>();
        if (_remoteInet == null) {
            return results;
        }
        for (InetAddress address : _remoteInet) {
            long start = System.currentTimeMillis();
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(address, port), TIMEOUT_MS);
                results.add(new TCPParseEntity(address.getHostAddress(), port, System.currentTimeMillis() - start, true));
            } catch (Exception e) {
                results.add(new TCPParseEntity(address.getHostAddress(), port, -1, false));
            } finally {
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
        return results;
    }
}
