/*
 * Month picker built on BaseDialog: the content is dialog_change_month with a year wheel and a
 * month wheel, wired in initViews each time the window attaches. Years run from four years before
 * the current one up to the current year, which is selected by default. Months are twelve labels
 * with a "月" suffix, defaulting to the current month. The submit button builds a Date from both
 * selections, passes it to the listener when one is set, and then dismisses.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pl.wheelview.WheelView;
import com.taltalio.ehealthcard.widget.listview.DebouncedClickListener;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.utils.exception.BaseException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 用于选择月份
 */

public class MonthPickerDialog extends BaseDialog {

	public MonthPickerDialog(Context context) {
		this(context, 0);
	}

	public MonthPickerDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	private TextView submitButton;
	private WheelView yearWheel;
	private WheelView monthWheel;

	ArrayList<String> years = new ArrayList<>();
	ArrayList<String> months = new ArrayList<>();

	public interface OnDateSelectListener {
		void onDateSelected(Date date);
	}

	OnDateSelectListener selectListener;

	public void setOnDateSelectListener(OnDateSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * Refills both lists from scratch, so repeated attaches do not append duplicates.
	 */
	public void initData() {
		if (years == null) {
			years = new ArrayList<>();
		}
		years.clear();
		Calendar cal = Calendar.getInstance();
		int currentYear = cal.get(Calendar.YEAR);
		years.add("" + (currentYear - 4));
		years.add("" + (currentYear - 3));
		years.add("" + (currentYear - 2));
		years.add("" + (currentYear - 1));
		years.add("" + currentYear);

		yearWheel.setData(years);
		// Index 4 is the last entry, the current year. For current year Y the list is Y-4, Y-3,
		// Y-2, Y-1, Y.
		yearWheel.setDefault(4);

		if (months == null) {
			months = new ArrayList<>();
		}
		months.clear();
		months.add("1月");
		months.add("2月");
		months.add("3月");
		months.add("4月");
		months.add("5月");
		months.add("6月");
		months.add("7月");
		months.add("8月");
		months.add("9月");
		months.add("10月");
		months.add("11月");
		months.add("12月");
		monthWheel.setData(months);
		// Calendar.MONTH is 0-based, which matches the list index. For example, March is 2, which
		// selects "3月".
		monthWheel.setDefault(cal.get(Calendar.MONTH));


	}

	@Override
	public View createContentView() {
		return View.inflate(context, R.layout.dialog_change_month, null);
	}

	@Override
	public void initViews() {
		submitButton = findViewById(R.id.change_month_submit);

		yearWheel = findViewById(R.id.change_month_wheel_year);
		monthWheel = findViewById(R.id.change_month_wheel_month);

		initData();

		submitButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				if (selectListener != null) {
					// A negative index means nothing is selected. The click then does nothing and
					// the dialog stays open.
					if (monthWheel.getSelected() < 0) {
						return;
					}
					if (yearWheel.getSelected() < 0) {
						return;
					}

					Date date = new Date();
					// Day is fixed to the 1st before the year and month are set, so a shorter month
					// does not roll over. The time of day stays as the current time from new Date().
					date.setDate(1);
					// Date years are offset from 1900, so the label's year minus 1900 is stored.
					date.setYear(Integer.parseInt(years.get(yearWheel.getSelected())) - 1900);
					// Strip the trailing month character before parsing
					String month = months.get(monthWheel.getSelected());
					// Example: "10月" becomes "10", which parses to 10, minus 1 gives 9, Date's
					// 0-based October.
					date.setMonth(Integer.parseInt(month.substring(0, (month.length() - 1))) - 1);
					selectListener.onDateSelected(date);
				}

				// Runs whether or not a listener is set. Only the two negative-selection returns
				// above keep the dialog open.
				MonthPickerDialog.this.dismiss();
			}
		});

		// Overrides the base default of true through BaseDialog's override, so taps around the
		// content no longer dismiss.
		setCanceledOnTouchOutside(false);

		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor("#00000000"));

		getWindow().setBackgroundDrawable(drawable);



		if (Build.VERSION.SDK_INT >= 14) {
			// Dims the area behind the dialog to 70%.
			getWindow().setDimAmount(0.7f);
		}

	}

	/**
	 * Posts the dismiss to the main looper so it can be called from any thread. A BaseException
	 * thrown by dismiss is swallowed.
	 */
	public void dismissOnMainThread() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					MonthPickerDialog.this.dismiss();
				} catch (BaseException e) {
				}
			}
		});
	}
}
