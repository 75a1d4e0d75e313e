/*
 * Stand-in for Luban (top.zibin.luban), an image compressor no registry serves: pictures above
 * the size threshold are scaled down and written as JPEG into the target directory. Only the
 * members the app calls.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    /**
     * Whether the picture at this path is to be compressed.
     */
    boolean apply(String path);
}
