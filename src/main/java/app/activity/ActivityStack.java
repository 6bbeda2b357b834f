/*
 * Keeps one process-wide stack of FragmentActivity references and bundles helpers for launching
 * activities through Intents. Callers push an activity when it should be tracked and pop it when
 * done. The last pushed entry is the top, and finishAllActivities finishes every tracked entry
 * before emptying the stack. The launch helpers build an explicit Intent for a class and can
 * finish the calling activity afterward.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.Stack;

public class ActivityStack {

    private Stack<FragmentActivity> activityStack;

    /**
     * Holder-class idiom: the JVM loads SingletonHolder on the first getInstance() call, so the
     * instance is created lazily, and class initialization makes that happen only once.
     */
    private static class SingletonHolder {
        private static ActivityStack instance = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Null and already-present activities are ignored, so each instance appears at most once in
     * the stack.
     */
    public void pushActivity(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        if (activityStack.contains(activity)) {
            return;
        }

        activityStack.add(activity);
    }

    /**
     * Stack.lastElement() throws NoSuchElementException when nothing has been pushed, so callers
     * need at least one tracked activity.
     */
    public FragmentActivity getTopActivity() {
        FragmentActivity lastActivity = activityStack.lastElement();
        return lastActivity;
    }

    public void finishAllActivities() {
        if (activityStack != null && activityStack.size() > 0) {
            for (Activity activity : activityStack) {
                activity.finish();
            }

            activityStack.clear();
        }
    }

    /**
     * Only finishes the activity; its stack entry remains until popActivity removes it.
     */
    public void finishActivity(@NonNull FragmentActivity activity) {
        activity.finish();
    }

    public void popActivity(FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        if (activityStack.contains(activity) == false) {
            return;
        }

        activityStack.remove(activity);
    }

    public <T extends FragmentActivity> void startActivity(Context context, Class<T> fragmentActivityClass) {
        startActivityWithFlags(context, fragmentActivityClass, -1);
    }

    /**
     * A flags value of -1, or any negative value, leaves the Intent's flags untouched; a value of
     * 0 or more replaces them through setFlags rather than adding to them.
     */
    public <T extends FragmentActivity> void startActivityWithFlags(Context context, Class<T> fragmentActivityClass, int flags) {
        Intent intent = new Intent(context, fragmentActivityClass);
        if (flags > -1) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }


    public void startIntent(FragmentActivity mActivity, Intent intent) {
        mActivity.startActivity(intent);
    }

    public <T extends FragmentActivity> void startActivityClass(Context context, Class<T> fragmentActivityClass) {
        startActivityWithFlags(context, fragmentActivityClass, -1);
    }

    public <T extends FragmentActivity> void startIntentForResult(FragmentActivity mActivity, Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }

    public <T extends FragmentActivity> void startIntentAndFinish(FragmentActivity mActivity, Intent intent) {
        startIntent(mActivity, intent);

        mActivity.finish();
    }

    public <T extends FragmentActivity> void startActivityAndFinish(FragmentActivity mActivity, Class<T> fragmentActivityClass) {
        startActivityWithFlags(mActivity, fragmentActivityClass,-1);
        mActivity.finish();
    }


    private ActivityStack() {

        if (activityStack == null) {
            activityStack = new Stack<>();
        }
    }


}
