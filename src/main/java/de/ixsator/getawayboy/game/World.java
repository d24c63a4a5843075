/*
 * Holds a 100 by 166.67 unit playfield: rows of bars scroll downward at a rising speed, the boy
 * steers sideways by tilt, and snails ride with the bars. Each frame the caller runs update, which
 * moves everything, scores passed bars and moves bars that left the bottom into tempBars for new
 * rows. It then runs checkCollisions, which pushes the boy out of bars, collects snails and
 * detects game over. reset, also run by the constructor, rebuilds the starting layout.
 */
package de.ixsator.getawayboy.game;

import android.util.Log;

import de.ixsator.getawayboy.engine.GameContext;
import de.ixsator.getawayboy.engine.math.Circle;
import de.ixsator.getawayboy.engine.math.Collision;
import de.ixsator.getawayboy.engine.math.OverlapChecker;
import de.ixsator.getawayboy.engine.util.Pool;
import de.ixsator.getawayboy.engine.util.PoolObjectFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class World {
    public static final float WORLD_WIDTH = 100;
    public static final float WORLD_HEIGHT = 166.66666f;
    boolean nyanCatMode = false;
    final List<Bar> bars = new ArrayList<Bar>(50);
    final List<Snail> snails = new ArrayList<Snail>(20);
    Spaceship boy = new Spaceship();

    private final List<Bar> tempBars = new ArrayList<Bar>(50);
    private final Pool<Snail> mSnailPool = new Pool<Snail>(new PoolObjectFactory<Snail>() {
        @Override
        public Snail createObject() {
            return new Snail(0, 0);
        }
    }, 20);
    private final Random mRandom = new Random();

    private boolean mGameOver;

    private float mBarsVelocityY = Bar.START_VELOCITY_Y;
    private int mScore = 0;

    public World() {
        reset();
    }

    /**
     * Builds nine starting rows upward from y=100, each 30 to 60 units above the last. A row spans
     * ten 10-unit columns: a left bar of gap columns, an opening of gapSize columns, and a right
     * bar for the rest. Example: gap=2, gapSize=4 gives a left bar covering 0–20, an opening from
     * 20 to 60 and a right bar covering 60–100.
     */
    private void generateWorld() {
        float position = 100;
        for (int i = 1; i < 10; i++) {
            position += (mRandom.nextInt(4) + 3) * 10;
            int gap = mRandom.nextInt(8);
            int gapSize = mRandom.nextInt(3) + 3;
            if (gap > 0) {
                bars.add(new Bar(gap * 10f / 2, position, gap * 10f));
            }
            if (gap + gapSize < 10) {
                bars.add(new Bar(WORLD_WIDTH - (10 - gap - gapSize) * 10f / 2, position, (10 - gap - gapSize) * 10f));
            }
        }
    }

    /**
     * Adds one row above the last bar, reusing bars from tempBars; a row takes up to two bars, so
     * update calls this only when tempBars holds at least two.
     */
    private void generateBars() {
        float position = bars.get(bars.size() - 1).position.y;
        position += (mRandom.nextInt(4) + 3) * 10;
        int gap = mRandom.nextInt(8);
        int gapSize = mRandom.nextInt(3) + 3;
        if (gap > 0) {
            Bar tbar = tempBars.get(0);
            tempBars.remove(0);
            tbar.position.set(gap * 10f / 2, position);
            tbar.bounds.width = gap * 10f;
            bars.add(tbar);
        }
        if (gap + gapSize < 10) {
            Bar tbar = tempBars.get(0);
            tempBars.remove(0);
            tbar.position.set(WORLD_WIDTH - (10 - gap - gapSize) * 10f / 2, position);
            tbar.bounds.width = (10 - gap - gapSize) * 10f;
            bars.add(tbar);
        }

        // With even odds a snail is placed 12 units below the wide bar: at x=15 when gap is 7
        // (left bar 0–70), or at x=85 when gap is 0 and gapSize 3 (right bar 30–100).
        if (gap == 7 && mRandom.nextInt(2) == 1) {
            Snail snail = mSnailPool.newObject();
            snail.position.x = 15;
            snail.position.y = position - 12;
            snail.calculateBounds();
            snails.add(snail);
        } else if (gap == 0 && gapSize == 3 && mRandom.nextInt(2) == 1) {
            Snail snail = mSnailPool.newObject();
            snail.position.x = 85;
            snail.position.y = position - 12;
            snail.calculateBounds();
            snails.add(snail);
        }
    }

    /**
     * Corrects the positions update produced, so it runs after update each frame.
     */
    public void checkCollisions(GameContext pGameContext) {
        Circle boyCircle = new Circle(boy.position.x, boy.position.y, boy.bounds.width / 2);
        boy.lastCollision = null;
        Collision side = null;
        for (Bar bar : bars) {
            // Only bars whose top edge lies above the boy's center are tested. lastCollision ends
            // as the side of the last colliding bar in list order, and Spaceship.update reads it
            // to stop climbing.
            if (bar.bounds.lowerLeft.y + bar.bounds.height > boy.position.y && OverlapChecker.overlapCircleRectangle(boyCircle, bar.bounds)) {
                side = OverlapChecker.getCollisionSide(bar, boy);
                boy.lastCollision = side;
                if (Collision.BOTTOM.equals(side)) {
                    // Each push-out leaves a 0.5-unit margin between the boy and the bar edge.
                    boy.position.set(boy.position.x, bar.bounds.lowerLeft.y - (boy.bounds.height / 2) - 0.5f);
                    boy.calculateBounds();
                } else if (Collision.LEFT.equals(side)) {
                    boy.position.set(bar.bounds.lowerLeft.x - (boy.bounds.width / 2) - 0.5f, boy.position.y);
                    boy.calculateBounds();
                } else if (Collision.RIGHT.equals(side)) {
                    boy.position.set(
                        bar.bounds.lowerLeft.x + bar.bounds.width + (boy.bounds.width / 2) + 0.5f,
                        boy.position.y);
                    boy.calculateBounds();
                }
            }
        }
        Iterator<Snail> iter = snails.iterator();
        while (iter.hasNext()) {
            Snail snail = iter.next();

            // A snail is caught when its position lies inside the boy's circle; each catch raises
            // bar speed by 5.
            if (OverlapChecker.isPointInCircle(boyCircle, snail.position)) {
                iter.remove();
                mSnailPool.recycle(snail);
                mBarsVelocityY = mBarsVelocityY + 5;

                if (pGameContext.isAudioEnabled()) {
                    Assets.Audio.itemPickup.play(1.0f);
                }

                Log.d("World", "Catched the snail!");
            }
        }
        if (boy.position.x < 0) {
            boy.position.set(0, boy.position.y);
        } else if (boy.position.x > WORLD_WIDTH) {
            boy.position.set(WORLD_WIDTH, boy.position.y);
        }

        // The game ends once the boy's top edge is below y=0.
        if (boy.position.y + boy.bounds.height / 2 < 0) {
            mGameOver = true;
        }
    }

    public int getScore() {
        return mScore;
    }

    public boolean isGameOver() {
        return mGameOver;
    }

    /**
     * Snails go back to the pool, and a new Spaceship replaces the boy; nyanCatMode is left
     * unchanged.
     */
    public void reset() {
        bars.clear();
        for (Snail snail : snails) {
            mSnailPool.recycle(snail);
        }
        snails.clear();
        boy = new Spaceship();
        mScore = 0;
        tempBars.clear();
        mGameOver = false;
        mBarsVelocityY = Bar.START_VELOCITY_Y;
        generateWorld();
    }

    public void update(GameContext pGameContext, float pDeltaTime) {
        float accelX = pGameContext.getAccelerometer().getAccelerationX();

        mBarsVelocityY = mBarsVelocityY + Bar.ACCELERATION_Y * pDeltaTime;

        boy.update(pDeltaTime, accelX);

        Iterator<Bar> iter = bars.iterator();
        while (iter.hasNext()) {
            Bar bar = iter.next();

            bar.update(pDeltaTime, mBarsVelocityY);

            // Each bar scores once when its center passes below the boy's center, so a two-bar row
            // scores two points; the flag is cleared on recycling so a reused bar can score again.
            if (bar.position.y < boy.position.y && !bar.isBelowPlayer) {
                bar.isBelowPlayer = true;
                mScore++;
            }

            // Bars whose top edge is below y=0 move to tempBars for generateBars to reuse.
            if (bar.position.y + bar.bounds.height / 2 < 0) {
                iter.remove();
                bar.isBelowPlayer = false;
                tempBars.add(bar);
            }
        }

        Iterator<Snail> snailIter = snails.iterator();
        while (snailIter.hasNext()) {
            Snail snail = snailIter.next();
            // Snails move at the bars' speed so they stay under their row.
            snail.update(pDeltaTime, mBarsVelocityY);

            if (snail.position.y + snail.bounds.height / 2 < 0) {
                snailIter.remove();
                mSnailPool.recycle(snail);
            }
        }

        if (tempBars.size() > 1) {
            generateBars();
        }
    }
}
