// Stand-in for the Crashlytics kit of the Fabric crash-report service, which is not served: it
// reports nothing.
package com.crashlytics.android

import io.fabric.sdk.android.Kit

/**
 * Unlike the real Crashlytics, it has no static log or logException.
 */
class Crashlytics : Kit()
