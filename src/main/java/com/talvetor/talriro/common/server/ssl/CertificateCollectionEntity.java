/*
 * Gson target for the server's certInfo object: the active and update certificate lists plus a
 * timestamp string.
 */
package com.talvetor.talriro.common.server.ssl;

import java.util.List;

public class CertificateCollectionEntity {
    List<CertificateEntity> activeCertificates;
    List<CertificateEntity> updateCertificates;
    String timestamp;

}
