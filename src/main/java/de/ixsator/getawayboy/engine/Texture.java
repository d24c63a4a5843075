/*
 * Uploads an Android Bitmap as an OpenGL ES texture through the GL10 held by the game context, and
 * binds it for drawing. The bitmap is kept, so reload can upload it again to a fresh context.
 */
package de.ixsator.getawayboy.engine;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class Texture {

	private final GameContext mGameContext;
	public final int width;
	public final int height;

	private final Bitmap mBitmap;
	private int mTextureId;

	public Texture(GameContext pGameContext, Bitmap pBitmap) {
		mGameContext = pGameContext;
		mBitmap = pBitmap;
		width = mBitmap.getWidth();
		height = mBitmap.getHeight();

		load();
	}

	/**
	 * Asks GL for one new texture name, uploads mip level 0 from the bitmap, and sets its filters,
	 * all while the texture is bound. It then unbinds so later GL calls do not change this
	 * texture.
	 */
	private void load() {

		GL10 gl = mGameContext.getGL();
		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		mTextureId = textureIds[0];

		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
		// Nearest filtering samples single texels when scaling, with no blending between them.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
	}

	public void bind() {
		GL10 gl = mGameContext.getGL();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
	}

	/**
	 * Creates a new texture name and leaves it bound.
	 */
	public void reload() {
		load();
		bind();
	}

}
