package com.shuyu.gsyvideoplayer.listener;

/** Stand-in for GSYVideoPlayer's GSYSampleCallBack: player events; {@code X0} onPrepared (mangled name). */
public class GSYSampleCallBack {

    public void X0(String url, Object... objects) {
    }
}
