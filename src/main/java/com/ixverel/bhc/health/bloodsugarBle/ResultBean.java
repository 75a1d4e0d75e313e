/*
 * Gson target for a result's glucose entry, mapped from the JSON key "GLU" into an SnGLUBean.
 */
package com.ixverel.bhc.health.bloodsugarBle;

import com.google.gson.annotations.SerializedName;

public class ResultBean {

    @SerializedName("GLU")
    private SnGLUBean GLU;

    public SnGLUBean getGLU() {
        return GLU;
    }

    public void setGLU(SnGLUBean GLU) {
        this.GLU = GLU;
    }
}
