/*
 * Logs tom in, gives the server two news arrays, and waits for HomeActivity to build its five
 * tabs, reading the recorded TabSpecs from the shadow TabHost by reflection. It then sends
 * location fixes through the shadow LocationManager with the city name in the extras and checks
 * Home's static latitude, longitude and currCity fields, including that a destroyed Home ignores
 * later fixes. It also checks that the application's map manager object stays the same across two
 * Homes. A refused news request leaves no tabs and shows a toast. The ClearableTabHost shadow is
 * registered through @Config.
 */
package com.landetia.carguards.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TabHost;

import com.landetia.carguards.RccApplication;
import com.landetia.carguards.ServerTest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Home builds its five tabs from the two news replies and takes the location fix. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeActivityTest.ClearableTabHost.class)
public class HomeActivityTest extends ServerTest {

	/** Robolectric's TabHost has no widget for the real clearAllTabs(): empty the recorded specs. */
	@Implements(TabHost.class)
	public static class ClearableTabHost extends ShadowTabHost {
		/**
		 * Empties the shadow's private tabSpecs list in place, so clearing leaves zero recorded
		 * tabs; this depends on that field name in ShadowTabHost.
		 */
		@Implementation
		protected void clearAllTabs() {
			((List<?>) ReflectionHelpers.getField(this, "tabSpecs")).clear();
		}
	}

	/**
	 * Reads the same private list; its size is the number of tabs added so far.
	 */
	private static List<TabHost.TabSpec> specs(HomeActivity home) {
		return ReflectionHelpers.getField(shadowOf(home.getTabHost()), "tabSpecs");
	}

	/**
	 * Builds a GPS location at fixed coordinates with the city in its extras, sends it through the
	 * shadow location manager, then idles Home's looper so listeners run before the checks.
	 */
	private static void fix(HomeActivity home, String city) {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(39.9);
		loc.setLongitude(116.4);
		Bundle extras = new Bundle();
		extras.putString("city", city);
		loc.setExtras(extras);
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loc);
		shadowOf(home.getMainLooper()).idle();
	}

	@Test
	public void buildsFiveTabsAfterNewsAndTakesLocation() throws Exception {
		server.addUser("tom", "secret");
		logIn("tom", "secret");
		server.newsTop = new JSONArray().put(new JSONObject().put("newsId", 1).put("newsTitle", "头条"));
		server.newsType = new JSONArray().put(new JSONObject().put("type", 2).put("title", "行业"));
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		final HomeActivity home = controller.get();
		// The tabs appear only after both news replies arrive, so the test waits instead of
		// checking at once.
		await(() -> specs(home).size() == 5);
		String labels = "", contents = "";
		for (TabHost.TabSpec spec : specs(home)) {
			labels += shadowOf(spec).getIndicatorLabel() + " ";
			contents += shadowOf(spec).getContentAsIntent().getComponent().getShortClassName() + " ";
		}
		assertEquals("资讯 应用 爱车 中控 设置 ", labels);
		assertEquals(".ui.activity.NewsListActivity .ui.activity.ApplicationActivity .ui.activity.LoveCarActivity "
				+ ".ui.activity.CentralActivity .ui.activity.SettingActivity ", contents);
		assertEquals("头条", HomeActivity.newstop.get(0).getNewsTitle());
		assertEquals("行业", HomeActivity.newstype.get(0).getTitle());
		assertEquals(2, HomeActivity.newstype.get(0).getType());

		fix(home, "北京市");
		assertEquals(39.9, HomeActivity.latitude, 1e-9);
		assertEquals(116.4, HomeActivity.longitude, 1e-9);
		// The last character is cut from "北京市", while the special-region name below is kept whole.
		assertEquals("北京", HomeActivity.currCity);
		fix(home, "香港特别行政区");
		assertEquals("香港特别行政区", HomeActivity.currCity);
		// a destroyed Home takes no more fixes
		controller.pause().stop().destroy();
		fix(home, "上海市");
		// The value from before destroy remains.
		assertEquals("香港特别行政区", HomeActivity.currCity);

		// the map manager is set up once for the whole application
		Object map = RccApplication.getInstance().mBMapManager;
		assertNotNull(map);
		Robolectric.buildActivity(HomeActivity.class).setup();
		// A second Home reuses the same instance.
		assertSame(map, RccApplication.getInstance().mBMapManager);
	}

	@Test
	public void refusedNewsClearsTabsAndToasts() throws Exception {
		// not logged in: the server refuses the news request
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		await(() -> "网络异常，请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
		// The refusal leaves no tabs at all.
		assertEquals(0, specs(home).size());
	}
}
