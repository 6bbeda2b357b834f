/*
 * Deletes and measures app storage: recursive deletion and size totals for the internal cache and,
 * when external storage is mounted, the external cache. It also clears single directories
 * shallowly and removes databases. Sizes are summed in bytes and turned into a short text with one
 * decimal place.
 */
package app.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {

    /**
     * Delete application cache data (internal and external private caches)
     *
     * @param context the application context
     */
    public static void clearAllCache(Context context) {
        // Deletes the cache directories themselves as well as their contents, the external one
        // only when storage is mounted; a null directory counts as done.
        deleteRecursively(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     * Depth-first: children go before their directory, since a directory must be empty to delete;
     * the first failure stops the walk and returns false, leaving later siblings in place.
     */
    private static boolean deleteRecursively(File file) {
        if (file == null) return true;

        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (!file.isDirectory()) {
            return file.delete();
        }
        return true;
    }

    /**
     * Removes only direct children and ignores failures; a subdirectory that still holds files is
     * left in place, and dir itself is kept.
     */
    private static void deleteFilesIn(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) return;
        for (File file : dir.listFiles()) {
            file.delete();
        }
    }

    public static void clearInternalCache(Context context) {
        File cacheDir = context.getCacheDir();
        deleteFilesIn(cacheDir);
    }

    public static void clearFilesDir(Context context) {
        File filesDir = context.getFilesDir();
        deleteFilesIn(filesDir);
    }

    public static void clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            deleteFilesIn(externalCacheDir);
        }
    }

    public static void clearDatabase(Context context, String dbName) {
        context.deleteDatabase(dbName);
    }

    public static void clearDatabaseDir(Context context) {
        // Path is built from the package name under /data/data, and only its top-level files are
        // cleared.
        File file = new File("/data/data/" + context.getPackageName() + "/databases");
        deleteFilesIn(file);
    }

    public static void clearSharedPrefs(Context context) {
        File file = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
        deleteFilesIn(file);
    }
    /**
     * Sums file lengths recursively; any exception, including one from a null listing, is printed
     * and the total reached so far is returned.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }

    public static String formatSize(double size) {
        // Divides by 1024 per unit; under one KiB it returns "0K". E.g. 1536 bytes gives "1.5K",
        // and 5,000,000 gives 4882.8 K, then 4.77 M, shown as "4.8M".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
             return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives BigDecimal the shortest decimal form rather than the exact
            // binary value before rounding half up.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "G";
        }
        BigDecimal result4 = BigDecimal.valueOf(teraBytes);

        return result4.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    public static String getTotalCacheSize(Context context) throws Exception{
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize+=getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }
}
