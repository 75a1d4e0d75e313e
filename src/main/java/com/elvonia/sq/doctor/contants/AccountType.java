/*
 * Three account kinds, whose declaration order fixes their ordinal values.
 */
package com.elvonia.sq.doctor.contants;

public enum AccountType {
    ELVONIA_DOCTOR,
    FAMILY_DOCTOR,
    ELVONIA_USER
}
