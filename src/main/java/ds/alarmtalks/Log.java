/*
 * Wraps android.util.Log so that every message from the app is logged under the single tag
 * AlarmClock.
 */
package ds.alarmtalks;

class Log {
public static final String LOGTAG = "AlarmClock";

static final boolean LOGV = false;

static void v(String logMe) {
    android.util.Log.v(LOGTAG, logMe);
}

static void e(String logMe) {
    android.util.Log.e(LOGTAG, logMe);
}

static void e(String logMe, Exception ex) {
    android.util.Log.e(LOGTAG, logMe, ex);
}
}
