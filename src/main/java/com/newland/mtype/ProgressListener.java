/*
 * Callbacks for a transfer's progress: start with a total, progress updates, finish, and error
 * with a code.
 */
package com.newland.mtype;

public interface ProgressListener {
	public void onStart(long total);

	public void onProgress(long finished, long total);

	public void onFinish();

	public void onError(String errorCode, Throwable cause);
}
