/*
 * Main screen: a TabActivity that first shows a single loading tab, fetches news headlines and
 * then news types, and only after both arrive replaces it with the five main tabs. Meanwhile a
 * Baidu LocationClient, started in onCreate, writes each fix into the public static longitude,
 * latitude and currCity for other screens to read. The two requests run one after the other
 * through the shared api manager. The "key" tag on each tells onSuccess which answer arrived, and
 * the newstop answer triggers the newstype request. A failure of either clears the tabs and shows
 * a network-error toast.
 */
package com.landetia.carguards.ui.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.landetia.carguards.R;
import com.landetia.carguards.RccApplication;
import com.landetia.carguards.api.ApiException;
import com.landetia.carguards.api.IApiListener;
import com.landetia.carguards.pojo.NewsTop;
import com.landetia.carguards.pojo.NewsType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主要用于加载应用主要模块的界面。
 */
public class HomeActivity extends TabActivity implements IApiListener {
	 private BMapManager mBMapMan = null;
	 private TabHost mTabHost;
	 /**
	  * These are written by MyLocationListener and stay 0 until the first fix arrives.
	  */
	 public static double longitude =0;
	 public static double latitude =0;
	 public static String currCity;
	 private LocationData locData;
	 private LocationClient mLocClient;
	 private MyLocationListener myListener = new MyLocationListener();
	 private TabWidget mTabWidget;
	 /**
	  * Both lists start empty and are replaced by the response lists in onSuccess before initView
	  * builds the tabs.
	  */
	 public static ArrayList<NewsTop> newstop = new ArrayList<NewsTop>();
	 public static ArrayList<NewsType> newstype = new ArrayList<NewsType>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RccApplication app = RccApplication.getInstance();
		// This is the same application-wide map manager that HistoryActivity checks; only the
		// first screen to run creates it.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(this);
			app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new RccApplication.MyGeneralListener());
		}
		mBMapMan = app.mBMapManager;
		setContentView(R.layout.home);
		//定位相关
		mLocClient = new LocationClient(this);
		locData = new LocationData();
		// 注册监听函数
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// bd09ll asks for fixes in Baidu's latitude/longitude system; the address type "all" is
		// what fills getCity in the listener.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setAddrType("all");// 地址必须的
		mLocClient.setLocOption(option);
		mLocClient.start();
		
		mTabHost = getTabHost();
		mTabWidget = mTabHost.getTabWidget();
		mTabWidget.setStripEnabled(false);
		// create the layout1 tab
		Intent layout1intent = new Intent();
		// A placeholder tab with an empty indicator keeps the host showing ShowLoadingActivity
		// while the news data loads.
		layout1intent.setClass(this, ShowLoadingActivity.class);
		TabHost.TabSpec layout1spec = mTabHost.newTabSpec("loading");
		layout1spec.setIndicator("");
		layout1spec.setContent(layout1intent);
		mTabHost.addTab(layout1spec);
		// Clears the default tab backgrounds so that only the indicator drawables show.
		for (int i = 0; i < mTabWidget.getChildCount(); ++i) {
			View v = mTabWidget.getChildAt(i);
			v.setBackgroundDrawable(null);
		}
		// Starts the newstop request; its success chains to the newstype request and then to
		// initView.
		requestData();
	}

	
	private void initView(){
		// Removes the loading tab; the five tabs are then added in order, and the first one added
		// becomes the current tab.
		mTabHost.clearAllTabs();
		Resources rs = getResources();

		Intent layout1intent = new Intent();
		layout1intent.setClass(this, NewsListActivity.class);
		TabHost.TabSpec layout1spec = mTabHost.newTabSpec("zixun");
		layout1spec.setIndicator("资讯",rs.getDrawable(R.drawable.tab_zixun_bg));
		layout1spec.setContent(layout1intent);
		mTabHost.addTab(layout1spec);

		// create the layout2 tab
		Intent layout2intent = new Intent();
		layout2intent.setClass(this, ApplicationActivity.class);
		TabHost.TabSpec layout2spec = mTabHost.newTabSpec("yingyong");
		layout2spec.setIndicator("应用",rs.getDrawable(R.drawable.tab_yingyong_bg));
		layout2spec.setContent(layout2intent);
		mTabHost.addTab(layout2spec);

		// create the layout3 tab
		Intent layout3intent = new Intent();
		layout3intent.setClass(this, LoveCarActivity.class);
		TabHost.TabSpec layout3spec = mTabHost.newTabSpec("aiche");
		layout3spec.setIndicator("爱车",rs.getDrawable(R.drawable.tab_aiche_bg));
		layout3spec.setContent(layout3intent);
		mTabHost.addTab(layout3spec);

		// create the layout4 tab
		Intent layout4intent = new Intent();
		layout4intent.setClass(this, CentralActivity.class);
		TabHost.TabSpec layout4spec = mTabHost.newTabSpec("zhongkong");
		layout4spec.setIndicator("中控",rs.getDrawable(R.drawable.tab_zhongkong_bg));
		layout4spec.setContent(layout4intent);
		mTabHost.addTab(layout4spec);

		// create the layout5 tab
		Intent layout5intent = new Intent();
		layout5intent.setClass(this, SettingActivity.class);
		TabHost.TabSpec layout5spec = mTabHost.newTabSpec("shezhi");
		layout5spec.setIndicator("设置",rs.getDrawable(R.drawable.tab_shezhi_bg));
		layout5spec.setContent(layout5intent);
		mTabHost.addTab(layout5spec);
		
		// Selection is mirrored onto each indicator view so its selector drawable shows the
		// current tab; titles are set to size 12.
		for (int i = 0; i < mTabWidget.getChildCount(); ++i) {
			View v = mTabWidget.getChildAt(i);
			v.setBackgroundDrawable(null);
			if (mTabHost.getCurrentTab() == i) {
				v.setSelected(true);
			} else {
				v.setSelected(false);
			}
			TextView title = (TextView) mTabWidget.getChildAt(i).findViewById(android.R.id.title);
			title.setTextSize(12);
		}
		// On every tab change, only the indicator at the current index stays selected.
		mTabHost.setOnTabChangedListener(new OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				for (int i = 0; i < mTabWidget.getChildCount(); ++i) {
					View v = mTabWidget.getChildAt(i);
					if (mTabHost.getCurrentTab() == i) {
						v.setSelected(true);
					} else {
						v.setSelected(false);
					}
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu items are added, but returning true still lets the menu be shown.
		return true;
	}

	@Override
	protected void onResume() {
		Log.i("HomeActivity", "恢复onResume");
		super.onResume();
	}

	@Override
	protected void onPause() {
		Log.i("HomeActivity", "暂停onPause");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The listener is unregistered before stop, so no fix is delivered to it after destroy.
		mLocClient.unRegisterLocationListener(myListener);
		mLocClient.stop();
		super.onDestroy();
	}
	
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			longitude = location.getLongitude();
			latitude = location.getLatitude();
			currCity = location.getCity();
			// Drops the last character when the name contains "市": "北京市" becomes "北京".
			if(currCity != null && currCity.contains("市")){
				currCity = currCity.substring(0, currCity.length() - 1);
			}
			Log.i("rcc_home", "定位成功"+" 城市："+currCity+" 经度："+longitude+"纬度："+latitude+" 编码："+location.getCityCode());
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	/**
	 * 加载资讯栏顶部数据
	 */
	private void requestData(){
		Map<String, String> tags = new HashMap<String, String>();
		// The "key" tag goes back with the response and routes it in onSuccess and onFail.
		tags.put("key", "newstop");
		BaseActivity.apiManager.getNewsTop(tags,this);
	}



	@Override
	public void onSuccess(Map tags, Object response) {
		// The response is cast unchecked to the list type that matches its key.
		if ("newstop".equals(tags.get("key"))) {
			 newstop =  (ArrayList<NewsTop>) response;
			 Map<String, String> tags1 = new HashMap<String, String>();
			 tags1.put("key", "newstype");
			 BaseActivity.apiManager.getNewsType(tags1,this);
		}else if ("newstype".equals(tags.get("key"))) {
			newstype = (ArrayList<NewsType>) response;
			initView();
		}
		
	}
	@Override
	public void onFail(Map tags, ApiException exception) {
		// Either request failing leaves the host with no tabs at all, and the user is told to log
		// in again.
		if ("newstop".equals(tags.get("key"))|| "newstype".equals(tags.get("key"))) {
			mTabHost.clearAllTabs();
			Toast.makeText(this, "网络异常，请重新登录！", Toast.LENGTH_SHORT).show();
		}
	}
}
