/*
 * Logs tom in and opens NewsDetailsActivity with a news id and type, after giving the server a
 * news item, a picture and HomeActivity's list of type titles. The title bar takes its text from
 * the type whose number matches, and the header fields take theirs from the item. The content
 * layout gets, in order, the picture of the first body entry and then the text of each entry. The
 * picture is stored under a name with a 600-400 suffix, which is the name the screen asks for when
 * given pic/a.png. An id the server does not have makes the screen show an alert.
 */
package com.landetia.carguards.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetia.carguards.R;
import com.landetia.carguards.ServerTest;
import com.landetia.carguards.api.ApiManager;
import com.landetia.carguards.pojo.NewsType;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A news item fetched by id shows its header, paragraphs and pictures. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest extends ServerTest {

	/**
	 * Also logs tom in, so each test starts with a session.
	 */
	private NewsDetailsActivity open(int id, int type) throws Exception {
		server.addUser("tom", "secret");
		logIn("tom", "secret");
		Intent intent = new Intent().putExtra("newsid", id).putExtra("newstype", type);
		return Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
	}

	private static String text(NewsDetailsActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsNewsWithLoadedPicture() throws Exception {
		// A 6x4 PNG encoded to bytes, so its width tells the loaded picture apart from the 48x48
		// placeholder.
		Bitmap png = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		png.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		server.pictures.put("a_600-400.png", bytes.toByteArray());
		server.newsDetails.put(7, new JSONObject().put("newsTitle", "新车上市").put("newsIntro", "一款新车")
				.put("newsTime", 1400000000).put("newsBody", new JSONArray()
						.put(new JSONObject().put("newsContent", "第一段").put("newsImgurl", ApiManager.SERVER_URL + "pic/a.png"))
						.put(new JSONObject().put("newsContent", "第二段"))));
		// Two types numbered 1 and 2; the screen is opened with type 2, so its title goes to the
		// title bar.
		HomeActivity.newstype = new ArrayList<NewsType>();
		for (int t = 1; t <= 2; t++) {
			NewsType type = new NewsType();
			type.setType(t);
			type.setTitle(t == 1 ? "行业" : "用车");
			HomeActivity.newstype.add(type);
		}
		final NewsDetailsActivity news = open(7, 2);
		final LinearLayout content = (LinearLayout) news.findViewById(R.id.content);
		// Three children: the picture, then the two paragraphs.
		await(() -> content.getChildCount() == 3);
		// The latest dialog has been dismissed by the time the content is in.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("用车", text(news, R.id.titleName));
		assertEquals("新车上市", text(news, R.id.title));
		// The intro is shown after a fixed prefix.
		assertEquals("简介:一款新车", text(news, R.id.intro));
		// newsTime is in seconds; the screen shows it as milliseconds in this pattern, with two
		// spaces between date and time.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.CHINA).format(new Date(1400000000000L)),
				text(news, R.id.time));
		assertEquals("第一段", ((TextView) content.getChildAt(1)).getText().toString());
		assertEquals("第二段", ((TextView) content.getChildAt(2)).getText().toString());
		// the 48x48 placeholder gives way to the 6x4 picture fetched from the server
		final ImageView pic = (ImageView) content.getChildAt(0);
		await(() -> ((BitmapDrawable) pic.getDrawable()).getBitmap().getWidth() == 6);
		assertEquals(4, ((BitmapDrawable) pic.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void refusedIdShowsAlert() throws Exception {
		// No details are stored for id 99.
		open(99, 1);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("网络异常,更新失败！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
