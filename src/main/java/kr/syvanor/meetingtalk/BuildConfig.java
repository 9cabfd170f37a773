package kr.syvanor.meetingtalk;

/**
 * What the Gradle build would generate for this app; only the members the code uses.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "kr.syvanor.meetingtalk";
}
