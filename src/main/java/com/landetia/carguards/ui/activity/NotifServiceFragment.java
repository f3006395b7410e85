/*
 * Shows four car-care countdowns: kilometres to the next maintenance, and days to the next
 * maintenance, yearly inspection and insurance expiry. onCreateView binds the views and, through
 * addListener, requests the remind data. onSuccess stores the reply and calls updateUI, which
 * merges it with per-user values saved in SharedPreferences. A value found in preferences replaces
 * the one computed from the server reply. Each row shows the remaining amount in orange, or the
 * overdue amount as a positive number in red.
 */
package com.landetia.carguards.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.landetia.carguards.R;
import com.landetia.carguards.api.ApiException;
import com.landetia.carguards.api.IApiListener;
import com.landetia.carguards.pojo.RemindResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class NotifServiceFragment extends Fragment implements View.OnClickListener, IApiListener{

	private View notifserviceView;
	private Button btBackHome; //返回首页
	/**
	 * One number, label and unit view per row; rows 1 to 4 are mileage, maintenance date,
	 * inspection and insurance.
	 */
	private TextView tvNum1, tvNum2, tvNum3, tvNum4,
	tvName1, tvName2, tvName3, tvName4,
	tvKmDay1, tvKmDay2, tvKmDay3, tvKmDay4;	
	private SharedPreferences sharedPreferences;
	private String sUserName;
	/**
	 * Suffix of the per-user preferences file, whose name is the user name followed by this.
	 */
	private static final String DATE_SET = "time_setting";
	
	/**
	 * Latest reply, read by updateUI.
	 */
	private RemindResponse remindResponse;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		notifserviceView = inflater.inflate(R.layout.notifservice, container,false);	
		btBackHome = (Button)notifserviceView.findViewById(R.id.mycar_backHome);
		
		tvNum1 = (TextView)notifserviceView.findViewById(R.id.mycar_num1);
		tvNum2 = (TextView)notifserviceView.findViewById(R.id.mycar_num2);
		tvNum3 = (TextView)notifserviceView.findViewById(R.id.mycar_num3);
		tvNum4 = (TextView)notifserviceView.findViewById(R.id.mycar_num4);
		
		tvName1 = (TextView)notifserviceView.findViewById(R.id.mycar_name1);
		tvName2 = (TextView)notifserviceView.findViewById(R.id.mycar_name2);
		tvName3 = (TextView)notifserviceView.findViewById(R.id.mycar_name3);
		tvName4 = (TextView)notifserviceView.findViewById(R.id.mycar_name4);
		
		tvKmDay1 = (TextView)notifserviceView.findViewById(R.id.mycar_KmDay1);
		tvKmDay2 = (TextView)notifserviceView.findViewById(R.id.mycar_KmDay2);
		tvKmDay3 = (TextView)notifserviceView.findViewById(R.id.mycar_KmDay3);
		tvKmDay4 = (TextView)notifserviceView.findViewById(R.id.mycar_KmDay4);
		
		addListener();
		return notifserviceView;
	}

	private void addListener() {
		btBackHome.setOnClickListener(this);
	    // Requests the remind data each time the view is created; the reply comes back to
	    // onSuccess or onFail here.
	    BaseActivity.apiManager.remindService(null, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mycar_backHome:
			start(HomeActivity.class);
			// The host activity is asked for the slide animation right after start launches
			// HomeActivity.
			getActivity().overridePendingTransition(R.anim.right_in,
					R.anim.right_out);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onSuccess(Map tags, Object response) {
		if (response != null) {
			remindResponse = (RemindResponse) response;
			updateUI(); 
		}else if (isAdded()) {
			Toast.makeText(getActivity(), "服务器端没有数据", Toast.LENGTH_SHORT).show();
		}
	}		
	
	private void updateUI(){
		// Skips all work when the reply arrives after the fragment has left its activity.
		if(isAdded()){
			
			int Interval = remindResponse.getMaintainMileageInterval();
			int TimeInter = remindResponse.getMaintainTimeInterval();
			int lastMil = remindResponse.getLastMaintainMileage();
			long lastMtnTime = remindResponse.getLastMaintainAt();
			int curMil = remindResponse.getCurMileage();
			long isceTime = remindResponse.getInsuranceEnd();
			long lastIstTime = remindResponse.getLastYearlyInspectionAt();
			int istCycle = remindResponse.getYearlyInspectionCycle();
			
			Log.i("RCC_DUBUG", "保养里程间隔：" + Interval + "上次保养里程：" + lastMil + "当前里程：" + curMil);
			Log.i("RCC_DUBUG", "上次保养时间："+lastMtnTime+"保养时间间隔："+TimeInter);
			Log.i("RCC_DUBUG", "上次年审时间："+lastIstTime+"年审周年："+istCycle);
			Log.i("RCC_DUBUG", "保险时间："+isceTime);
			
			// The saved login name picks the preferences file; with no name saved the file name is
			// the suffix on its own.
			sharedPreferences = getActivity().getSharedPreferences("login_state", Context.MODE_PRIVATE);
			sUserName = sharedPreferences.getString("user_name","");	
			sharedPreferences = getActivity().getSharedPreferences(sUserName+DATE_SET, Context.MODE_PRIVATE);
			int mileageInterval = sharedPreferences.getInt("intervalMileage", Interval);
			long lastMileage = sharedPreferences.getLong("preMtnMileage", lastMil);
			// Example: last maintenance at 10000 km with a 5000 km interval gives 15000, unless a
			// value saved under nextMtnMileage exists, which then wins.
			long nextMtnMileage = lastMileage + mileageInterval;
			nextMtnMileage = sharedPreferences.getLong("nextMtnMileage", nextMtnMileage);
			// Maintenance interval in months, defaulting to the server's value.
			int maintainTimeInter = sharedPreferences.getInt("MtnTimeInterval", TimeInter);
			
			// e.g. 15000 - 14200 = 800 km left; a negative value means overdue.
			long kmLeft=nextMtnMileage-curMil;
			if (kmLeft >= 0) {
				tvName1.setText("距下次保养里程");
				tvNum1.setText(String.valueOf(kmLeft));
				tvNum1.setTextColor(Color.rgb(255, 153, 18));
			} else {
				tvName1.setText("已超过保养里程");
				tvNum1.setText(String.valueOf(Math.abs(kmLeft)));
				tvNum1.setTextColor(Color.RED);
			}
			tvNum1.setTextSize(25);
			tvKmDay1.setText("公里");
			
			// Server times are seconds; each becomes a Date, is formatted, and serves only as the
			// default when no date string is saved.
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss", Locale.CHINA); 
			long timestamp = lastMtnTime * 1000L;
        	Date d = new Date(timestamp);
        	// Date rolls month overflow into the year, so November plus six months becomes May of
        	// the next year.
        	d.setMonth(d.getMonth() + maintainTimeInter);
        	String timestring = formatter.format(d);
        	Log.i("RCC_DUBUG", "下次保养日期："+timestring);
        	String nextMtnTime = sharedPreferences.getString("MaintenanceTime", timestring);

			// Only the date part is read: parse stops after the day and ignores the trailing time
			// text, so the result is midnight of that day.
			SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");

			try {
				// If parsing fails, d keeps the computed date from above.
				d = myFormatter.parse(nextMtnTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}// 将string转换成Date类型

			// Whole days rounded down and then one is added, e.g. 36 hours ahead gives 1 + 1 = 2
			// days; earlier today gives 0 and yesterday -1, overdue.
			long days = (long) Math.floor((d.getTime() - System.currentTimeMillis())/(1000.0 * 60 * 60 * 24)) + 1;// 转换为day  
			
			Log.i("RCC_DEBUG", "天数相差："+days);

			if (days >= 0) {
				tvName2.setText("距下次保养时间还剩");
				tvNum2.setText(String.valueOf(days));
				tvNum2.setTextColor(Color.rgb(255, 153, 18));
			} else {
				tvName2.setText("已超过保养时间");
				tvNum2.setText(String.valueOf(Math.abs(days)));
				tvNum2.setTextColor(Color.RED);
			}
			tvNum2.setTextSize(25);
			tvKmDay2.setText("天");
			
			// Same steps as the maintenance date, with the cycle counted in years; a string saved
			// under Verification wins over the computed one.
			timestamp = lastIstTime * 1000L;
        	d = new Date(timestamp);
        	// The next inspection is one cycle (in years) after the last one.
        	d.setYear(d.getYear() + istCycle);
        	timestring = formatter.format(d);
        	String nextInspectionAt = sharedPreferences.getString("Verification", timestring);
        	Log.i("RCC_DUBUG", "下次年审日期："+timestring);
        	try {
				// On a parse failure d keeps the computed inspection date.
				d = myFormatter.parse(nextInspectionAt);
			} catch (ParseException e) {
				e.printStackTrace();
			}// 将string转换成Date类型

			days = (long) Math.floor((d.getTime() - System.currentTimeMillis())/(1000.0 * 60 * 60 * 24)) + 1;// 转换为day 
			
			if (days >= 0) {
				tvName3.setText("距下次年审时间还剩");
				tvNum3.setText(String.valueOf(days));
				tvNum3.setTextColor(Color.rgb(255, 153, 18));
			} else {
				tvName3.setText("已超过年审时间");
				tvNum3.setText(String.valueOf(Math.abs(days)));
				tvNum3.setTextColor(Color.RED);
			}
			tvNum3.setTextSize(25);
			tvKmDay3.setText("天");
			
			// The insurance end is the due date itself, with no interval added; a string saved
			// under Insurance wins.
			timestamp = isceTime * 1000L;
        	d = new Date(timestamp);
        	timestring = formatter.format(d);
        	Log.i("RCC_DUBUG", "保险到期日期："+timestring);
        	String insuranceTime = sharedPreferences.getString("Insurance", timestring);
        	try {
				d = myFormatter.parse(insuranceTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}// 将string转换成Date类型

			// Same whole-day count as above, against the insurance date.
			days = (long) Math.floor((d.getTime() - System.currentTimeMillis())/(1000.0 * 60 * 60 * 24)) + 1;// 转换为day 
			
			if (days >= 0) {
				tvName4.setText("距下次保险时间还剩");
				tvNum4.setText(String.valueOf(days));
				tvNum4.setTextColor(Color.rgb(255, 153, 18));
			} else {
				tvName4.setText("已超过保险时间");
				tvNum4.setText(String.valueOf(Math.abs(days)));
				tvNum4.setTextColor(Color.RED);
			}

			tvNum4.setTextSize(25);
			tvKmDay4.setText("天");
		}		
	}
	@Override
	public void onFail(Map tags, ApiException error) {
		// A failed request gives the same message as an empty reply, while the fragment is attached.
		if (isAdded()) {
			Toast.makeText(getActivity(), "服务器端没有数据", Toast.LENGTH_SHORT).show();
		}
	}

	private int countDays(long millis){
		long tempsec = millis / 1000;
		
		long tempmin = tempsec / 60;
		
		long temp = tempmin / 60;
		
		int temp2 = (int) (temp/24);
		
		return temp2;
	}
	
	
	private void start(Class<?> cls) {
		Intent intent = new Intent(getActivity(), cls);
		// With CLEAR_TOP, a HomeActivity already in the task comes forward and the activities
		// above it are closed, rather than a second copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
