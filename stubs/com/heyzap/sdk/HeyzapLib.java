// Stand-in for the Heyzap SDK (no registry serves it): loading and check-ins that only log.
package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

public class HeyzapLib {
	public static void load(final Context pContext, final boolean pShowInstallSplash) {
	}

	public static void checkin(final Context pContext) {
		Log.i("HeyzapLib", "check-in");
	}
}
