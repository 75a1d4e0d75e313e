package com.talvetor.talriro.common.server.module;

/**
 * 服务器连接客户端
 */
public interface IServerClient {

}
