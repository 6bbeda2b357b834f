/*
 * Produces URIs that intents can use to share local files, choosing the scheme by platform level.
 * On API 24 (Android 7.0) and later, getFileUri asks FileProvider for a content URI under the
 * authority "<package name>.fileprovider" and grants read and write access on it to the app's own
 * package. Below that level it returns a plain file URI. resolveUri and setApkInstallData both go
 * through getFileUri and put the same grant flags on the caller's intent.
 */
package app.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 安卓7.0后file uri 无法使用的问题.
 */
public class FileUriUtils {

	/**
	 * AUTHORITY_SUFFIX 根据apk修改，必须一致 <br/>
	 */
	private static final String AUTHORITY_SUFFIX = ".fileprovider";

	/**
	 * 获取文件的uri. fileProvider 需要在 AndroidManifest.xml 中添加相应配置。
	 */
	public static Uri getFileUri(Context context, File file) {
		Uri uri;
		if (isNougatOrLater()) {
			uri = getProviderUri(context, file);
			context.grantUriPermission(context.getPackageName(), uri,
					Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}

		return uri;
	}

	/**
	 * 将文件路径解析为 uri. 7.0 及以上通过 FileProvider 获取，失败时直接解析路径。
	 */
	public static Uri resolveUri(Context context, String uri, final Intent intent) {
		Uri callUri;
		if (isNougatOrLater()) {
			try {
				// setFlags replaces every flag already on the intent instead of adding to it, and
				// these flags stay set even if the fallback below is taken.
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				callUri = getFileUri(context, new File(uri));
			} catch (Exception e) {
				// FileProvider throws when the path lies outside its configured paths, so the raw
				// string is parsed as a URI instead.
				callUri = Uri.parse(uri);
			}
		} else {
			callUri = Uri.parse(uri);
		}
		return callUri;
	}

	private static Uri getProviderUri(Context context, File file) {
		// The authority must match the provider declared in the manifest, or getUriForFile throws.
		return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
	}

	/**
	 * 是否高于/等于 Android 7.0 Api level at 24.
	 */
	private static boolean isNougatOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	}

	/**
	 * 处理7.0后，Uri 异常 问题。 对于apk，如需替换&lt;data android:scheme="file"
	 * android:mimeType="application/vnd.android.package-archive" /&gt; 需要替换成setDataAndType。
	 */
	public static void setApkInstallData(final Context context, final Intent intent, final String type,
			final File file) {
		Uri uri = getFileUri(context, file);
		intent.setDataAndType(uri, type);
		if (isNougatOrLater()) {
			// Also replaces any earlier flags on the intent.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
	}
}
