package ds.alarmtalks;

// Generated code. Do not modify!
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
