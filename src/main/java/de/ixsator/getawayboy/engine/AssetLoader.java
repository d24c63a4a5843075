/*
 * Loads named assets as bitmaps, sounds, music or raw streams. Any load failure surfaces as an
 * IOException.
 */
package de.ixsator.getawayboy.engine;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

public interface AssetLoader {
	public Bitmap loadBitmap(String pFileName) throws IOException;

	public Sound loadSound(String pFileName) throws IOException;

	public Music loadMusic(String pFileName) throws IOException;

	public InputStream loadAsset(String pFileName) throws IOException;
}
