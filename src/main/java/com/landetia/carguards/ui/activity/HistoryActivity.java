/*
 * Replays a car's stored GPS track on a Baidu map. A caller puts the points in the static
 * autoGpsInfos before starting this screen, with extras giving the date and the step interval in
 * milliseconds. onCreate takes the list, clears the static, and turns each point into a GeoPoint;
 * initSetup draws the whole track as a red line and places a marker at the first point. The play
 * button starts a Timer that posts message 2 to the main-thread handler every interval. Each
 * message advances index, moves the marker, updates the seek bar, speed and time, and pans the map
 * when the marker nears an edge.
 */
package com.landetia.carguards.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.Symbol;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.landetia.carguards.R;
import com.landetia.carguards.RccApplication;
import com.landetia.carguards.pojo.AutoGpsInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class HistoryActivity extends Activity {
	private TextView tvDate, tvSpeed, tvTime,tvBackhome;
	/**
	 * 日期
	 */
	private String playbackDate;
	/**
	 * 播放速度（毫秒）
	 */
	private int playbackSpeed;
	/**
	 * 车辆网络定位轨迹点
	 */
	public static ArrayList<AutoGpsInfo> autoGpsInfos;
	/**
	 * This screen's own copy of the handed-over track; index addresses both it and linePoints,
	 * which have the same length.
	 */
	private ArrayList<AutoGpsInfo> gpsInfos;
	private MapView mapView;
	private CarOverlay carOverlay;
	private OverlayItem item;
	private GeoPoint[] linePoints;
	/**
	 * 当前位于车辆轨迹点数位置
	 */
	private int index = 0;
	protected Thread playbackThread;

	private ImageView ivPlay;
	private SeekBar seekBar;
	/**
	 * Set when the last point is reached; the next press on play resets index to -1, so the first
	 * tick shows point 0 again.
	 */
	protected boolean isPlayComplete = false;
	protected boolean isPlay = false;
	protected Timer playTimer;
	/**
	 * Margin in pixels: when the marker comes within 200 px of any map edge, the handler recentres
	 * the map on it.
	 */
	private int scope = 200;
	private BMapManager mBMapMan;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);// 设置屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		RccApplication app = RccApplication.getInstance();
		// The map manager lives on the application object and is created only once, by whichever
		// of this screen or HomeActivity runs first; later screens reuse it.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this);
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new RccApplication.MyGeneralListener());
		}
		mBMapMan = app.mBMapManager;

		setContentView(R.layout.history);
		Intent intent = getIntent();// 获取参数
		Bundle bundle = null;
		if (intent != null) {
			bundle = intent.getExtras();
			playbackDate = bundle.getString("playback_date");
			// playbackSpeed becomes the Timer period, in milliseconds between steps.
			playbackSpeed = bundle.getInt("playback_speed");
		}
		if (autoGpsInfos != null) {
			gpsInfos = autoGpsInfos;// 获得历史记录！
			// Nulling the static hands the list over only once. GeoPoint takes integer
			// microdegrees, latitude first, so getY goes first: 31.2304 becomes 31230400.
			autoGpsInfos = null;
			linePoints = new GeoPoint[gpsInfos.size()];
			for (int i = 0; i < gpsInfos.size(); i++) {
				linePoints[i] = new GeoPoint((int) (gpsInfos.get(i).getY() * 1E6),
						(int) (gpsInfos.get(i).getX() * 1E6));// x y坐标交换
			}
		}
		initSetup();
	}

	/**
	 * 初始化设置
	 */
	private void initSetup() {
		ivPlay = (ImageView) findViewById(R.id.ivPlay);
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		tvSpeed = (TextView) findViewById(R.id.tvSpeed);
		tvDate = (TextView) findViewById(R.id.tvDate_Info_History);
		tvTime = (TextView) findViewById(R.id.tvTime_History);
		tvBackhome = (TextView)findViewById(R.id.back_home);
		if (playbackDate != null) {// 设置日期
			tvDate.setText(playbackDate);
		}

		// The seek bar only shows progress; the user can't drag it.
		seekBar.setEnabled(false);
		tvBackhome.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Disabling the view stops a second tap from starting another activity before this
				// one finishes.
				v.setClickable(false);
				Intent intent = new Intent (HistoryActivity.this,SecurityActivity .class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				HistoryActivity.this.finish();
				HistoryActivity.this.overridePendingTransition(R.anim.right_in, R.anim.right_out);
			}
		
		});
		

		ivPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isPlayComplete) {
					index = -1;
					isPlayComplete = false;
				}
				isPlay = !isPlay;
				if (isPlay) {// 开始播放，更换图片
					((ImageView) v).setImageResource(R.drawable.play_pause_normal);
					playTimer = new Timer();
					// The TimerTask runs on the timer's own thread, so it only posts message 2,
					// and all UI work happens in the handler on the main thread. The first tick
					// comes at once, then every playbackSpeed ms.
					playTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							Message msg = handler.obtainMessage();
							msg.what = 2;
							handler.sendMessage(msg);
							
						}
					}, 0, playbackSpeed);
				} else {// 停止播放，更换图片
					((ImageView) v).setImageResource(R.drawable.play_play_normal);
					if (playTimer != null) {
						// 暂停数据的处理操作
						playTimer.cancel();
						// Once playTimer is null, a tick message still queued is dropped by the
						// handler's null check.
						playTimer = null;
					}
				}
			}
		});

		mapView = (MapView) findViewById(R.id.bmapView_History); // 获取地图控件引用
		// Needs at least one track point; linePoints is only filled when autoGpsInfos was set
		// before start, so an empty track, or a screen made anew after it was handed over, closes.
		if (linePoints == null || linePoints.length == 0) {
			finish();
			return;
		}
		// The map opens at zoom 13, centred on the first track point.
		mapView.getController().setCenter(linePoints[0]);
		mapView.getController().setZoom(13);
		mapView.getController().enableClick(true);// 支持双击放大
		mapView.setBuiltInZoomControls(false);// 隐藏缩放控件
		GraphicsOverlay gOverlay = new GraphicsOverlay(mapView);// 添加Overlay
		mapView.getOverlays().add(gOverlay);
		// The graphics overlay holds the single polyline through every track point.
		gOverlay.setData(drawLine());

		// The car overlay holds one item, which the handler moves along the track.
		carOverlay = new CarOverlay(getResources().getDrawable(R.drawable.mylocation), mapView);
		item = new OverlayItem(linePoints[0], " ", " ");
		carOverlay.addItem(item);
		mapView.getOverlays().add(carOverlay);
		mapView.refresh();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// 暂停数据的处理操作
		if (playTimer != null) {
			// Cancelling stops further ticks once the map view is destroyed.
			playTimer.cancel();
		}
		mapView.destroy();

		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		mapView.onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		mapView.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * A plain ItemizedOverlay with the given marker; all of its behaviour is inherited.
	 */
	class CarOverlay extends ItemizedOverlay {

		public CarOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		}
	}

	public Graphic drawLine() {
		// 构建几何图形
		Geometry line = new Geometry();
		line.setPolyLine(linePoints);
		// 设定样式
		Symbol lineSymbol = new Symbol();
		Symbol.Color lineColor = lineSymbol.new Color();
		lineColor.red = 255;
		lineColor.green = 0;
		lineColor.blue = 0;
		lineColor.alpha = 255;// 颜色设置，不透明
		// The line is opaque red and 5 wide.
		lineSymbol.setLineSymbol(lineColor, 5);
		return new Graphic(line, lineSymbol);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2:// 播放线程通知主线程改变UI界面
					if (playTimer == null || linePoints == null || linePoints.length <= 0) {
						Log.i("RCC_DEBUG", "history handler");
						return;
					}
					// index is advanced before drawing, so a fresh start at 0 shows point 1 first,
					// and a restart from -1 shows point 0.
					index = index + 1;
					// With 11 points, index 5 gives 100*5/10 = 50; a one-point track divides by one.
					seekBar.setProgress(100 * index / Math.max(linePoints.length - 1, 1));// seekbar运动
					// Past the end, index is clamped to the last point, the timer is cancelled and
					// the button shows play; the last point is still drawn below.
					if (index >= linePoints.length) {
						index = linePoints.length - 1;
						// 暂停数据的处理操作
						playTimer.cancel();
						ivPlay.setImageResource(R.drawable.play_play_normal);
						isPlay = false;
						isPlayComplete = true;
					}
					tvSpeed.setText(gpsInfos.get(index).getSpeed() + "km/h");
					// getCreateAt is in seconds; multiplying by 1000L as a long avoids int
					// overflow, and HH:mm uses the device's default time zone.
					long timestamp = gpsInfos.get(index).getCreateAt() * 1000L;
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					tvTime.setText(sdf.format(new Date(timestamp)));
					item.setGeoPoint(linePoints[index]);
					carOverlay.updateItem(item);
					mapView.refresh();
					Point point = new Point();
					// The marker's screen position is tested against the scope margin, so the map
					// pans only when the car nears an edge.
					mapView.getProjection().toPixels(linePoints[index], point);
					if (point.x >= mapView.getWidth() - scope || point.x <= scope
							|| point.y >= mapView.getHeight() - scope || point.y <= scope) {
						mapView.getController().animateTo(linePoints[index]);
					}
					break;
			}
		}
	};
}
