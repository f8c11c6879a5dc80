/*
 * A GL renderer whose state is static so other code can reach it without an instance:
 * onSurfaceChanged records the surface size, PauseRender and ResumeRender flip a flag that makes
 * onDrawFrame skip clearing, and BackFromJava queues int codes.
 */
package eu.evrezo.speedracingultimate5free;

import android.opengl.GLSurfaceView;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DGRenderer implements GLSurfaceView.Renderer {
	static int m_Width;
	static int m_Height;
	/**
	 * It is volatile because the UI thread sets it while the GLSurfaceView render thread reads it
	 * every frame.
	 */
	static volatile boolean m_Paused;
	// codes from the Java side, in order, for the game to read
	static final Queue<Integer> m_BackFromJava = new ConcurrentLinkedQueue<Integer>();

	public static void PauseRender() {
		m_Paused = true;
	}

	public static void ResumeRender() {
		m_Paused = false;
	}

	public static void BackFromJava(int code) {
		m_BackFromJava.add(code);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		m_Width = width;
		m_Height = height;
	}

	public void onDrawFrame(GL10 gl) {
		if (m_Paused)
			return;
		gl.glClearColor(0.1f, 0.2f, 0.4f, 1f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
