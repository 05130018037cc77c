// Test-host shadow of Bugly's CrashReport: in Robolectric the crash reporter is not started (it would post to Tencent's host).
package com.brilerex.android.tv.host;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CrashReport.class)
public class ShadowCrashReport {
    /** The app id the application started the reporter with. */
    public static String appId;

    /**
     * Replaces the static initCrashReport. It only records the app id for a test to check, so the
     * reporter is never started.
     */
    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
        ShadowCrashReport.appId = appId;
    }
}
