package com.baidu.idl.facesdk;

/** Stand-in for the Baidu face SDK's image types. */
public class FaceSDK {
    public enum ImgType {
        ARGB
    }
}
