// Stand-in for Crashlytics (com.crashlytics.android): a no-op kit; no crash reports are recorded or sent.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
