/*
 * Constants naming the face SDK license file and the license ID.
 */
package com.elvonia.sq.doctor.face;

public class Config {
    public static final String LICENSE_FILE_NAME = "idl-license.face-android";
    public static final String LICENSE_ID = "your-face-license-id"; // 设置License ID
}
