/*
 * Keeps one process-wide logger: get creates a LogcatLogger at level 3 on first call and returns
 * that same instance after, while the public sLogger field lets another logger be put in place.
 * LogcatLogger forwards to android.util.Log only when its level is at or below the call's
 * priority, and attaches only the first throwable passed.
 */
package app.work.core;

import android.util.Log;

public abstract class Logger2 {
    public static Logger2 sLogger;

    public static synchronized Logger2 get() {
        Logger2 logger2;
        // The method and the block lock the same Logger2.class monitor; the inner lock is
        // reentrant, so only one thread at a time can create the instance.
        synchronized (Logger2.class) {
            if (sLogger == null) {
                sLogger = new LogcatLogger(3);
            }
            logger2 = sLogger;
        }
        return logger2;
    }

    public static String tagWithPrefix(String str) {
        // Example: InputMerger gives WM-InputMerger; a 25-character name keeps its first 20, so
        // tags never exceed 23 characters.
        int length = str.length();
        StringBuilder sb = new StringBuilder(23).append("WM-");
        if (length >= 20) {
            sb.append(str.substring(0, 20));
        } else {
            sb.append(str);
        }
        return sb.toString();
    }

    public abstract void debug(String str, String str2, Throwable... thArr);

    public abstract void error(String str, String str2, Throwable... thArr);

    public abstract void info(String str, String str2, Throwable... thArr);

    public abstract void warning(String str, String str2, Throwable... thArr);

    public static class LogcatLogger extends Logger2 {
        public int mLoggingLevel;

        public LogcatLogger(int i) {
            this.mLoggingLevel = i;
        }

        @Override
        public void debug(String str, String str2, Throwable... thArr) {
            // Levels follow android.util.Log priorities: debug 3, info 4, warning 5, error 6;
            // level 5 drops debug and info.
            if (this.mLoggingLevel <= 3) {
                if (thArr.length < 1) {
                    Log.d(str, str2);
                } else {
                    Log.d(str, str2, thArr[0]);
                }
            }
        }

        @Override
        public void info(String str, String str2, Throwable... thArr) {
            if (this.mLoggingLevel <= 4) {
                if (thArr.length < 1) {
                    Log.i(str, str2);
                } else {
                    Log.i(str, str2, thArr[0]);
                }
            }
        }

        @Override
        public void warning(String str, String str2, Throwable... thArr) {
            if (this.mLoggingLevel <= 5) {
                if (thArr.length < 1) {
                    Log.w(str, str2);
                } else {
                    Log.w(str, str2, thArr[0]);
                }
            }
        }

        @Override
        public void error(String str, String str2, Throwable... thArr) {
            if (this.mLoggingLevel <= 6) {
                if (thArr.length < 1) {
                    Log.e(str, str2);
                } else {
                    Log.e(str, str2, thArr[0]);
                }
            }
        }
    }
}
