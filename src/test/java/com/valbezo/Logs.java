package com.valbezo;

import org.robolectric.shadows.ShadowLog;

/** Counts the log lines of a tag that contain a text. */
public class Logs {

    /**
     * Substring match. A tag with no lines gives 0.
     */
    public static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }
}
