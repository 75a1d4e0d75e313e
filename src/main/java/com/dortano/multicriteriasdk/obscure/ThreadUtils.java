package com.dortano.multicriteriasdk.obscure;

/**
 * Public utility methods for thread/executor/task handling related
 * functionality.
 */
public final class ThreadUtils {

    public static boolean isAndroid;

    static {
        try {
            Class.forName("android.os.Build");
            isAndroid = true;
        } catch (Exception e) {
            isAndroid = false;
        }
    }


    /**
     * Configure the supplied {@link Thread} with the given name and reports its
     * uncaught exceptions to the given {@link Logger}
     *
     * @param t      the {@link Thread} to configure
     * @param name   the name to apply to the {@link Thread}
     * @param logger the {@link Logger} to report uncaught exceptions to
     */
    public static void configureThread(final Thread t, final String name, final Logger logger) {
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (logger != null) {
                    logger.logError(name, e);
                }
            }
        });

        t.setName(name);

    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
