/*
 * Holds the state of one check-then-act flow: a FIFO queue of Check2 conditions, a completion
 * callback, a finish callback, and the check most recently taken off the queue. getChecks returns
 * the live queue rather than a copy, so FlowController polls and clears it directly and those
 * changes show up here.
 */
package com.taltalio.healthxicheng.utils.netHospital.c.a;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Queue;

public class ActionChain {

    /**
     * 业务逻辑完成回调
     */
    private BundleCallback onComplete;

    /**
     * 业务逻辑结束回调
     */
    private BundleCallback onFinish;

    /**
     * 最近一次取出的校验条件
     */
    private Check2 lastValid;

    /**
     * 待执行的校验
     */
    private Queue<Check2> checks;

    public ActionChain(BundleCallback action) {
        this.checks = new ArrayDeque<>();
        this.onComplete = action;
    }

    /**
     * Leaves onComplete null until setOnComplete is called.
     */
    public ActionChain() {
        this.checks = new ArrayDeque<>();
    }

    public static ActionChain of(BundleCallback action) {
        return new ActionChain(action);
    }

    public ActionChain addCheck(Check2 valid){
        checks.add(valid);
        return this;
    }

    /**
     * Drops every check that passes right now and keeps the failing ones in their original order;
     * each queued check's isSatisfied runs exactly once.
     */
    public void pruneSatisfiedChecks(){
        Iterator<Check2> iterator = checks.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSatisfied()){
                iterator.remove();
            }
        }
    }

    public BundleCallback getOnComplete() {
        return onComplete;
    }

    public BundleCallback getOnFinish() {
        return onFinish;
    }

    public Check2 getLastValid() {
        return lastValid;
    }

    public Queue<Check2> getChecks() {
        return checks;
    }


    public void setOnComplete(BundleCallback action) {
        this.onComplete = action;
    }

    public void setOnFinish(BundleCallback action) {
        this.onFinish = action;
    }

    public void setLastValid(Check2 lastValid) {
        this.lastValid = lastValid;
    }
}
