/*
 * Gives screens and engine classes shared access to asset loading, sensors, touch input, the
 * current GL10, stored preferences and the audio on/off setting.
 */
package de.ixsator.getawayboy.engine;

import android.content.SharedPreferences;

import javax.microedition.khronos.opengles.GL10;

public interface GameContext {

	AssetLoader getAssetLoader();
	
	Accelerometer getAccelerometer();
	
	Input getInput();

	void setGL(GL10 pGL);

	GL10 getGL();

	SharedPreferences getSharedPreferences();
	
	boolean isAudioEnabled();
	
	void setAudioEnabled(boolean pEnabled);
}
