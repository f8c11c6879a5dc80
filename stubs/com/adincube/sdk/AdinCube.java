// Stand-in for the AdinCube ad SDK (no registry serves it): no network, every request fills.
package com.adincube.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdinCube {
	/**
	 * Empty here, whereas the SDK keeps the key to identify the app.
	 */
	public static void setAppKey(String appKey) {
	}

	// Callbacks come later on the main thread, never inside the call.
	static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}

	public static class UserConsent {
		public enum Answer { ACCEPTED }

		static AdinCubeConsentEventListener s_Listener;

		public static void setAskEventListener(AdinCubeConsentEventListener listener) {
			s_Listener = listener;
		}

		/**
		 * Answers ACCEPTED without showing anything, where the SDK asks the user.
		 */
		public static void ask(Activity activity) {
			post(() -> s_Listener.onComplete(Answer.ACCEPTED));
		}
	}

	// An ad is ready for the activity that requested it; showing it uses it up, as if watched and closed.
	public static class Interstitial {
		static AdinCubeInterstitialEventListener s_Listener;
		static Activity s_Ready;

		public static void setEventListener(AdinCubeInterstitialEventListener listener) {
			s_Listener = listener;
		}

		public static void init(Activity activity) {
			post(() -> {
				s_Ready = activity;
				s_Listener.onAdCached();
			});
		}

		public static boolean isReady(Activity activity) {
			return s_Ready == activity;
		}

		public static void show(Activity activity) {
			if (!isReady(activity))
				return;
			s_Ready = null;
			post(() -> {
				s_Listener.onAdShown();
				s_Listener.onAdHidden();
			});
		}
	}

	public static class Rewarded {
		static AdinCubeRewardedEventListener s_Listener;
		static Activity s_Ready;

		public static void setEventListener(AdinCubeRewardedEventListener listener) {
			s_Listener = listener;
		}

		public static void fetch(Activity activity) {
			post(() -> {
				s_Ready = activity;
				s_Listener.onAdFetched();
			});
		}

		public static boolean isReady(Activity activity) {
			return s_Ready == activity;
		}

		public static void show(Activity activity) {
			if (!isReady(activity))
				return;
			s_Ready = null;
			post(() -> {
				s_Listener.onAdShown();
				s_Listener.onAdCompleted();
				s_Listener.onAdHidden();
			});
		}
	}
}
