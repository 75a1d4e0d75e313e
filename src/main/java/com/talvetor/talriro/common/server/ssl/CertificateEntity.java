/*
 * One certificate entry from certInfo; its three fields build both the signed text and the local
 * file names.
 */
package com.talvetor.talriro.common.server.ssl;

public class CertificateEntity {
    String domain;
    String createTime;
    String content;
}
