package com.elvonia.websocket.framing;

import com.elvonia.websocket.exceptions.InvalidDataException;

/**
 * Abstract data frame class; superclass of all data frame types: TextFrame, BinaryFrame, and ContinuousFrame
 */
public abstract class DataFrame extends FramedataImpl1 {
	public DataFrame(Opcode op) {
		super( op );
	}

	/**
	 * Accepts every data frame as valid; subclasses may override to add checks.
	 */
	@Override
	public void isValid() throws InvalidDataException {
	}
}
