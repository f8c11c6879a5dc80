/*
 * Drives ActivityPlay under Robolectric with the stub ad SDK and checks AdinCubeAd by what it
 * leaves behind: codes on DGRenderer.m_BackFromJava, the pause flag and the banner's layout. Stub
 * callbacks wait on the main looper until idle() runs them.
 */
package eu.evrezo.speedracingultimate5free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.adincube.sdk.AdinCube;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdinCubeAdTest {
	ActivityController<ActivityPlay> controller;
	ActivityPlay activity;
	AdinCubeAd ad;

	// static state outlives a test
	@Before
	public void create() {
		DGRenderer.m_BackFromJava.clear();
		DGRenderer.m_Paused = false;
		controller = Robolectric.buildActivity(ActivityPlay.class).create();
		activity = controller.get();
		ad = activity.m_AdinCubeAd;
	}

	/**
	 * Runs every due main-looper task, including tasks those tasks post, so one call settles a
	 * whole chain such as show, hide and refetch.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<Integer> codes() {
		return new ArrayList<Integer>(DGRenderer.m_BackFromJava);
	}

	@Test
	public void startFetchesRewardAndHoldsBanner() {
		idle();
		// The only code is -100001 from the reward fetch; caching the interstitial queues nothing.
		assertEquals(List.of(-100001), codes());
		assertSame(activity.m_Layout, activity.findViewById(R.id.bannerView).getParent());
		ad.RequestBanner();
		controller.destroy();
		assertNull(ad.m_BannerAd);
	}

	@Test
	public void bannerShowsAtAskedEdgeAndHides() {
		// onSurfaceChanged only stores the size, so a null GL works, and the 1280 width checked
		// below matches it.
		new DGRenderer().onSurfaceChanged(null, 1280, 720);
		ad.ShowBanner(1);
		View banner = activity.findViewById(R.id.bannerView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(1280, params.width);
		assertEquals(89, params.height);
		idle();
		// Looper tasks run in post order, so the reward fetch started in create reports -100001
		// before ShowBanner's load adds -100000.
		assertEquals(List.of(-100001, -100000), codes());
		ad.ShowBanner(0);
		params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		// getRules() holds 0 for a rule that is not set, so moving the banner to the top drops
		// ALIGN_PARENT_BOTTOM.
		assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		ad.HideBanner();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		controller.destroy();
		create();
		ad.ShowBanner(0);
		params = (RelativeLayout.LayoutParams) activity.findViewById(R.id.bannerView).getLayoutParams();
		// create() doesn't reset m_Width, so the new activity's banner still gets 1280.
		assertEquals(1280, params.width);
	}

	@Test
	public void interstitialPausesWhileShownThenRequestsNext() {
		ad.ShowInterstitial(); // none ready yet: nothing shows
		assertFalse(DGRenderer.m_Paused);
		idle();
		ad.ShowInterstitial();
		assertTrue(DGRenderer.m_Paused);
		assertFalse(AdinCube.Interstitial.isReady(activity));
		idle();
		assertFalse(DGRenderer.m_Paused);
		assertTrue(AdinCube.Interstitial.isReady(activity));
	}

	@Test
	public void rewardedPausesWhileShownThenRewardsAndFetchesNext() {
		ad.ShowReward(); // none ready yet: nothing shows, and the running fetch is the only one
		assertFalse(DGRenderer.m_Paused);
		idle();
		assertEquals(List.of(-100001), codes());
		ad.IsRewardReady();
		// IsRewardReady answers by queuing -100001 at once, with no idle.
		assertEquals(List.of(-100001, -100001), codes());
		DGRenderer.m_BackFromJava.clear();
		ad.ShowReward();
		assertTrue(DGRenderer.m_Paused);
		idle();
		// -100002 comes from the watched reward, then -100001 from the next fetch.
		assertEquals(List.of(-100002, -100001), codes());
		assertFalse(DGRenderer.m_Paused);
	}

	@Test
	public void errorsReachRendererAndFreeRequests() {
		idle();
		DGRenderer.m_BackFromJava.clear();
		ad.m_ListenerBanner.onLoadError(null, "no fill");
		ad.RequestNewInterstitial(); // the cached ad still holds the request
		ad.RequestNewReward();
		// Still idle: with both ads cached, neither request posts a stub call.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
		ad.m_ListenerInter.onError("no fill");
		ad.RequestNewInterstitial();
		// After onError the interstitial slot is free again, so this request posts a new init.
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		ad.m_ListenerRewarded.onError("no fill");
		ad.RequestNewReward();
		idle();
		assertEquals(List.of(-200000, -100003, -100001), codes());
	}
}
