package com.elvonia.websocket.protocols;

/**
 * A interface to represent the basic protocol mechanism in WebSockets.<br>
 * For detailed information on how to develop own protocol see {@link Protocol}.
 * 
 */
public interface IProtocol {

	/**
	 * Determines if the received protocol is supported either as server or client
	 * 
	 * @param inputProtocolHeader the received protocol header
	 *
	 * @return true if the given protocol is supported
	 */
	public boolean acceptProvidedProtocol( String inputProtocolHeader );

	/**
	 * Returns a new instance of the same protocol, as IExtension.copyInstance does.
	 */
	public IProtocol copyInstance(); // clone could be used instead

	/**
	 * Protocol name, matched against the received protocol header.
	 */
	public String getProvidedProtocol();

	@Override
	public String toString();
}
