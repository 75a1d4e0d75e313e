/*
 * Checked exception that carries a message about a failed decode.
 */
package com.elvonia.sq.doctor.utils.codec;

public class DecoderException extends Exception {

    private static final long serialVersionUID = 1L;

    public DecoderException(String pMessage) {
        super(pMessage);
    }

}
