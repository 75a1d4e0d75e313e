/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.elvonia.sq.doctor;

public final class Manifest {

    public static final class permission{
        public static final String PROCESS_PUSH_MSG = "com.elvonia.sq.doctor.permission.PROCESS_PUSH_MSG" ;
    }

}
