/*
 * Compresses a batch of images with Luban and uploads them, reporting counts to a listener after
 * every status change. update walks the list: entries with a remote path count as done, entries
 * without a local path fail, entries whose progress is above zero are marked unfinished, and the
 * rest go to compression. A successful compression starts an upload on a new thread. Status "1"
 * means success, "2" means failure and any other value means unfinished. pushCallback recounts the
 * whole shared list each time, so the listener receives running totals, not events for single
 * files.
 */
package com.taltalio.inquiry.utils;

import android.content.Context;
import android.text.TextUtils;

import com.taltalio.inquiry.bean.UpdateImage;
import com.taltalio.inquiry.bean.UploadFiles;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.LoadCallback;
import com.taltalio.inquiry.net.NetUtils;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片压缩，上传
 */
public class ImageUpdate {
    Context mContext;
    List<UploadFiles> mUploadFiles;
    OnImageUpdateListener onImageUpdateListener;


    public ImageUpdate(Context mContext) {
        this.mContext = mContext;
    }

    private void luban(final UploadFiles file) {
        if (file != null) {
            try {
                // Setting progress to 1 first marks the file as started, so a later update call
                // over the same list marks it unfinished instead of compressing it again.
                file.setProgress(1);
                Luban.with(mContext).p(file.getPath()).l(1000).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and paths ending in .gif, in any letter case, are rejected
                        // by the filter.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file1) {
                        // updateImage uploads the compressed file's path, not the original path.
                        file.setLubanPath(file1.getPath());
                        updateImage(file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        file.setStatus("2");
                        pushCallback();
                    }
                }).m();
            } catch (Exception e) {
                e.printStackTrace();
                file.setStatus("2");
                pushCallback();
            }
        }
    }

    /**
     * Counts statuses across the list; a null or empty list gives all zeros. Example: statuses
     * "1", "2" and null give total 3, success 1, fail 1, unfinished 1. The listener is used
     * without a null check, so it must be set before any status change.
     */
    private void pushCallback() {
        int total = 0;
        int success = 0;
        int fail = 0;
        int unFinish = 0;
        if (mUploadFiles != null && mUploadFiles.size() > 0) {
            total = mUploadFiles.size();
            for (int i = 0; i < mUploadFiles.size(); i++) {
                if ("1".equals(mUploadFiles.get(i).getStatus())) {
                    success++;
                } else if ("2".equals(mUploadFiles.get(i).getStatus())) {
                    fail++;
                } else {
                    unFinish++;
                }
            }
        }
        onImageUpdateListener.onUpdate(total, success, fail, unFinish);
    }

    private void updateImage(final UploadFiles file) {
        if (file != null) {
            try {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NetUtils.uploadFile("/file/upload", file.getLubanPath(), new LoadCallback() {

                            @Override
                            public void onError(String error) {
                                file.setStatus("2");
                                pushCallback();
                            }

                            @Override
                            public void onSuccess(XBaseResponse response) {
                                UpdateImage updateImage = DealJson.toObject(response, UpdateImage.class);
                                // A response that parses to null or has an empty url counts as a
                                // failure.
                                if (updateImage == null || StringUtil.isEmpty(updateImage.getUrl())) {
                                    file.setStatus("2");
                                    pushCallback();
                                } else {
                                    file.setRemotePath(updateImage.getUrl());
                                    file.setStatus("1");
                                    pushCallback();
                                }

                            }

                            @Override
                            public void onProgress(int progress, int total) {
                                // The stored progress is kept at 1 or above, so a file that
                                // reports 0 still reads as started; the progress view receives the
                                // raw values.
                                file.setProgress(Math.max(1, progress));
                                file.getProgressImageView().setTotalProgress(total);
                                file.getProgressImageView().setProgress(progress);
                            }
                        });
                    }
                });
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
                file.setStatus("2");
                pushCallback();
            }

        }


    }

    public void setOnImageUpdateListener(OnImageUpdateListener onImageUpdateListener) {
        this.onImageUpdateListener = onImageUpdateListener;
    }

    /**
     * Keeps the caller's list and listener, so statuses are written into the caller's objects and
     * later callbacks go to this listener.
     */
    public void update(List<UploadFiles> uploadFiles, OnImageUpdateListener onImageUpdateListener) {
        this.mUploadFiles = uploadFiles;
        this.onImageUpdateListener = onImageUpdateListener;
        //处理上传
        if (uploadFiles != null && uploadFiles.size() > 0) {
            for (int i = 0; i < uploadFiles.size(); i++) {
                //已有url或已开始执行上传
                if (!StringUtil.isEmpty(uploadFiles.get(i).getRemotePath())) {
                    uploadFiles.get(i).setStatus("1");
                    pushCallback();
                } else if (StringUtil.isEmpty(uploadFiles.get(i).getPath())) {
                    uploadFiles.get(i).setStatus("2");
                    pushCallback();
                } else if (uploadFiles.get(i).getProgress() > 0) {
                    uploadFiles.get(i).setStatus("0");
                    pushCallback();
                } else {
                    luban(uploadFiles.get(i));
                }
            }
        } else {
            // A null or empty list still reports once, with every count zero.
            pushCallback();
        }
    }

    /**
     * Receives the total number of entries, then the counts of status "1", status "2" and any
     * other status.
     */
    public interface OnImageUpdateListener {
        void onUpdate(int total, int success, int failure, int notConsume);
    }
}
