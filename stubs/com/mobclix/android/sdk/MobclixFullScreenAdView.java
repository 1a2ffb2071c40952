// Stand-in for the Mobclix SDK (no registry serves it): only the type the game declares.
package com.mobclix.android.sdk;

public class MobclixFullScreenAdView {
}
