/*
 * Drives the AdinCube banner, interstitial and rewarded ads for the play activity. Init registers
 * the SDK listeners and starts the first full-screen loads, so it must run before any other call.
 * The nested listeners clear the loading flags, pause or resume DGRenderer around full-screen ads
 * and report outcomes through negative DGRenderer.BackFromJava codes. Exceptions in the outer
 * class's operational methods are caught and discarded.
 */
package eu.evrezo.speedracingultimate5free;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.AdinCubeBannerEventListener;
import com.adincube.sdk.AdinCubeConsentEventListener;
import com.adincube.sdk.AdinCubeInterstitialEventListener;
import com.adincube.sdk.AdinCubeRewardedEventListener;
import com.adincube.sdk.BannerView;

public class AdinCubeAd {
	/**
	 * Static, so it is shared by all instances; holds the last bottom argument so ShowBanner can
	 * skip the relayout when the position has not changed.
	 */
	static int m_Bottom;
	/**
	 * Static params last applied to the banner; null forces the next ShowBanner to rebuild and
	 * re-add the view, and the banner listener reapplies them.
	 */
	static RelativeLayout.LayoutParams m_Layout;
	BannerView m_BannerAd = null;
	/**
	 * Set when an interstitial load starts and cleared when the ad is shown, hidden or fails, so
	 * repeated requests do not call init again.
	 */
	private boolean m_LoadingInter = false;
	/**
	 * Same guard for rewarded fetches.
	 */
	private boolean m_LoadingReward = false;
	private ActivityPlay	m_MainActivity;

	final DGAdinCubeConsentEventListener m_ListenerConsent = new DGAdinCubeConsentEventListener();
	final DGAdinCubeAdListenerBanner m_ListenerBanner = new DGAdinCubeAdListenerBanner();
	final DGAdinCubeAdListenerInter m_ListenerInter = new DGAdinCubeAdListenerInter();
	final DGAdinCubeAdListenerRewarded m_ListenerRewarded = new DGAdinCubeAdListenerRewarded();

	public AdinCubeAd() {
	}

	/**
	 * Every SDK call below passes m_MainActivity, so it is stored first. The banner is not loaded
	 * here; that waits for RequestBanner.
	 */
	public void Init(ActivityPlay mainActivity) {
		try {
			m_MainActivity = mainActivity;
			AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY");
			AdinCube.UserConsent.setAskEventListener(m_ListenerConsent);
			AdinCube.UserConsent.ask(m_MainActivity);
			AdinCube.Interstitial.setEventListener(m_ListenerInter);
			AdinCube.Rewarded.setEventListener(m_ListenerRewarded);
			RequestNewReward();
			RequestNewInterstitial();
		} catch (Throwable t) {
		}
	}

	/**
	 * Only drops the references; the view stays in the layout.
	 */
	public void Destroy() {
		try {
			if (m_BannerAd != null) {
				m_BannerAd = null;
			}
			m_Layout = null;
		} catch (Throwable t) {
		}
	}

	/**
	 * The banner view is found lazily in the activity layout, then loaded but kept invisible until
	 * ShowBanner.
	 */
	public void RequestBanner() {
		try {
			if (m_BannerAd == null)
				m_BannerAd = m_MainActivity
						.findViewById(R.id.bannerView);

			m_BannerAd.load();

			m_BannerAd.setVisibility(View.INVISIBLE);
			m_BannerAd.setEventListener(m_ListenerBanner);
		} catch (Throwable t) {
		}
	}

