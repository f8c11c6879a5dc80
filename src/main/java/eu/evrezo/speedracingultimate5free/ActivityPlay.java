/*
 * Sets up the game screen: a GLSurfaceView drawn by DGRenderer goes beneath the inflated layout's
 * own views, then m_AdinCubeAd is given the activity, and it is destroyed before the activity on
 * teardown.
 */
package eu.evrezo.speedracingultimate5free;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class ActivityPlay extends Activity {
	RelativeLayout m_Layout;
	final AdinCubeAd m_AdinCubeAd = new AdinCubeAd();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_Layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_play, null);
		GLSurfaceView view = new GLSurfaceView(this);
		view.setRenderer(new DGRenderer());
		// index 0 draws the game beneath the banner
		m_Layout.addView(view, 0);
		setContentView(m_Layout);
		// Init runs after setContentView, so findViewById on the activity already finds the
		// layout's views.
		m_AdinCubeAd.Init(this);
	}

	@Override
	protected void onDestroy() {
		m_AdinCubeAd.Destroy();
		super.onDestroy();
	}
}
