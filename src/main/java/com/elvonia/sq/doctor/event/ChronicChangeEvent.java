/*
 * Empty event class with no fields; its type alone carries meaning.
 */
package com.elvonia.sq.doctor.event;

public class ChronicChangeEvent {
}
