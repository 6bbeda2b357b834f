package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimFuture;

/**
 * Stand-in for NetEase IM (NIM): AuthService kept in memory. An account with a token signs in
 * (the first token an account uses is its password from then on); anything else is refused with
 * 302, the SDK's code for a wrong account or token.
 */
public class AuthServiceImpl implements AuthService {
    public static final int CODE_WRONG_TOKEN = 302;

    private static final java.util.Map<String, String> tokens = new java.util.HashMap<>();
    private static String currentAccount;

    public static synchronized String getCurrentAccount() {
        return currentAccount;
    }

    @Override
    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return NimFuture.failure(CODE_WRONG_TOKEN);
        }
        String known = tokens.get(info.getAccount());
        if (known != null && !known.equals(info.getToken())) {
            return NimFuture.failure(CODE_WRONG_TOKEN);
        }
        tokens.put(info.getAccount(), info.getToken());
        currentAccount = info.getAccount();
        return NimFuture.success(info);
    }

    @Override
    public synchronized void logout() {
        currentAccount = null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
