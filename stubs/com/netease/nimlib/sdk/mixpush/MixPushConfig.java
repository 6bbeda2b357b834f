package com.netease.nimlib.sdk.mixpush;

/**
 * Stand-in for NetEase IM (NIM): the vendor push (Xiaomi, Huawei, OPPO) settings; no push is
 * connected in the stand-in.
 */
public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String xmCertificateName;
    public String hwCertificateName;
    public String oppoAppId;
    public String oppoAppKey;
    public String oppoAppSercet;
    public String oppoCertificateName;
}
