/*
 * Static helpers report storage and memory sizes in bytes and turn byte counts into short strings.
 * Storage figures come from StatFs as block count times block size. The external ones are read
 * only when the card state is mounted, and ERROR (-1) is returned otherwise. RAM figures come from
 * /proc/meminfo and ActivityManager, and formatFileSize and div format or divide those numbers.
 */
package hk.lorrano.vpn_android.utils.progress;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class FileSizeUtil {
    // returned when external storage is not available
    private static final int ERROR = -1;

    /**
     * DecimalFormat without decimal places, e.g. 300 bytes become 300B
     */
    private static DecimalFormat fileIntegerFormat = new DecimalFormat("#0");
    /**
     * Keeps at most one decimal digit, so 1.56 is shown as 1.6 and 2.0 as 2.
     */
    private static DecimalFormat fileDecimalFormat = new DecimalFormat("#0.#");

    /**
     * check whether external memory (SD card) is mounted
     *
     * @return whether external memory is available or not
     */
    public static boolean externalMemoryAvailable() {
        // Any state other than MEDIA_MOUNTED, including a read-only mount, counts as unavailable.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    // internal storage
    /**
     * get available internal memory size
     *
     * @return getAvailableInternalMemorySize in byte
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Counts only blocks available to applications, so the result can be smaller than the free
        // space the file system reports.
        return availableBlocks * blockSize;
    }

    /**
     * get total internal memory size
     *
     * @return TotalInternalMemorySize in byte
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs status = new StatFs(path.getPath());
        long blockSize = status.getBlockSize();
        long totalSize = status.getBlockCount();
        return totalSize * blockSize;
    }

    // external storage
    /**
     * get available external memory size
     *
     * @return AvailableExternalMemorySize in byte
     */
    public static long getAvailableExternalMemorySize() {
        // When the card is not mounted, StatFs is never queried and ERROR (-1) comes back, so
        // callers must check for a negative result before formatting it.
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    /**
     * get total external memory size
     *
     * @return TotalExternalMemorySize in byte
     */
    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    /**
     * Reads only the first line of /proc/meminfo, which is expected to hold the MemTotal entry in
     * kilobytes. For "MemTotal: 3891200 kB", stripping non-digits leaves 3891200, which gives
     * 3984588800 bytes. Returns 0 if the file cannot be read.
     */
    public static long getTotalMemorySize(Context ctx) {
        long size = 0;
        try {
            FileReader fileReader = new FileReader(
                    "/proc/meminfo");
            BufferedReader reader = new BufferedReader(
                    fileReader, 2048);
            String line = reader.readLine();
            line = line.substring(line.indexOf("MemTotal:"));
            reader.close();
            line = line.replaceAll("\\D+", "");
            int totalSize = Integer.parseInt(line);
            // The long multiplier keeps the product from overflowing int for totals above 2 GB.
            size = totalSize * 1024L;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is the number of bytes of RAM the system reports as available, filled in by
        // getMemoryInfo.
        return memoryInfo.availMem;
    }

    /**
     * formatFileSize convert File Size
     *
     * @param fileSize
     * @param unit      if true, return java.text.DecimalFormat which format #0; else,
     *                  return java.text.DecimalFormat which format #0.#
     * @return file Size in Byte/Kilobyte/Megabyte/Gigabyte
     */
    public static String formatFileSize(long fileSize, boolean unit) {
        DecimalFormat df;
        if (unit) {
            df = fileIntegerFormat;
        } else {
            df = fileDecimalFormat;
        }
        String fileSizeString = "";
        // Units step at powers of 1024, and a size of 0 or below skips the byte branch and is
        // shown in K. For 1600 bytes, 1600/1024 = 1.5625 gives "1.6K" with the decimal format and
        // "2K" with the integer one.
        if (fileSize < 1024 && fileSize > 0) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "K";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * Divides v1 by v2 to scale decimal places with half-up rounding, e.g. div(10, 3, 2) = 3.33
     * and div(1, 8, 2) = 0.13. Building through Double.toString turns 0.1 into exactly 0.1 rather
     * than its binary expansion. A v2 of 0 makes BigDecimal.divide throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        } else {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }
}
