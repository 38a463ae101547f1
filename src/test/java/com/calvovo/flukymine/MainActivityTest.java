/*
 * Drives the game screen through Robolectric and checks what clicks on the tiles and on the play
 * button do to the board, the labels, the lives, the sounds and the rewarded video. Each test
 * starts from a freshly set-up activity and reads the hidden mine and life positions from its
 * fields, so the helpers can click around mines or onto them on purpose. Tiles are found by the
 * resource names b1, b2 and so on, and the sound pool and video by private field names, so
 * renaming either breaks the tests.
 */
package com.calvovo.flukymine;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity game;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the board, the banner
        // and the first video load are in place before each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
    }

    @Test
    public void startShowsTheLevelOneBoardWithSoundsAndAds() {
        assertEquals("LEVEL 1", text(game.txlevel));
        assertEquals("= 0", text(game.txvidas));
        assertEquals("AVOID THE MINE", text(game.estado));
        assertEquals("PLAYING...", text(game.jugar));
        assertFalse(game.jugar.isEnabled());
        assertEquals(9, tiles());
        assertEquals(R.drawable.grama, image(9));
        assertFalse(game.getSupportActionBar().isShowing());
        for (TextView label : new TextView[] {game.jugar, game.estado, game.txlevel, game.txvidas}) {
            assertEquals("arcade.ttf", ((ShadowTypeface) Shadow.extract(label.getTypeface())).getFontDescription().getFamilyName());
        }
        assertEquals("AD", text((TextView) game.findViewById(R.id.adView)));
        assertTrue(video().isLoaded());

        assertFalse(sounds().wasResourcePlayed(R.raw.newsnd));
        // The start sound waits on the main looper: it is absent until 800 ms of looper time have
        // passed.
        ShadowLooper.idleMainLooper(800, MILLISECONDS);
        assertTrue(sounds().wasResourcePlayed(R.raw.newsnd));
    }

    @Test
    public void safeTileShowsEarthAndLocks() {
        int i = plainTile();
        tile(i).performClick();

        assertEquals(R.drawable.tierra, image(i));
        assertTrue(sounds().wasResourcePlayed(R.raw.woosh));
        assertFalse(tile(i).isEnabled());
        assertEquals(1, game.contador);
    }

    /** On level L a life counts among the first L + 1 reveals and later is plain ground. */
    @Test
    public void lifeCountsOnlyAmongTheFirstRevealsOfEachLevel() {
        for (int level = 1; level <= 4; level++) {
            // Drops the two-character prefix, so "= 2" gives 2.
            int lives = Integer.parseInt(text(game.txvidas).substring(2));
            // Reveals exactly level plain tiles so the life is the last reveal that still counts,
            // e.g. the fourth reveal on level 3.
            for (int n = 0; n < level; n++) {
                tile(plainTile()).performClick();
            }
            tile(game.numero_vida).performClick();
            assertEquals(R.drawable.vida, image(game.numero_vida));
            assertTrue(sounds().wasResourcePlayed(R.raw.vidasnd));
            assertEquals("= " + (lives + 1), text(game.txvidas));

            // The second life now comes one reveal too late, so it shows plain earth and adds
            // nothing.
            tile(game.numero_vida2).performClick();
            assertEquals(R.drawable.tierra, image(game.numero_vida2));
            assertEquals("= " + (lives + 1), text(game.txvidas));
            revealUntilWon();
            game.jugar.performClick();
        }
    }

    @Test
    public void secondLifeOfOneRoundShowsTheRewardedVideo() {
        // The life raises the count to 1, the mine takes it back to 0, and TRY AGAIN replays level
        // 1.
        tile(game.numero_vida).performClick();
        tile(game.numero_mina).performClick();
        game.jugar.performClick();

        tile(game.numero_vida).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("= 1", text(game.txvidas));

        // Both lives fall within the first two reveals of level 1, so the second one counts and
        // also triggers the video: 1, plus 1 for the life, plus 3 for the reward, gives 5.
        tile(game.numero_vida2).performClick();
        assertEquals("Rewarded: 3 lives", ShadowToast.getTextOfLatestToast());
        assertEquals("= 5", text(game.txvidas));
        // show() clears the loaded flag, so this holds only if the activity loads a fresh video
        // after the reward.
        assertTrue(video().isLoaded());
    }

    @Test
    public void mineWithLivesLeftCostsOneAndTryAgainReplaysTheLevel() {
        revealUntilWon();
        game.jugar.performClick();
        // Saved before the life is revealed, so the life's +1 and the mine's -1 should cancel out.
        String lives = text(game.txvidas);
        tile(game.numero_vida).performClick();
        int mine = game.numero_mina;
        tile(mine).performClick();

        assertEquals(R.drawable.mina, image(mine));
        assertTrue(sounds().wasResourcePlayed(R.raw.explota));
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        for (int i = 1; i <= 16; i++) {
            assertFalse(tile(i).isEnabled());
        }
        assertEquals(lives, text(game.txvidas));
        assertEquals(" EXPLODED ", text(game.estado));
        assertEquals("TRY AGAIN", text(game.jugar));
        assertTrue(game.jugar.isEnabled());

        game.jugar.performClick();
        assertEquals("LEVEL 2", text(game.txlevel));
        assertEquals(16, tiles());
        assertTrue(tile(mine).isEnabled());
        assertEquals(R.drawable.grama, image(mine));
    }

    @Test
    public void mineWithNoLivesIsGameOverAndNewGameStartsLevelOne() {
        tile(game.numero_mina).performClick();
        assertEquals("GAME OVER", text(game.estado));
        assertEquals("NEW GAME", text(game.jugar));
        // No game-over sound plays on level 1; on level 2 below it does.
        assertFalse(sounds().wasResourcePlayed(R.raw.gameover));

        sounds().clearPlayed();
        game.jugar.performClick();
        assertTrue(sounds().wasResourcePlayed(R.raw.newsnd));
        assertEquals("PLAYING...", text(game.jugar));

        revealUntilWon();
        game.jugar.performClick();
        tile(game.numero_mina).performClick();
        // Each TRY AGAIN replays level 2 and the next mine costs a life, however many the life
        // tiles gave, until none are left.
        while (text(game.jugar).equals("TRY AGAIN")) {
            game.jugar.performClick();
            tile(game.numero_mina).performClick();
        }
        assertEquals("GAME OVER", text(game.estado));
        assertTrue(sounds().wasResourcePlayed(R.raw.gameover));
        game.jugar.performClick();
        assertEquals("LEVEL 1", text(game.txlevel));
        assertEquals(9, tiles());
    }

    @Test
    public void winComesOnTheLastSafeRevealAndNextLevelBuildsTheNextBoard() {
        // Levels 4 and 5 use the 6x6 board with three mines, so 36 tiles leave 33 safe; level 1
        // leaves 8 of 9.
        int[] tiles = {9, 16, 25, 36, 36};
        int[] safe = {8, 15, 24, 33, 33};
        for (int level = 1; level <= 5; level++) {
            assertEquals("LEVEL " + level, text(game.txlevel));
            assertEquals(tiles[level - 1], tiles());
            // Reveals all safe tiles but one, e.g. 7 of 8 on level 1.
            reveal(safe[level - 1] - 1);
            assertFalse(game.jugar.isEnabled());
            assertEquals("AVOID THE MINE", text(game.estado));

            sounds().clearPlayed();
            reveal(1);
            assertEquals("YOU'RE SAFE", text(game.estado));
            assertTrue(sounds().wasResourcePlayed(R.raw.fanfare));
            assertEquals("NEXT LEVEL > ", text(game.jugar));
            String lives = text(game.txvidas);
            game.jugar.performClick();
            assertEquals(lives, text(game.txvidas));
        }
        // On the level-6 board numero_mina2 is a live mine too: clicking it shows the mine and
        // ends the round.
        tile(game.numero_mina2).performClick();
        assertEquals(R.drawable.mina, image(game.numero_mina2));
        assertTrue(game.jugar.isEnabled());
    }

    @Test
    public void pauseReleasesTheSoundsResumeReloadsThemAndCloseDestroysTheVideo() {
        SoundPool before = pool();
        controller.pause();
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(before, "mState"));

        controller.resume();
        // resume builds a new pool, and the woosh check below shows the sounds load into it.
        assertNotSame(before, pool());
        tile(plainTile()).performClick();
        assertTrue(sounds().wasResourcePlayed(R.raw.woosh));

        RewardedVideoAd video = video();
        controller.pause().stop().destroy();
        // destroy() on the video clears its loaded flag, so this holds once the activity's destroy
        // reaches it.
        assertFalse(video.isLoaded());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private ImageView tile(int i) {
        // A name with no matching id gives 0 from getIdentifier, and findViewById then returns
        // null.
        return (ImageView) game.findViewById(game.getResources().getIdentifier("b" + i, "id", game.getPackageName()));
    }

    private int tiles() {
        return ((ViewGroup) tile(1).getParent()).getChildCount();
    }

    private int image(int i) {
        return shadowOf(tile(i).getDrawable()).getCreatedFromResId();
    }

    /** The first tile still to reveal that holds neither a mine nor a life. */
    private int plainTile() {
        int i = 1;
        // Needs at least one such tile left, or the loop runs past the board.
        while (mine(i) || i == game.numero_vida || i == game.numero_vida2 || !tile(i).isEnabled()) {
            i++;
        }
        return i;
    }

    /** Reveals n more tiles that are not mines, in order. */
    private void reveal(int n) {
        // Starts from tile 1 on every call but skips locked tiles, so repeated calls walk on
        // through the board, life tiles included.
        for (int i = 1; n > 0; i++) {
            if (!mine(i) && tile(i).isEnabled()) {
                tile(i).performClick();
                n--;
            }
        }
    }

    /** Level 4 and above, on the 6x6 board, hide three mines. */
    private boolean mine(int i) {
        return i == game.numero_mina
                || tiles() == 36 && (i == game.numero_mina2 || i == game.numero_mina3);
    }

    private void revealUntilWon() {
        // The button stays disabled while a round runs; since no mine is revealed here, the loop
        // stops at the win.
        while (!game.jugar.isEnabled()) {
            reveal(1);
        }
    }

    private SoundPool pool() {
        // Read anew on each call, so after a pause and resume it returns the pool the activity now
        // holds.
        return ReflectionHelpers.getField(game, "mPlayer");
    }

    private ShadowSoundPool sounds() {
        return shadowOf(pool());
    }

    private RewardedVideoAd video() {
        return ReflectionHelpers.getField(game, "mRewardedVideoAd");
    }
}
