/*
 * Stand-in for Luban (top.zibin.luban), an image compressor no registry serves: pictures above
 * the size threshold are scaled down and written as JPEG into the target directory. Only the
 * members the app calls.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
