/*
 * An empty class in the test package that declares no members.
 */
package com.elvonia.websocket.test;

public class ServerStressTest {
}
