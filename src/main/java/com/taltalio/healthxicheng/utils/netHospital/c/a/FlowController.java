/*
 * Runs one shared flow at a time: queued checks are tested in order, and when all have passed the
 * completion callback receives the collected Bundle. A failing check sets waiting and runs its
 * onUnsatisfied. That check has already been polled off, so the next proceed resumes with the
 * following check and does not retest it. Call whenComplete first, because it resets and so clears
 * checks and params; then call addCheck and the put methods, then proceed.
 */
package com.taltalio.healthxicheng.utils.netHospital.c.a;

import android.app.Activity;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Stack;

public class FlowController {
    ActionChain chain = new ActionChain();
    private Bundle params = new Bundle(); // 参数
    private boolean waiting;
    private Stack<Activity> pendingActivities = new Stack<>();

    public static FlowController getInstance() {
        return FlowControllerHolder.instance;
    }

    public FlowController whenComplete(BundleCallback action) {
        reset();
        chain.setOnComplete(action);
        return this;
    }

    public FlowController whenFinish(BundleCallback action) {
        chain.setOnFinish(action);
        return this;
    }

    public FlowController addCheck(Check2 valid) {
        chain.addCheck(valid);
        return this;
    }

    /**
     * Finishes every tracked activity that is not already finishing. The finish callback is kept,
     * so it survives across flows.
     */
    public void reset() {
        chain.getChecks().clear();
        chain.setOnComplete(null);
        chain.setLastValid(null);
        params.clear();
        waiting = false;
        for (Activity activity : pendingActivities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        pendingActivities.clear();
    }

    /**
     * Example: with A (passes) then B (fails), the call recurses once past A, then stops at B with
     * the queue now empty. The next proceed runs onComplete with params and resets. With no
     * onComplete, onFinish runs and nothing is reset.
     */
    public void proceed() {
        if (chain.getChecks().size() == 0) {
            if (chain.getOnComplete() != null) {
                chain.getOnComplete().onResult(params);
                reset();
            } else if (chain.getOnFinish() != null) {
                chain.getOnFinish().onResult(params);
            }
            return;
        }

        Check2 check = chain.getChecks().poll();
        chain.setLastValid(check);
        if (chain.getLastValid() != null) {
            if (chain.getLastValid().isSatisfied()) {
                proceed();
            } else {
                waiting = true;
                chain.getLastValid().onUnsatisfied();
            }
        }
    }

    /**
     * Records activities only while a failed check is pending; reset later finishes them.
     */
    public void trackActivity(Activity targetActivity) {
        if (waiting) {
            pendingActivities.add(targetActivity);
        }
    }

    private static class FlowControllerHolder {
        /**
         * Created when the holder class is first initialised, that is, on the first getInstance
         * call.
         */
        private static FlowController instance = new FlowController();

    }

    public FlowController putIntParam(String key, int value) {
        params.putInt(key, value);
        return this;
    }

    public FlowController putSerializableParam(String key, Serializable value) {
        params.putSerializable(key, value);
        return this;
    }

    public FlowController putStringParam(String key, String value) {
        params.putString(key, value);
        return this;
    }
}