	public void ShowBanner(int bottom) {
		if (m_BannerAd == null)
			RequestBanner();
		try {
			if (m_BannerAd == null)
				return;

			m_BannerAd.setVisibility(View.VISIBLE);

			// Rebuilds only when there are no params yet or the edge changed: calling
			// ShowBanner(1) twice relays out once, and a later ShowBanner(0) moves the banner to
			// the top.
			if ((m_Layout == null) || (m_Bottom != bottom)) {
				// The view is removed first because it is re-added below with the new params.
				m_MainActivity.m_Layout.removeView(m_BannerAd);

				m_Layout = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				if (bottom != 0)
					m_Layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				else
					m_Layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);

				m_Layout.addRule(RelativeLayout.CENTER_HORIZONTAL);

				// banner height scaled from a 768-pixel reference screen height
				m_Layout.height = DGRenderer.m_Height * 95 / 768;
				m_Layout.width = DGRenderer.m_Width;

				m_BannerAd.setBackgroundColor(Color.BLACK);
				m_MainActivity.m_Layout.addView(m_BannerAd, m_Layout);
			}

			m_Bottom = bottom;
		} catch (Throwable t) {
		}
	}

	public void HideBanner() {
		try {
			if (m_BannerAd != null) {
				m_BannerAd.setVisibility(View.INVISIBLE);
			}
		} catch (Throwable t) {
		}
	}

	public void RequestNewInterstitial() {
		try {
			if (!m_LoadingInter) {
				m_LoadingInter = true;
				AdinCube.Interstitial.init(m_MainActivity);
			}
		} catch (Throwable t) {
		}
	}

	public void ShowInterstitial() {
		try {
			// When nothing is ready, a load is started instead and the caller must try again
			// later; rendering pauses only if an ad is actually shown.
			if (AdinCube.Interstitial.isReady(m_MainActivity) == true) {
				AdinCube.Interstitial.show(m_MainActivity);
				DGRenderer.PauseRender();
			} else {
				RequestNewInterstitial();
			}
		} catch (Throwable t) {
		}
	}

	public void RequestNewReward() {
		try {
			if (!m_LoadingReward) {
				m_LoadingReward = true;
				AdinCube.Rewarded.fetch(m_MainActivity);
			}
		} catch (Throwable t) {
		}
	}

	public void ShowReward() {
		try {
			if (AdinCube.Rewarded.isReady(m_MainActivity) == true) {
				AdinCube.Rewarded.show(m_MainActivity);
				DGRenderer.PauseRender();
			} else {
				RequestNewReward();
			}
		} catch (Throwable t) {
		}
	}

	/**
	 * Returns nothing; readiness reaches the renderer as -100001, the same code onAdFetched sends,
	 * and when no ad is ready a fetch is started whose onAdFetched sends it later.
	 */
	public void IsRewardReady() {
		try {
			if (AdinCube.Rewarded.isReady(m_MainActivity) == true) {
				DGRenderer.BackFromJava(-100001);
			} else {
				RequestNewReward();
			}
		} catch (Throwable t) {
		}
	}

	public class DGAdinCubeAdListenerBanner implements AdinCubeBannerEventListener {
		/**
		 * Reapplies the stored params once content arrives, then reports -100000.
		 */
		public void onAdLoaded(BannerView view) {
			try {
				if (m_BannerAd != null)
					if (m_Layout != null) {
						m_MainActivity.m_Layout.updateViewLayout(m_BannerAd, m_Layout);
					}

				DGRenderer.BackFromJava(-100000);
			} catch (Throwable t) {
			}
		}

		public void onAdShown(BannerView view) {
			try {
				if (m_BannerAd != null)
					m_BannerAd.setLayoutParams(m_Layout);
			} catch (Throwable t) {
			}
		}

		public void onAdClicked(BannerView view) {
		}

		/**
		 * Both error callbacks send the same code, -200000.
		 */
		public void onError(BannerView view, String error) {
			DGRenderer.BackFromJava(-200000);
		}

		public void onLoadError(BannerView view, String error) {
			DGRenderer.BackFromJava(-200000);
		}
	}

	public class DGAdinCubeConsentEventListener implements
			AdinCubeConsentEventListener {
		public DGAdinCubeConsentEventListener() {
		}

		public void onComplete(AdinCube.UserConsent.Answer answer) {
		}

		public void onError(String error) {
		}
	}

	public class DGAdinCubeAdListenerInter implements AdinCubeInterstitialEventListener {
		public void onAdCached() {
		}

		/**
		 * Clears the guard so the next interstitial can be preloaded at once.
		 */
		public void onAdHidden() {
			m_LoadingInter = false;
			DGRenderer.ResumeRender();
			RequestNewInterstitial();
		}

		public void onAdShown() {
			m_LoadingInter = false;
			DGRenderer.PauseRender();
		}

		public void onAdClicked() {
		}

		public void onError(String error) {
			m_LoadingInter = false;
		}
	}

	public class DGAdinCubeAdListenerRewarded extends
			AdinCubeRewardedEventListener {
		public void onAdHidden() {
			m_LoadingReward = false;
			DGRenderer.ResumeRender();
			// Rechecks readiness after the ad closes, so the renderer learns whether another
			// rewarded ad is available.
			IsRewardReady();
		}

		public void onAdShown() {
			m_LoadingReward = false;
			DGRenderer.PauseRender();
		}

		public void onAdCompleted() {
			m_LoadingReward = false;
			DGRenderer.BackFromJava(-100002);
		}

		public void onAdClicked() {
		}

		/**
		 * Leaves m_LoadingReward set, so RequestNewReward stays a no-op until the ad is shown,
		 * completed or fails.
		 */
		public void onAdFetched() {
			DGRenderer.BackFromJava(-100001);
		}

		public void onError(String error) {
			m_LoadingReward = false;
			DGRenderer.BackFromJava(-100003);
		}
	}
}
