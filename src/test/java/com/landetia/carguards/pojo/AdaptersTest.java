/*
 * Checks the two list adapters in this package by building rows under Robolectric and reading
 * their TextViews through the text helper. The error-code test gives the adapter two items and
 * inflates the first row from nothing. It then passes that same row back as convertView for the
 * second item. The violation test reads the second item of a two-item list to check its one-based
 * number and every detail field.
 */
package com.landetia.carguards.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landetia.carguards.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 10 and 11: the error-code and violation list rows. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
	/**
	 * Robolectric application context shared by both tests; each adapter inflates its rows from
	 * it.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Finds a child by id and returns its text as a plain String; the cast throws
	 * ClassCastException if the id belongs to a view that is not a TextView.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void errorCodeRowsShowCodeAndContentWithBreaks() {
		ErrorCode first = new ErrorCode();
		first.setCode("P0300");
		first.setContent("随机缺火\r\n请检修");
		ErrorCode second = new ErrorCode();
		second.setCode("P0420");
		second.setContent("催化器效率低");
		ErrorCodeAdapter adapter = new ErrorCodeAdapter(context, new ArrayList<ErrorCode>(Arrays.asList(first, second)));
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, null);
		assertEquals("P0300", text(row, R.id.tvErrCode));
		// The CRLF pair becomes the literal "<br />" in the shown text, so the TextView displays
		// the markup rather than a line break.
		assertEquals("随机缺火<br />请检修", text(row, R.id.tvErrContent));
		// a recycled row is reused and shows the new item
		assertSame(row, adapter.getView(1, row, null));
		assertEquals("P0420", text(row, R.id.tvErrCode));
		// A null list gives a count of 0 instead of throwing.
		assertEquals(0, new ErrorCodeAdapter(context, null).getCount());
	}

	@Test
	public void violationRowsAreNumberedFromOne() {
		Rules rule = new Rules();
		rule.setTime("2014-05-01 08:30");
		rule.setArea("人民路");
		rule.setAct("闯红灯");
		rule.setFen(6);
		rule.setMoney(200);
		rule.setCode("1625");
		Rules other = new Rules();
		other.setCode("1345");
		// other comes first so that rule sits at position 1 and is numbered "2".
		IllegalAdapter adapter = new IllegalAdapter(context, new ArrayList<Rules>(Arrays.asList(other, rule)));
		View row = adapter.getView(1, null, null);
		assertEquals("2", text(row, R.id.tvMsgId));
		assertEquals("违章时间：2014-05-01 08:30", text(row, R.id.tvIllegalTime));
		assertEquals("人民路", text(row, R.id.tvAdressDts));
		assertEquals("闯红灯", text(row, R.id.tvBehaviorDts));
		assertEquals("6", text(row, R.id.tvPointsDts));
		assertEquals("200", text(row, R.id.tvFineDts));
		assertEquals("1625", text(row, R.id.tvCodeDts));
		// No setter for this field's value was called on rule, so the view shows the empty string.
		assertEquals("", text(row, R.id.tvManageDts));
	}
}
