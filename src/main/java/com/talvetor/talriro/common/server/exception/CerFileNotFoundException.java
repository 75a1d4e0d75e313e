/*
 * Checked exception that only passes a message to Exception; it adds no fields.
 */
package com.talvetor.talriro.common.server.exception;

public class CerFileNotFoundException extends Exception {

    public CerFileNotFoundException(String message) {
        super(message);
    }
}
