/* Stand-in for the Umeng analytics SDK (an outside analytics service): does nothing. */
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
