/*
 * Serializable holder of three public int fields, am, pm and night, each defaulting to 0.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class Week implements Serializable {
    private static final long serialVersionUID = -8162609524175813359L;
    public int am;
    public int pm;
    public int night;
}
