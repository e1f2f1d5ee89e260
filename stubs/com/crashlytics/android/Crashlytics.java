// Stand-in for the Crashlytics kit (com.crashlytics.android is not served): handed to Fabric.with,
// reports nothing.
package com.crashlytics.android;

/**
 * Has no methods here, while the real Crashlytics kit offers calls such as log and logException.
 */
public class Crashlytics {
}
