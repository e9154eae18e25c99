/*
 * Drives RealDrumActivity under Robolectric on a 1280x800 landscape tablet and checks what a user
 * sees and hears: pads, buttons, menus, dialogs, recording, play-back, banner sizes and the rate
 * prompt. Touches are built by hand as MotionEvents on the pads' container, and sounds are counted
 * through the shadow of the SoundPool in RealDrumActivity.vsmreal. Plays reach that shadow on
 * their own thread, so results are polled with await, which runs the main looper between checks.
 * The ad and AppBrain classes used here only write log lines, so the test counts those lines to
 * see which ad call ran.
 */
package br.com.evvonex.drumspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ConcurrentModificationException;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class RealDrumActivityTest {
    /**
     * One day in milliseconds; the rate prompt tests date the first launch one second further back
     * than this.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * The fourteen pad views; each must have a non-zero width once the activity is laid out.
     */
    private static final int[] PADS = {R.id.t3_china, R.id.t3_crash1, R.id.t3_chash2, R.id.t3_splash,
            R.id.t3_tom1, R.id.t3_tom2, R.id.t3_tom3, R.id.t3_hhopen, R.id.t3_hhclose, R.id.t3_floor,
            R.id.t3_bass1, R.id.t3_bass2, R.id.t3_ride, R.id.t3_snare};

    /**
     * Kept so a test can take the same activity through later lifecycle steps such as pause,
     * resume and destroy.
     */
    private ActivityController<RealDrumActivity> controller;
    private RealDrumActivity activity;

    /**
     * Creates, starts and resumes a new activity, replacing both fields; the application's
     * preferences carry over between calls, which the rate prompt tests depend on.
     */
    private RealDrumActivity launch() {
        controller = Robolectric.buildActivity(RealDrumActivity.class).setup();
        return activity = controller.get();
    }

    @Test
    public void startShowsTheDrumScreen() {
        launch();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        for (int pad : PADS) {
            assertTrue(activity.findViewById(pad).getWidth() > 0);
        }
        assertEquals("Rec", ((Button) activity.findViewById(R.id.botaorec)).getText().toString());
        assertEquals("Speed", ((Button) activity.findViewById(R.id.botaorotacao)).getText().toString());
        // One interstitial load at start-up, counted through the log line InterstitialAd.loadAd
        // writes.
        assertEquals(1, logged("Ads", "interstitial requested"));
        // Each launch adds one to the counter kept in the rate_app preferences.
        assertEquals(1, prefs().getLong("launch_count", 0));
        // The first and the last of the 44 sounds stand at their indices.
        RealDrumActivity.vsmreal.playSoundRealDrum(0, 1f);
        RealDrumActivity.vsmreal.playSoundRealDrum(43, 1f);
        assertEquals(1, plays(R.raw.a01chinapro));
        assertEquals(1, plays(R.raw.d13snare));
    }

    @Test
    public void bannerSizeFollowsTheScreen() {
        // 1280x800 at 160 dpi is a 9.4 inch screen, 1024x600 a 7.4 inch one, 1280x720 at 320 dpi 4.6.
        launch();
        // The banner measures its AdSize width times the density, rounded: the 728 dp leaderboard
        // at mdpi density 1 gives 728 px.
        assertEquals(728, banner().getWidth());
        RuntimeEnvironment.setQualifiers("w1024dp-h600dp-land-mdpi");
        launch();
        // The smaller screen gets the 468 dp full banner.
        assertEquals(468, banner().getWidth());
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-xhdpi");
        launch();
        // At xhdpi density 2 the 320x50 dp banner measures 640x100 px.
        assertEquals(640, banner().getWidth());
        assertEquals(100, banner().getHeight());
    }

    @Test
    public void padsPlayTheirDrums() throws Exception {
        launch();
        touch(MotionEvent.ACTION_DOWN, R.id.t3_china);
        touch(MotionEvent.ACTION_DOWN, R.id.t3_bass2);
        // Two separate ACTION_DOWN events play one sound each.
        await(() -> plays(R.raw.d01china) == 1 && plays(R.raw.d11kick) == 1);
        // A second finger down on the snare while the first holds the china plays the snare alone.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), R.id.t3_china, R.id.t3_snare);
        await(() -> plays(R.raw.d13snare) == 1);
        // A move is not a finger going down, so TouchActions.isOver turns it away and tom1 stays
        // silent.
        touch(MotionEvent.ACTION_MOVE, R.id.t3_tom1);
        // A fresh press at (1, 1) of the container is expected to fall on no pad and play nothing.
        comandos().dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[]{1, 1}));
        // Gives any stray play time to reach the pool before counts are read; the total of 3 is
        // china, kick and snare.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, plays(R.raw.d01china));
        assertEquals(0, plays(R.raw.d05tom1));
        assertEquals(3, total());
    }

    @Test
    public void speedDialogSetsTheRateOfTheNextHits() throws Exception {
        launch();
        activity.findViewById(R.id.botaorotacao).performClick();
        // Item 15 of the speed list is expected to set a rate of 2.0, which the next snare play
        // carries.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(15);
        touch(MotionEvent.ACTION_DOWN, R.id.t3_snare);
        await(() -> plays(R.raw.d13snare) == 1);
        assertEquals(2.0f, pool().getResourcePlaybacks(R.raw.d13snare).get(0).rate, 0f);
        // iRate is static and outlives the activity, so it is put back to 1.0 for later tests.
        RealDrumActivity.iRate = 1.0f;
    }

    @Test
    public void recordAndStopSaveTheHitsPlayedBetween() throws Exception {
        launch();
        // A recording begun from the menu is dropped when Rec begins a new one.
        shadowOf(activity).clickMenuItem(R.id.recordSound);
        // This tom hit lands in the menu's recording, which Rec replaces, so it never reaches the
        // file.
        hit(R.id.t3_tom1, R.raw.d05tom1);
        activity.findViewById(R.id.botaorec).performClick();
        // While recording, Rec shows the not-recording image and Stop its active one; after Stop
        // the two swap back.
        await(() -> hasImage(R.id.botaorec, R.drawable.botaonotrec) && hasImage(R.id.botaostop, R.drawable.botaostop));
        Thread.sleep(50);
        hit(R.id.t3_china, R.raw.d01china);
        // RecordSound keeps milliseconds since Start_Time, so this pause puts the snare's time at
        // least 200 above the china's.
        Thread.sleep(200);
        hit(R.id.t3_snare, R.raw.d13snare);
        activity.findViewById(R.id.botaostop).performClick();
        File file = postSound();
        // The file appears only after some delay, so await waits both for content and for Rec's
        // image to return.
        await(() -> file.length() > 0 && hasImage(R.id.botaorec, R.drawable.botaorec));
        assertTrue(hasImage(R.id.botaostop, R.drawable.botaonotstop));
        // A hit after Stop is not kept: the menu's Stop writes the same two hits again.
        hit(R.id.t3_tom2, R.raw.d06tom2);
        // Deleting first proves the menu's Stop writes the file anew; Stop_Time leaves its text in
        // place, so it holds the same two hits.
        assertTrue(file.delete());
        shadowOf(activity).clickMenuItem(R.id.stopSound);
        await(() -> file.length() > 0);
        String[] lines = new String(Files.readAllBytes(file.toPath())).split("\n");
        assertEquals(2, lines.length);
        // 31 and 43 are the china's and the snare's sound indices, the same ids the play-back test
        // writes.
        assertTrue(lines[0].startsWith("31;"));
        assertTrue(lines[1].startsWith("43;"));
        assertTrue(time(lines[1]) - time(lines[0]) >= 200);
    }

    @Test
    public void playRepeatsTheRecordingInOrderAndSpacing() throws Exception {
        launch();
        // China at 0 ms and snare at 300 ms, in the id;time lines PlaySound reads.
        record("31;0\n43;300\n");
        long start = System.currentTimeMillis();
        activity.findViewById(R.id.botaoplay).performClick();
        await(() -> plays(R.raw.d01china) == 1);
        // Read as soon as the china sounds: the snare must still be waiting out its 300 ms.
        assertEquals(0, plays(R.raw.d13snare));
        await(() -> plays(R.raw.d13snare) == 1);
        assertTrue(System.currentTimeMillis() - start >= 300);
    }

    @Test
    public void playWithNoFileOrLeftScreenPlaysNoMore() throws Exception {
        launch();
        // The test expects no recording file here; PlaySound then catches the reader's IOException
        // and plays nothing.
        shadowOf(activity).clickMenuItem(R.id.playSound);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, total());
        // The pads still play after the failed play-back.
        hit(R.id.t3_snare, R.raw.d13snare);

        record("31;0\n43;400\n");
        activity.findViewById(R.id.botaoplay).performClick();
        await(() -> plays(R.raw.d01china) == 1);
        // Pausing is expected to clear RealDrumActivity.eRealDrum; PlaySound checks it every 10 ms
        // of its wait, so the snare due at 400 ms never sounds and its count stays at the earlier
        // hit.
        controller.pause();
        Thread.sleep(600);
        assertEquals(1, plays(R.raw.d13snare));
    }

    @Test
    public void vibrateMenuTogglesVibrationOfHits() throws Exception {
        launch();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        activity.openOptionsMenu();
        // The first click turns vibration on and retitles the item to offer turning it off.
        shadowOf(activity).clickMenuItem(R.id.vibration);
        assertEquals("Not vibrate", shadowOf(activity).getOptionsMenu().findItem(R.id.vibration).getTitle().toString());
        hit(R.id.t3_snare, R.raw.d13snare);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Each hit vibrates for 100 ms while vibration is on.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());

        // Clears the shadow's vibrating state, so the later check sees only a new vibration.
        vibrator.cancel();
        shadowOf(activity).clickMenuItem(R.id.vibration);
        assertEquals("Vibrate", shadowOf(activity).getOptionsMenu().findItem(R.id.vibration).getTitle().toString());
        hit(R.id.t3_china, R.raw.d01china);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.hhclose);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // Sobre titles the dialog with the application label and puts the package's version name
        // in the message.
        assertEquals("Drum Kit Pro", shadowOf(about).getTitle().toString());
        assertTrue(shadowOf(about).getMessage().toString().contains("1.0"));
    }

    @Test
    public void moreAppsAndExitAskAppBrain() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        // More apps shows one AppBrain interstitial and keeps the activity open.
        assertEquals(1, logged("AppBrain", "showInterstitial"));
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.exitGame);
        // Exit asks for one maybe-interstitial and finishes the activity.
        assertEquals(1, logged("AppBrain", "maybeShowInterstitial"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyFinishesAndShowsTheInterstitial() {
        launch();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // InterstitialAd.show logs and calls onAdClosed at once; one more load is expected after
        // it, making two requests in all.
        assertEquals(1, logged("Ads", "interstitial shown"));
        assertEquals(2, logged("Ads", "interstitial requested"));
    }

    @Test
    public void ratePromptFromTheFifthLaunchADayLater() {
        for (int i = 0; i < 5; i++) {
            launch();
        }
        // Five launches raise no prompt while the first launch is recent.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Backdates the first launch by a day and a second so the waiting day has passed.
        prefs().edit().putLong("date_first_launch", System.currentTimeMillis() - DAY - 1000).commit();
        launch();
        // After the neutral button the prompt returns on the next launch; after the negative one
        // it stays away.
        clickRate(DialogInterface.BUTTON_NEUTRAL);
        launch();
        clickRate(DialogInterface.BUTTON_NEGATIVE);
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateNowOpensTheStorePageOnce() {
        launch();
        prefs().edit().putLong("date_first_launch", System.currentTimeMillis() - DAY - 1000).commit();
        for (int i = 0; i < 3; i++) {
            launch();
        }
        // Four launches with the day passed still raise no prompt; the fifth does.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch();
        clickRate(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the app's store page through an ACTION_VIEW intent, and no
        // prompt follows on later launches.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=br.com.evvonex.drumspro", store.getDataString());
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void leavingAndReturningKeepsThePadsAndTheBanner() throws Exception {
        launch();
        controller.pause();
        // Pause and resume reach the banner; the resumed count of 2 includes the one during setup.
        assertEquals(1, logged("Ads", "banner paused"));
        controller.resume();
        assertEquals(2, logged("Ads", "banner resumed"));
        hit(R.id.t3_floor, R.raw.d10floor);
        controller.pause().stop().destroy();
        // Destroying the activity destroys the banner once.
        assertEquals(1, logged("Ads", "banner destroyed"));
    }

    /**
     * Checks the latest dialog is the rate prompt, presses the given button, runs the main looper
     * so the click's work completes, and resets the shadow so a later null check sees only newer
     * dialogs.
     */
    private void clickRate(int button) {
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Drum Kit Pro", shadowOf(rate).getTitle().toString());
        rate.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rate.isShowing());
        ShadowAlertDialog.reset();
    }

    /**
     * The preferences in which the activity keeps launch_count and date_first_launch.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("rate_app", Context.MODE_PRIVATE);
    }

    /**
     * The banner is the first child of the ad layout.
     */
    private View banner() {
        return ((ViewGroup) activity.findViewById(R.id.layoutAnuncio)).getChildAt(0);
    }

    private View comandos() {
        return activity.findViewById(R.id.comandos);
    }

    /**
     * Compares the resource a button's background was made from, which tells the record and stop
     * images apart.
     */
    private boolean hasImage(int button, int drawable) {
        return shadowOf(activity.findViewById(button).getBackground()).getCreatedFromResId() == drawable;
    }

    /**
     * The same path WriteAndRead.arquivo builds for the folder RealDrumKit.
     */
    private static File postSound() {
        return new File(Environment.getExternalStorageDirectory(), "EvvoNex/RealDrumKit/PostSound.txt");
    }

    /**
     * Writes a recording as play-back will read it, creating the folders first.
     */
    private static void record(String hits) throws IOException {
        File file = postSound();
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(hits);
        }
    }

    private static long time(String line) {
        return Long.parseLong(line.split(";")[1]);
    }

    /**
     * Counts INFO lines of the tag whose message matches exactly.
     */
    private static int logged(String tag, String message) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.type == Log.INFO && l.msg.equals(message)).count();
    }

    /**
     * Shadow of the pool held by the current activity's SoundManager.
     */
    private static org.robolectric.shadows.ShadowSoundPool pool() {
        return shadowOf(RealDrumActivity.vsmreal.soundPool);
    }

    /** Playbacks of a sound; play-back adds to the shadow's list on its own thread, so a read may be retried. */
    private static int plays(int sound) {
        while (true) {
            try {
                return pool().getResourcePlaybacks(sound).size();
            } catch (ConcurrentModificationException e) {
                Thread.yield();
            }
        }
    }

    private static int total() {
        int sum = 0;
        // Sums plays over every raw id from the first sound's id to the last sound's id.
        for (int sound = R.raw.a01chinapro; sound <= R.raw.d13snare; sound++) {
            sum += plays(sound);
        }
        return sum;
    }

    /**
     * Touches a pad and waits until its sound has one more play than before the touch.
     */
    private void hit(int pad, int sound) throws InterruptedException {
        int before = plays(sound);
        touch(MotionEvent.ACTION_DOWN, pad);
        await(() -> plays(sound) == before + 1);
    }

    /** One event on the pads' container, a finger on the centre of each pad given. */
    private void touch(int action, int... pads) {
        // Each pad's centre in container coordinates: its window position minus the container's,
        // plus half its size; a pad at x 300 with the container at 100 and width 80 gives 240.
        float[] xy = new float[pads.length * 2];
        int[] container = new int[2];
        int[] at = new int[2];
        comandos().getLocationInWindow(container);
        for (int i = 0; i < pads.length; i++) {
            View pad = activity.findViewById(pads[i]);
            pad.getLocationInWindow(at);
            xy[2 * i] = at[0] - container[0] + pad.getWidth() / 2f;
            xy[2 * i + 1] = at[1] - container[1] + pad.getHeight() / 2f;
        }
        // All pads go into one event; a pointer-down action names its new finger by the index in
        // its action bits, which isOver reads.
        comandos().dispatchTouchEvent(event(action, xy));
    }

    /**
     * Pointer i gets id i and the i-th coordinate pair, with precision 1 and no meta state,
     * buttons, device, edges, source or flags.
     */
    private static MotionEvent event(int action, float[] xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Polls every 5 ms for up to 5 seconds, idling the main looper first so posted work runs
     * before each check; past the deadline the assertion fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }
}
