// Stand-in for the IGAWorks AdBrix Remastered SDK (com.igaworks.v2.core, not served): the
// settings the app calls. The ad/analytics server is not rebuilt, so the settings are only kept.
package com.igaworks.v2.core;

public class AdBrixRm {

    public enum AdBrixEventUploadCountInterval {
        MIN
    }

    public enum AdBrixEventUploadTimeInterval {
        MAX
    }

    /** Higher values let more levels through (1 verbose .. 5 error). */
    public enum AdBrixLogLevel {
        NONE(0),
        VERBOSE(5);

        private final int intValue;

        AdBrixLogLevel(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    public static void setEventUploadCountInterval(AdBrixEventUploadCountInterval interval) {
        Adbrix.getInstance().uploadCountInterval = interval;
    }

    public static void setEventUploadTimeInterval(AdBrixEventUploadTimeInterval interval) {
        Adbrix.getInstance().uploadTimeInterval = interval;
    }
}
