package com.taltalio.inquiry.avchatkit.common.recyclerview.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewUtil {

    /**
     * Passes flag to Y only when the current animator is an SimpleItemAnimator; any other animator, or none, is
     * left unchanged.
     */
    public static void changeItemAnimation(RecyclerView recyclerView,boolean flag){
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if(itemAnimator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(flag);
        }
    }

}
