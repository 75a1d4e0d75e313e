/*
 * Single constant, GRAPHIC, with ordinal 0.
 */
package com.elvonia.sq.doctor.contants;

public enum ConsultType {
    GRAPHIC //图文咨询
}
