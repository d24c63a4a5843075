/*
 * Hosts the game: getScreen builds one GameScreen on first call and returns it afterwards, and
 * onPause also pauses both music tracks after the base pause handling.
 */
package de.ixsator.getawayboy.game;

import de.ixsator.getawayboy.activities.GameActivity;
import de.ixsator.getawayboy.engine.Screen;

public class MainActivity extends GameActivity {
    private Screen mScreen;

    @Override
    protected Screen getScreen() {
        if (mScreen == null) {
            mScreen = new GameScreen(getGameContext());
        }

        return mScreen;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Assets.Audio.music.pause();
        Assets.Audio.musicNyanCat.pause();
    }
}
