/*
 * Control frame whose opcode is fixed to PING at construction.
 */
package com.elvonia.websocket.framing;

public class PingFrame extends ControlFrame {

	public PingFrame() {
		super( Opcode.PING );
	}

}
