/*
 * Application subclass that stores itself in a static field in onCreate so other code can reach it
 * through getInstance. It also holds shared state: a map manager field and the static push ids.
 * Its nested listener only logs the error codes the map manager reports.
 */
package com.landetia.carguards;

import android.app.Application;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * 应用入口：保存全局的地图管理器和推送绑定得到的各个 id
 */
public class RccApplication extends Application {
	/**
	 * Set in onCreate, so getInstance returns null if called before the application object has
	 * been created.
	 */
	private static RccApplication instance;
	/** 地图管理器，由第一个用到地图的界面创建 */
	public BMapManager mBMapManager = null;
	/** 推送绑定成功后得到的 appid、channelId、userId */
	public static String APPID;
	public static String CHANNELID;
	public static String USERID;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static RccApplication getInstance() {
		return instance;
	}

	/**
	 * 地图管理器的事件监听，网络或授权出错时记录日志
	 */
	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			Log.i("RCC_DEBUG", "map network state: " + iError);
		}

		@Override
		public void onGetPermissionState(int iError) {
			Log.i("RCC_DEBUG", "map permission state: " + iError);
		}
	}
}
