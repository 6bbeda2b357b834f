/*
 * Starts other activities from an Activity or Fragment, with optional slide animations, extras
 * copied from ContentValues or a Bundle, a request code for a result, and a delayed finish of the
 * caller. Most class-based helpers funnel into startActivityFull or startActivityForResultFull.
 * Those build an explicit Intent, copy extras through putParams, start the target and only then
 * apply the transition. The finish-after variants share the static handler, so their delayed
 * finish runs on that handler's Looper, while startActivityAndFinishTimer uses a one-shot Timer
 * instead.
 */
package app.cache;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.taltalio.healthxicheng.R;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityUtils2
{
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * initialises this class; initialising it on a thread without a Looper throws. Each posted
     * Runnable keeps its Activity reachable until it runs.
     */
    static Handler handler = new Handler();

    public ActivityUtils2()
    {
    }

    public static void finishActivity(Activity activity)
    {
        activity.finish();
    }


    /**
     * Copies each entry into the Intent under the same key, choosing the overload by runtime type:
     * Boolean becomes a boolean extra, Integer an int extra, any other Serializable (String, Long,
     * Double) a Serializable extra, and anything else its toString(). Boolean and Integer are
     * tested first because both are also Serializable. A null ContentValues adds nothing, and
     * entries with a null key or value are skipped, so the receiver sees those keys as absent.
     */
    private static void putParams(Intent intent, ContentValues contentValues)
    {
        if (contentValues != null)
        {
            Set<Map.Entry<String, Object>> keys = contentValues.valueSet();

            for (Map.Entry<String, Object> entry : keys
            )
            {
                if (entry != null && entry.getKey() != null
                        && entry.getValue() != null)
                {
                    if(entry.getValue() instanceof Boolean) {
                        intent.putExtra(entry.getKey(), (boolean)entry.getValue());
                    }
                    else if (entry.getValue() instanceof  Integer){
                        intent.putExtra(entry.getKey(), (int)entry.getValue());
                    }
                    else if(entry.getValue() instanceof  Serializable) {
                        intent.putExtra(entry.getKey(), (Serializable)entry.getValue());
                    }
                    else {
                        intent.putExtra(entry.getKey(), entry.getValue().toString());
                    }
                }
            }

        }
    }

    public static void startActivity(Activity activity, Intent intent)
    {
        activity.startActivity(intent);
    }

    public static void startActivityByClass(Activity activity, Class From)
    {
        // The transition is off, and startActivityWithTransition passes an empty ContentValues, so
        // the launched Intent carries no extras.
        startActivityWithTransition(activity, From, false);
    }

    public static void startActivityWithParams(Activity activity, Class From, ContentValues contentValues)
    {
        startActivityFull(activity, From, false, contentValues);
    }

    public static void startActivityWithTransition(Activity fromActivity, Class to, boolean enableTransition)
    {
        startActivityFull(fromActivity, to, enableTransition, new ContentValues());
    }

    /**
     * overridePendingTransition is called only after startActivity, so the slide animation applies
     * to the launch just issued.
     */
    public static void startActivityFull(Activity fromActivity, Class to, boolean enableTransition, ContentValues contentValues) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, to);
        putParams(intent, contentValues);
        fromActivity.startActivity(intent);
        if (enableTransition)
            fromActivity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left);
    }


    public static void startActivityForResult(Activity activity, Intent intent, int requestCode)
    {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResultWithTransition(Activity activity, Intent intent, int requestCode, boolean transition)
    {
        activity.startActivityForResult(intent, requestCode);
        if (transition)
            activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left);
    }

    public static void startActivityForResultByClass(Activity fromActivity, Class to, int requestCode)
    {
        startActivityForResultFull(fromActivity, to, false, requestCode, null);
    }

    public static void startActivityForResultWithParams(Activity fromActivity, Class to, int requestCode, ContentValues params)
    {
        startActivityForResultFull(fromActivity, to, false, requestCode, params);
    }

    public static void startActivityForResultWithFlag(Activity fromActivity, Class to, boolean enableTransition, int requestCode)
    {
        startActivityForResultFull(fromActivity, to, enableTransition, requestCode, null);
    }

    /**
     * Same steps as startActivityFull, but the target is started with requestCode, so its result
     * returns to fromActivity's onActivityResult with that code; a null contentValues adds no
     * extras.
     */
    public static void startActivityForResultFull(Activity fromActivity, Class to, boolean enableTransition, int requestCode, ContentValues contentValues) {
        Intent intent = new Intent();
        intent.setClass(fromActivity, to);
        putParams(intent, contentValues);
        fromActivity.startActivityForResult(intent, requestCode);
        if (enableTransition)
            fromActivity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left);
    }

    public static void startFragmentActivityForResult(Fragment fragment ,Class<? extends Activity> clazz, int requestCode, ContentValues contentValues){
        // For a nested fragment the request is issued from its parent, so the result reaches the
        // parent's onActivityResult; only one level up is checked. The Intent still takes its
        // Context from the given fragment.
        Fragment ff = fragment.getParentFragment()==null?fragment:fragment.getParentFragment();
        Intent intent = new Intent(fragment.getContext(),clazz);
        putParams(intent, contentValues);
        ff.startActivityForResult(intent,requestCode);
    }

    public static void startActivityWithBundle(Activity activity, Class To, Bundle bundle)
    {
        Intent intent = new Intent();
        intent.setClass(activity, To);
        // The whole Bundle travels as one extra under the key "bundle", so the receiver reads it
        // with getBundleExtra("bundle") rather than as separate extras.
        intent.putExtra("bundle",bundle);
        activity.startActivity(intent);
    }

    public static void startActivityAndFinishDelayed(final Activity activity, Intent intent)
    {
        startActivity(activity, intent);
        // The caller is finished 800 ms after the start request rather than at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null)
                    activity.finish();
            }
        }, 800);
    }


    /**
     * mSecond goes straight to postDelayed, which takes milliseconds; 1500 finishes the caller 1.5
     * s after the launch.
     */
    public static void startActivityAndFinishAfter(final Activity activity, Class to, int mSecond)
    {
        startActivityByClass(activity, to);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null)
                    activity.finish();
            }
        }, mSecond);
    }

    public static void startActivityAndFinishTimer(final Activity activity, Class<?> cls, ContentValues contentValues)
    {
        startActivityWithParams(activity, cls, contentValues);
        // A new Timer per call: the task runs on the Timer's own thread rather than the handler's
        // Looper, calls finish from there, then cancels the Timer so its thread ends after this
        // single run.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                activity.finish();
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 800);
    }

    public static void startActivityAndFinish(final Activity activity, Intent intent)
    {
        startActivity(activity, intent);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 800);
    }

    public static void startClassAndFinish(final Activity activity, Class to)
    {
        startActivityByClass(activity, to);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 800);
    }

    public static void startActivityWithParamsAndFinish(final Activity activity, Class to, ContentValues contentValues)
    {
        startActivityWithParams(activity, to, contentValues);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null)
                    activity.finish();
            }
        }, 800);
    }

    public static void startActivityWithTransitionAndFinish(final Activity activity, Class to, boolean enableTransition, ContentValues contentValues)
    {
        // Combines startActivityFull's optional slide animation and extras with the same 800 ms
        // delayed finish.
        startActivityFull(activity, to, enableTransition, contentValues);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 800);
    }
}
