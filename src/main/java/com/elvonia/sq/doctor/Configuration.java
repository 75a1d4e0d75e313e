package com.elvonia.sq.doctor;

/**
 * The server addresses the doctor module reads through {@link BaseApplication#getConfiguration()}:
 * the business API, the prescription service, the websocket of the message service and the
 * highest message method this version can show.
 */
public interface Configuration {

    String getServerUrl();

    String getPrescriptionUrl();

    String getWebSocket();

    int getMaxMethod();
}
