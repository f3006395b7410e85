/*
 * Gives HistoryActivity a three-point track through its static autoGpsInfos field and opens it
 * with date and playback_speed extras. It then checks the drawn line, the car marker, the seek
 * bar, and the speed and time fields as playback advances. Overlay 0 of the map holds the track
 * line and overlay 1 the car marker, which car() reads. Playback has ended when the play icon
 * returns to play_play_normal. The next play starts again from the first point, and a pause holds
 * the car there even against a tick already posted. A second test covers a one-point track, a
 * recreated screen and an empty track, which all leave nothing to play.
 */
package com.landetia.carguards.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.landetia.carguards.R;
import com.landetia.carguards.ServerTest;
import com.landetia.carguards.pojo.AutoGpsInfo;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The track is drawn and played back on the map, then again from its start. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
	/**
	 * The three fixes built in the first test as map points, latitude then longitude in millionths
	 * of a degree: 31.21, 121.42 becomes 31210000, 121420000.
	 */
	private static final GeoPoint[] ROUTE = { new GeoPoint(31200000, 121400000),
			new GeoPoint(31210000, 121420000), new GeoPoint(31230000, 121450000) };

	private HistoryActivity activity;

	/**
	 * Builds one fix at 08:minute on a fixed day in the default time zone; Calendar months start
	 * at 0, so 4 is May. createAt is in epoch seconds, so the millisecond time is divided by 1000
	 * and cast to int.
	 */
	private static AutoGpsInfo point(double lon, double lat, int speed, int minute) {
		Calendar at = Calendar.getInstance();
		at.set(2014, 4, 6, 8, minute, 0);
		AutoGpsInfo info = new AutoGpsInfo();
		info.setX(lon);
		info.setY(lat);
		info.setSpeed(speed);
		info.setCreateAt((int) (at.getTimeInMillis() / 1000));
		return info;
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private GeoPoint car() {
		MapView map = (MapView) activity.findViewById(R.id.bmapView_History);
		// The car marker is the first item of the overlay at index 1.
		return ((ItemizedOverlay) map.getOverlays().get(1)).getItem(0).getPoint();
	}

	private int playIcon() {
		ImageView play = (ImageView) activity.findViewById(R.id.ivPlay);
		// Returns the drawable resource id recorded by the shadow, so it can be compared with
		// R.drawable values.
		return shadowOf(play.getDrawable()).getCreatedFromResId();
	}

	/** Waits for the car to reach a point, then checks the seek bar, speed and time shown. */
	private void awaitCarAt(final int i, int progress, String speed, String time) throws Exception {
		// Seek bar progress is the point's index scaled to 100 over the last index: with three
		// points, index 1 gives 50 and index 2 gives 100.
		ServerTest.await(() -> car().equals(ROUTE[i]));
		assertEquals(progress, ((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress());
		assertEquals(speed, text(R.id.tvSpeed));
		assertEquals(time, text(R.id.tvTime_History));
	}

	@Test
	public void drawsTrackAndPlaysItToTheEndAndAgain() throws Exception {
		ArrayList<AutoGpsInfo> track = new ArrayList<AutoGpsInfo>();
		track.add(point(121.40, 31.20, 30, 5));
		track.add(point(121.42, 31.21, 45, 7));
		track.add(point(121.45, 31.23, 60, 12));
		// The track is handed over through a static field that must be set before the activity is
		// built.
		HistoryActivity.autoGpsInfos = track;
		Intent intent = new Intent().putExtra("playback_date", "2014-05-06").putExtra("playback_speed", 300);
		activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();

		assertEquals("2014-05-06", text(R.id.tvDate_Info_History));
		MapView map = (MapView) activity.findViewById(R.id.bmapView_History);
		GraphicsOverlay line = (GraphicsOverlay) map.getOverlays().get(0);
		assertArrayEquals(ROUTE, line.getAllGraphics().get(0).getGeometry().getPoints());
		// Before play starts, the marker sits on the first point.
		assertEquals(ROUTE[0], car());

		ImageView play = (ImageView) activity.findViewById(R.id.ivPlay);
		play.performClick();
		// While the track plays, the button shows the pause icon.
		assertEquals(R.drawable.play_pause_normal, playIcon());
		awaitCarAt(1, 50, "45km/h", "08:07");
		awaitCarAt(2, 100, "60km/h", "08:12");
		ServerTest.await(() -> playIcon() == R.drawable.play_play_normal);
		assertEquals(ROUTE[2], car());

		// the next play starts over at the first point; a pause stops it there, even for a tick
		// that the timer posted before the pause
		play.performClick();
		awaitCarAt(0, 0, "30km/h", "08:05");
		// Lets the timer run at the first point so that a tick can be pending when pause is
		// clicked.
		Thread.sleep(400);
		play.performClick();
		assertEquals(R.drawable.play_play_normal, playIcon());
		// Drains any tick posted before the pause; the car must still be on the first point.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ROUTE[0], car());

		activity.findViewById(R.id.back_home).performClick();
		// The back button starts SecurityActivity.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SecurityActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void onePointTrackPlaysToItsEndAndNoTrackClosesTheScreen() throws Exception {
		ArrayList<AutoGpsInfo> track = new ArrayList<AutoGpsInfo>();
		track.add(point(121.40, 31.20, 30, 5));
		HistoryActivity.autoGpsInfos = track;
		Intent intent = new Intent().putExtra("playback_date", "2014-05-06").putExtra("playback_speed", 100);
		ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class, intent).setup();
		activity = controller.get();
		activity.findViewById(R.id.ivPlay).performClick();
		ServerTest.await(() -> playIcon() == R.drawable.play_play_normal);
		// A single point ends playback at full progress.
		assertEquals(100, ((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress());
		assertEquals("30km/h", text(R.id.tvSpeed));

		// made anew (the track was handed over once), or opened with an empty track: nothing to play
		assertTrue(controller.recreate().get().isFinishing());
		HistoryActivity.autoGpsInfos = new ArrayList<AutoGpsInfo>();
		// An empty list also makes the screen finish during setup.
		assertTrue(Robolectric.buildActivity(HistoryActivity.class, intent).setup().get().isFinishing());
	}
}
