// Stand-in for the MTA analytics SDK (configuration, events, lifecycle): not the real SDK.
package com.tencent.stat;

public enum StatReportStrategy {
    APP_LAUNCH
}
