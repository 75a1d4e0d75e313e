/*
 * Gson record of one locally stored certificate; SSLManager keys these records by fileName.
 */
package com.talvetor.talriro.common.server.ssl;

public class LocalCerEntity {
    String type;             //文件类型
    String fileName;             //文件名字
    String directory;            //保存路径
    String contentMd5;           //文件md5
}
