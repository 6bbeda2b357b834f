package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban's OnCompressListener: told on the main thread when a compression starts, ends or fails. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
