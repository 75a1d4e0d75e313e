/*
 * Checked exception that carries a message about a failed encode.
 */
package com.elvonia.sq.doctor.utils.codec;

public class EncoderException extends Exception {
    private static final long serialVersionUID = 1L;

    public EncoderException(String pMessage) {
        super(pMessage);
    }

}
