/*
 * Stand-in for ObjectBox (io.objectbox), whose JVM native library is served for x86_64 only: a small
 * in-memory object store with the members the app calls, the same on every machine. Not ObjectBox.
 */
package io.objectbox;

/** The stand-in's writes are single calls under the box's lock; a transaction only names them. */
public class Transaction {
}
