/*
 * Shows one news article picked by the "newstype" and "newsid" extras. onCreate builds the views
 * and, through initViews, requests the article from apiManager while a loading dialog runs.
 * onSuccess or onFail then closes that dialog and either fills in the header and body or shows an
 * error alert. The header views stay hidden until data arrives. Back, whether the on-screen button
 * or the hardware key, goes through start, which opens HomeActivity with the news type and
 * finishes this screen.
 */
package com.landetia.carguards.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetia.cache.ImageLoader;
import com.landetia.carguards.R;
import com.landetia.carguards.api.ApiException;
import com.landetia.carguards.api.IApiListener;
import com.landetia.carguards.pojo.NewsDetails;
import com.landetia.carguards.ui.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class NewsDetailsActivity extends BaseActivity implements
		View.OnClickListener, IApiListener {
	private TextView tvNewsTitle, tvNewsIntro, tvNewsTime, tvBackBtn,tvTitle;
	private View lineView;
	private LinearLayout llContentLayout;
	private ImageLoader mImageLoader;
	private NewsDetails newsDetails;
	/**
	 * Set to null once dismissed, so the two callbacks and onDestroy dismiss it at most once
	 * between them.
	 */
	private Dialog loadingDialog = null;
	/**
	 * Category number read from the extras; it picks the screen title and is sent back to
	 * HomeActivity.
	 */
	private int type;

	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		type = bundle.getInt("newstype");
		int id = bundle.getInt("newsid");
		// Fires the request before the views below are looked up; the reply comes back to
		// onSuccess or onFail of this activity.
		apiManager.getNewsDetails(id, null,this);
		loadingDialog = (new LoadingDialog()).createLoadingDialog(this, "");
		loadingDialog.setCancelable(true);
		// Cancelling only hides the dialog; the request is not stopped here, and its callback
		// still runs.
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		loadingDialog.show();
		llContentLayout = (LinearLayout) findViewById(R.id.content);
		lineView = findViewById(R.id.divider);
		tvBackBtn=(TextView)findViewById(R.id.backBtn);
		tvNewsTitle=(TextView) findViewById(R.id.title);
		tvNewsIntro=(TextView) findViewById(R.id.intro);
		tvNewsTime=(TextView) findViewById(R.id.time);
		tvTitle=(TextView)findViewById(R.id.titleName);
		// Hidden until onSuccess has data, so an empty header is not shown while loading.
		tvNewsTitle.setVisibility(View.GONE);
		tvNewsIntro.setVisibility(View.GONE);
		tvNewsTime.setVisibility(View.GONE);
		lineView.setVisibility(View.GONE);
		// There is no break, so if several entries share the type the last one wins; with no match
		// the title keeps its layout text.
		for (int i=0; i<HomeActivity.newstype.size(); i++) {
			if (type==HomeActivity.newstype.get(i).getType()) {
				tvTitle.setText(HomeActivity.newstype.get(i).getTitle());
			}
		}
	}

	private void addListener() {
		tvBackBtn.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_details);
		mImageLoader = new ImageLoader(this);
		initViews();
		addListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			start(HomeActivity.class);
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void start(Class<?> cls) {
		Bundle bundle = new Bundle();
		bundle.putString("Activity", "NewsDetailsActivity");
		// Sends the type back one higher than the value received.
		bundle.putInt("newstype", type + 1);
		Intent intent = new Intent(this, cls);
		intent.putExtras(bundle);
		startActivity(intent);
		this.finish();
		// Called right after finish so the slide animation applies to this switch.
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	public void onSuccess(Map tags, Object response) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// A null reply only closes the dialog; the header stays hidden.
		if (response != null) {
			newsDetails = (NewsDetails) response;
			tvNewsTitle.setVisibility(View.VISIBLE);
			tvNewsIntro.setVisibility(View.VISIBLE);
			tvNewsTime.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
			tvNewsTitle.setText(newsDetails.getNewsTitle());
			tvNewsIntro.setText("简介:"+newsDetails.getNewsIntro());
			// Server time is in seconds; the L suffix keeps the multiply in long milliseconds.
			long timestamp = newsDetails.getNewsTime() * 1000L;
    		Date d = new Date(timestamp);
    		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.CHINA); 
    		String timestring = df.format(d);
    		tvNewsTime.setText(timestring);
			ImageView pic = null;
			// For each body part its image, if any, is added before its text, so the parts stack
			// in reply order.
			for (int i = 0; i < newsDetails.getNewsBody().size(); i++) {
				String text = newsDetails.getNewsBody().get(i).getNewsContent();

				TextView tv = new TextView(this);
				tv.setPadding(0, 5, 0, 5);
				tv.setTextColor(Color.BLACK);
				tv.setText(text);
				String body = newsDetails.getNewsBody().get(i).getNewsImgurl();
				String img_url = null;
				if (body != null) {
					if(body.length()>4){
						// insert the size suffix before the 4-character file extension
						String str1 = body.substring(0, body.length() - 4);
						String str2 = body.substring(body.length() - 4,body.length());
						// Example: ".../pic.jpg" splits into ".../pic" and ".jpg" and becomes
						// ".../pic_600-400.jpg"; a URL of four characters or fewer gives no image,
						// only text.
						img_url = str1 + "_" + 600 + "-" + 400 + str2;
					}
					if (img_url != null) {
						pic = new ImageView(this);
						pic.setPadding(0, 5, 0, 5);
						// Placeholder shown until the loader sets the downloaded image.
						pic.setImageResource(R.drawable.default_app_icon);
						mImageLoader.DisplayImage(img_url, pic, false);
						llContentLayout.addView(pic);
					}
				}
				llContentLayout.addView(tv);
			}
		}
	}

	@Override
	public void onFail(Map tags, ApiException error) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// The alert opens over the still-open screen; its button only closes the alert.
		AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("网络异常,更新失败！")
				.setPositiveButton(getString(R.string.login_positive),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		alertDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a still-showing loading dialog so it does not outlive the activity's window.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			start(HomeActivity.class);
		}
		// Returning false leaves every key, back included, unconsumed for the default handling.
		return false;
	}

}
