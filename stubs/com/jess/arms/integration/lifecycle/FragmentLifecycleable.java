package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

/** Stand-in for MVPArms' FragmentLifecycleable. */
public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
