/*
 * Loads every image and sound the game uses into static fields from a GameContext. Each image file
 * becomes a Texture, and the regions, font and animations are cut from it by pixel rectangles;
 * Audio.load runs last. load must finish before reload or any field is used, since the fields are
 * null until then. reload calls reload on each texture again, reached through the regions that
 * share it.
 */
package de.ixsator.getawayboy.game;

import android.graphics.Bitmap;

import de.ixsator.getawayboy.engine.Animation;
import de.ixsator.getawayboy.engine.AssetLoader;
import de.ixsator.getawayboy.engine.Font;
import de.ixsator.getawayboy.engine.GameContext;
import de.ixsator.getawayboy.engine.Music;
import de.ixsator.getawayboy.engine.Sound;
import de.ixsator.getawayboy.engine.Texture;
import de.ixsator.getawayboy.engine.TextureRegion;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class Assets {

  public static Texture bar;
  /**
   * Maps a width value to a left-aligned slice of the box texture, 4.8 pixels per unit: key 30
   * gives a 144 by 48 region.
   */
  public static Map<Float, TextureRegion> bars = new HashMap<Float, TextureRegion>();
  public static TextureRegion background;
  public static TextureRegion continue1;
  public static TextureRegion continueTouched;
  public static Texture creditsMusic;
  public static Font font;
  public static TextureRegion gameOver;
  public static Animation nyanCat;
  public static TextureRegion quit;
  public static TextureRegion quitTouched;
  public static TextureRegion restart;
  public static TextureRegion restartTouched;
  public static Animation snail;
  public static TextureRegion soundOff;
  public static TextureRegion soundOn;
  public static Animation spaceship;
  public static TextureRegion startGame;
  public static TextureRegion startGameTouched;

  /**
   * An IOException from any file ends loading there, so later fields stay as they were.
   */
  public static void load(final GameContext pGameContext) throws IOException {
    final AssetLoader loader = pGameContext.getAssetLoader();
    Bitmap bitmap;
    Texture texture;

    bitmap = loader.loadBitmap("font_atlas.png");
    texture = new Texture(pGameContext, bitmap);
    font = new Font(texture, 0, 0, 16, 16, 32);
    bitmap = loader.loadBitmap("background_space.png");
    texture = new Texture(pGameContext, bitmap);
    // Region of 480 by 800 pixels starting at pixel (0, 0).
    background = new TextureRegion(texture, 0f, 0f, 480f, 800f);

    bitmap = loader.loadBitmap("box.png");
    // Kept as a Texture as well as inside the bars map, so reload can reach it directly.
    bar = new Texture(pGameContext, bitmap);
    bars.put(10f, new TextureRegion(bar, 0f, 0f, 48f, 48f));
    bars.put(20f, new TextureRegion(bar, 0f, 0f, 96f, 48f));
    bars.put(30f, new TextureRegion(bar, 0f, 0f, 144f, 48f));
    bars.put(40f, new TextureRegion(bar, 0f, 0f, 192f, 48f));
    bars.put(50f, new TextureRegion(bar, 0f, 0f, 240f, 48f));
    bars.put(60f, new TextureRegion(bar, 0f, 0f, 288f, 48f));
    bars.put(70f, new TextureRegion(bar, 0f, 0f, 336f, 48f));
    bitmap = loader.loadBitmap("button_continue.png");
    texture = new Texture(pGameContext, bitmap);
    // Each button image stacks two 48-pixel rows: the plain state at y 0 and the touched state at
    // y 48.
    continue1 = new TextureRegion(texture, 0f, 0f, 312f, 48f);
    continueTouched = new TextureRegion(texture, 0f, 48f, 312f, 48f);

    bitmap = loader.loadBitmap("credits_music.png");
    // creditsMusic is a whole texture with no region cut from it.
    creditsMusic = new Texture(pGameContext, bitmap);

    bitmap = loader.loadBitmap("game_over.png");
    texture = new Texture(pGameContext, bitmap);
    gameOver = new TextureRegion(texture, 0f, 0f, 384f, 48f);

    bitmap = loader.loadBitmap("button_quit.png");
    texture = new Texture(pGameContext, bitmap);
    quit = new TextureRegion(texture, 0f, 0f, 152f, 48f);
    quitTouched = new TextureRegion(texture, 0f, 48f, 152f, 48f);

    bitmap = loader.loadBitmap("button_restart.png");
    texture = new Texture(pGameContext, bitmap);
    restart = new TextureRegion(texture, 0f, 0f, 272f, 48f);
    restartTouched = new TextureRegion(texture, 0f, 48f, 272f, 48f);

    bitmap = loader.loadBitmap("snail.png");
    texture = new Texture(pGameContext, bitmap);
    // Eight 64 by 64 frames in one row, frame i at x = 64 * i, so the last starts at 448.
    snail =
      new Animation(0.7f, texture, new TextureRegion(texture, 0f, 0f, 64f, 64f), new TextureRegion(
        texture, 64f, 0f, 64f, 64f), new TextureRegion(texture, 128f, 0f, 64f, 64f),
        new TextureRegion(texture, 192f, 0f, 64f, 64f), new TextureRegion(texture, 256f, 0f, 64f,
          64f), new TextureRegion(texture, 320f, 0f, 64f, 64f), new TextureRegion(texture, 384f, 0f,
          64f, 64f), new TextureRegion(texture, 448f, 0f, 64f, 64f));

    bitmap = loader.loadBitmap("button_sound.png");
    texture = new Texture(pGameContext, bitmap);
    soundOn = new TextureRegion(texture, 0f, 0f, 46f, 46f);
    // The off icon starts at y 64, 18 pixels below where the 46-pixel on icon ends.
    soundOff = new TextureRegion(texture, 0f, 64, 46f, 46f);

    bitmap = loader.loadBitmap("button_start_game.png");
    texture = new Texture(pGameContext, bitmap);
    startGame = new TextureRegion(texture, 0f, 0f, 391f, 48f);
    startGameTouched = new TextureRegion(texture, 0f, 48f, 391f, 48f);

    bitmap = loader.loadBitmap("spaceship.png");
    texture = new Texture(pGameContext, bitmap);
    // Two 128 by 128 frames side by side.
    spaceship =
      new Animation(0.1f, texture, new TextureRegion(texture, 0f, 0f, 128f, 128f),
        new TextureRegion(texture, 128f, 0f, 128f, 128f));

    bitmap = loader.loadBitmap("nyan_cat.png");
    texture = new Texture(pGameContext, bitmap);
    // Twelve 297 by 114 frames in a grid three columns wide and four rows tall, taken down each
    // column before moving right: the fifth frame is at (297, 0).
    nyanCat =
      new Animation(0.15f, texture, new TextureRegion(texture, 0f, 0f, 297f, 114f),
        new TextureRegion(texture, 0f, 114f, 297f, 114f), new TextureRegion(texture, 0f, 228f,
          297f, 114f), new TextureRegion(texture, 0f, 342f, 297f, 114f), new TextureRegion(texture,
          297f, 0f, 297f, 114f), new TextureRegion(texture, 297f, 114f, 297f, 114f),
        new TextureRegion(texture, 297f, 228f, 297f, 114f), new TextureRegion(texture, 297f, 342f,
          297f, 114f), new TextureRegion(texture, 594f, 0f, 297f, 114f), new TextureRegion(texture,
          594f, 114f, 297f, 114f), new TextureRegion(texture, 594f, 228f, 297f, 114f),
        new TextureRegion(texture, 594f, 342f, 297f, 114f));

    // Sounds and music are loaded after all textures; Audio.load is private, so only Assets can
    // call it.
    Audio.load(pGameContext);
  }

  /**
   * Reaches each texture through one region that uses it; the other regions cut from the same
   * texture, such as the touched buttons and soundOff, share it, so one call covers them.
   */
  public static void reload() {
    font.texture.reload();
    background.texture.reload();
    bar.reload();
    bars.get(10f).texture.reload();
    continue1.texture.reload();
    creditsMusic.reload();
    gameOver.texture.reload();
    quit.texture.reload();
    restart.texture.reload();
    snail.texture.reload();
    soundOn.texture.reload();
    startGame.texture.reload();
    spaceship.texture.reload();
    nyanCat.texture.reload();
  }

  /**
   * Holds the effects played through SoundPool and the two looping music tracks.
   */
  public static final class Audio {

    public static Sound gameOverSound;
    public static Sound itemPickup;
    public static Music music;
    public static Music musicNyanCat;

    private static void load(final GameContext pGameContext) throws IOException {
      final AssetLoader loader = pGameContext.getAssetLoader();

      gameOverSound = loader.loadSound("game_over.ogg");
      itemPickup = loader.loadSound("item_pickup.ogg");
      music = loader.loadMusic("music.ogg");
      musicNyanCat = loader.loadMusic("nyan_cat.ogg");
    }
  }
}
