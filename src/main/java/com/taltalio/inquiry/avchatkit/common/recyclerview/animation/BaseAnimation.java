/*
 * Contract for supplying the animators to run on one item view.
 */
package com.taltalio.inquiry.avchatkit.common.recyclerview.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
