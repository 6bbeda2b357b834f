package com.baidu.idl.facesdk;

/** Stand-in for the Baidu face SDK's tracked face: its width and centre. */
public class FaceInfo {
    public int mWidth;
    public int mCenter_x;
    public int mCenter_y;
}
