/*
 * Stand-in for the GL device and Android's GL thread (not the game's code). No GL exists here and
 * Robolectric's GLSurfaceView never calls its renderer, so this takes the activity's renderer and
 * calls it as the GL thread would, with a GL10 that records what reaches it: it hands out texture
 * names, keeps each draw call with the texture bound and the vertices pointed at, and returns
 * defaults otherwise. It also lets Robolectric's MediaPlayer prepare and play any track.
 */
package de.ixsator.getawayboy;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GLDevice {

	/** One glDrawElements call: the texture bound, the vertex floats and the index count. */
	public static class Draw {
		public final int texture;
		public final float[] vertices;
		public final int count;

		Draw(int pTexture, float[] pVertices, int pCount) {
			texture = pTexture;
			vertices = pVertices;
			count = pCount;
		}
	}

	public final GL10 gl;
	public final List<Draw> draws = new ArrayList<Draw>();
	public final GLSurfaceView view;
	public int texturesGenerated;

	private final GLSurfaceView.Renderer mRenderer;
	private int mBoundTexture;
	private FloatBuffer mVertexPointer;

	public GLDevice(Activity pActivity) {
		ShadowMediaPlayer.setMediaInfoProvider(pSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		view = (GLSurfaceView) ((ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0);
		mRenderer = ReflectionHelpers.getField(view, "mRenderer");
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(pProxy, pMethod, pArgs) -> call(pMethod, pArgs));
	}

	/** A new GL surface: after the first, this stands for a lost and recreated GL context. */
	public void createSurface() {
		mRenderer.onSurfaceCreated(gl, null);
		mRenderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
	}

	/** Draws one frame; the draws list then holds that frame's draw calls alone. */
	public void drawFrame() {
		draws.clear();
		mRenderer.onDrawFrame(gl);
	}

	private Object call(Method pMethod, Object[] pArgs) {
		switch (pMethod.getName()) {
		case "glGenTextures":
			int[] names = (int[]) pArgs[1];
			for (int i = 0; i < (Integer) pArgs[0]; i++) {
				names[(Integer) pArgs[2] + i] = ++texturesGenerated;
			}
			break;
		case "glBindTexture":
			mBoundTexture = (Integer) pArgs[1];
			break;
		case "glVertexPointer":
			mVertexPointer = (FloatBuffer) pArgs[3];
			break;
		case "glDrawElements":
			float[] vertices = new float[mVertexPointer.limit()];
			for (int i = 0; i < vertices.length; i++) {
				vertices[i] = mVertexPointer.get(i);
			}
			draws.add(new Draw(mBoundTexture, vertices, (Integer) pArgs[1]));
			break;
		}
		Class<?> type = pMethod.getReturnType();
		return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
	}
}
