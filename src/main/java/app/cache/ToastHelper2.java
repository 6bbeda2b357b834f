package app.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvivan.ehui.http.R;

/**
 * Every show method ends in showInfoToast or showErrorToast. Both share one Toast and one
 * TextView, so each message reuses that toast instead of creating a new one.
 */
public class ToastHelper2 {

	/**  普通 */
	public static final int TYPE_NORMAL = 0;

	/**  成功 */
	public static final int TYPE_SUCCESS = 1;

	/**  警告 */
	public static final int TYPE_WARNING = 2;

	/**  错误 */
	public static final int TYPE_ERROR = 3;

	/**  信息 */
	public static final int TYPE_INFO = 4;

	/** Main线程Handler */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());


	private ToastHelper2() {
		throw new AssertionError();
	}


	/**
	 *
	 * @Param context
	 * @Param resId
	 * @return: void
	 */
	public static void showInfo(Context context, int resId) {
		// getText keeps any styling spans of the resource; the formatted variants use getString
		// and lose them.
		CharSequence text = context.getResources().getText(resId);
		showInfoToast(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 *
	 * @Param context
	 * @Param resId
	 * @Param duration	显示多久
	 * @return: void
	 */
	public static void showInfoWithDuration(Context context, int resId, int duration) {
		CharSequence text = context.getResources().getText(resId);
		showInfoToast(context, text, duration);
	}

	/**
	 * 字符格式化间隔时间
	 * @param context
	 * @param resId
	 * @param duration
	 * @param args
	 */
	public static void showFormattedInfoWithDuration(Context context, int resId, int duration, Object... args) {
		// String.format runs on the calling thread, so a format and argument mismatch throws there
		// before anything is posted.
		CharSequence text = String.format(context.getResources().getString(resId), args);
		showInfoToast(context, text, duration);
	}

	/**
	 * 字符格式化
	 * @param context
	 * @param resId
	 * @param args
	 */
	public static void showFormattedInfo(Context context, int resId, Object... args) {
		CharSequence text = String.format(context.getResources().getString(resId), args);
		showInfoToast(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 *
	 * @Param context
	 * @Param text
	 * @Return void
	 */
	public static void show(Context context, CharSequence text) {
		showInfoToast(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * Both fields are created on the first call from that call's application context and kept
	 * in static fields. Later calls only change text, duration, background and colour.
	 */
	private static  Toast toast;
	private static  TextView toastView;
	/**
	 *
	 * @param context 上下文
	 * @param text 显示的文字
	 * @param duration 间隔时间
	 */
	public static void showInfoToast(final Context context, final CharSequence text, final int duration) {
		if (context == null)
		{
			return;
		}

		// Posting to the main looper lets these methods be called from any thread. A null context
		// returns before anything is posted.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {

				if (toast == null || toastView == null) {
					// The toast is built once, from the application context. Later calls reuse
					// that toast and set their own duration before showing it.
					Context appContext = context.getApplicationContext();
					toast = Toast.makeText(appContext, text, duration);
					toastView = new TextView(appContext);
					toastView.setPadding(36, 16, 36, 16);
					toastView.setText(text);
					toastView.setTextSize(15);
					toastView.setGravity(Gravity.CENTER);
					toast.setView(toastView);
				} else {
					toastView.setText(text);
				}
				// Background and text colour are set on every call because info and error messages
				// share this view. Without this, a message would keep the previous call's colour.
				toastView.setBackgroundResource(R.drawable.bg_toast_util);
				toastView.setTextColor(context.getResources().getColor(com.taltalio.healthxicheng.R.color.colorFF3997F4));
				toast.setDuration(duration);
				toast.show();
			}
		});
	}

	/**
	 * 拼接显示消息
	 * @param context
	 * @param msg
	 */
	public static void showToast(Context context, String msg) {
		showInfoToast(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 格式化拼接消息显示
	 * @param context
	 * @param msg
	 * @param duration
	 * @param args
	 */
	public static void showFormattedInfoMessage(Context context, String msg, int duration, Object... args) {
		String fmsg = String.format(msg, args);
		showInfoToast(context, fmsg, duration);
	}



	/**
	 * 格式化拼接消息显示 不设置duration
	 * @param context
	 * @param msg
	 * @param args
	 */
	public static void showFormattedInfoMessageNoDuration(Context context, String msg, Object... args) {
		String fmsg = String.format(msg, args);
		showInfoToast(context, fmsg, Toast.LENGTH_SHORT);
	}

	// 错误信息
	/**
	 * 弹出错误信息
	 * @param context
	 * @param resId
	 */
	public static void showError(Context context, int resId) {
		CharSequence text = context.getResources().getText(resId);
		showErrorToast(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * 按间隔时间 弹出错误信息
	 * @param context
	 * @param resId
	 * @param duration
	 */
	public static void showErrorWithDuration(Context context, int resId, int duration) {
		CharSequence text = context.getResources().getText(resId);
		showErrorToast(context, text, duration);
	}

	/**
	 * 间隔时间 弹出格式化错误信息
	 * @param context
	 * @param resId
	 * @param duration
	 * @param args
	 */
	public static void showFormattedErrorWithDuration(Context context, int resId, int duration, Object... args) {
		CharSequence text = String.format(context.getResources().getString(resId), args);
		showErrorToast(context, text, duration);
	}

	/**
	 * 弹出格式化错误信息
	 * @param context
	 * @param resId
	 * @param args
	 */
	public static void showFormattedError(Context context, int resId, Object... args) {
		CharSequence text = String.format(context.getResources().getString(resId), args);
		showErrorToast(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * 弹出文字错误信息
	 * @param context
	 * @param text
	 */
	public static void showError(Context context, CharSequence text) {
		showErrorToast(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * 弹出错误信息
	 * @param context
	 * @param text
	 * @param duration
	 */
	public static void showErrorToast(final Context context, final CharSequence text, final int duration) {
		if (context == null)
		{
			return;
		}

		mainHandler.post(new Runnable() {
			@Override
			public void run() {

				// This uses the same shared toast and view as showInfoToast; only the text colour
				// differs.
				if (toast == null || toastView == null) {
					Context appContext = context.getApplicationContext();
					toast = Toast.makeText(appContext, text, duration);
					toastView = new TextView(appContext);
					toastView.setPadding(36, 16, 36, 16);
					toastView.setText(text);
					toastView.setTextSize(15);
					toastView.setGravity(Gravity.CENTER);
					toast.setView(toastView);
				} else {
					toastView.setText(text);
				}
				toastView.setBackgroundResource(R.drawable.bg_toast_util);
				toastView.setTextColor(context.getResources().getColor(com.taltalio.healthxicheng.R.color.colorFFFF595E));
				toast.setDuration(duration);
				toast.show();
			}
		});

	}

	/**
	 * 显示拼接错误消息
	 * @param context
	 * @param msg
	 */
	public static void showErrorMessage(Context context, String msg) {
		showErrorToast(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示格式化拼接错误消息
	 * @param context
	 * @param msg
	 * @param duration
	 * @param args
	 */
	public static void showFormattedErrorMessage(Context context, String msg, int duration, Object... args) {
		String fmsg = String.format(msg, args);
		showErrorToast(context, fmsg, duration);
	}



	/**
	 * 显示格式化拼接错误消息 没有间隔duration
	 * @param context
	 * @param msg
	 * @param args
	 */
	public static void showFormattedErrorMessageNoDuration(Context context, String msg, Object... args) {
		String fmsg = String.format(msg, args);
		showErrorToast(context, fmsg, Toast.LENGTH_SHORT);
	}
}
