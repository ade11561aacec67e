/*
 * Checks FileSizeUtil's storage, memory, size-formatting and division helpers under Robolectric,
 * with ShadowStatFs faking the file systems and ShadowEnvironment the external storage state.
 */
package hk.lorrano.vpn_android.utils.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class FileSizeUtilTest {
    @Test
    public void storageSizes() {
        // The counts are total, free and available blocks, so the available size uses 200, not the
        // free 300, each times the shadow's block size.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 200);
        assertEquals(1000L * ShadowStatFs.BLOCK_SIZE, FileSizeUtil.getTotalInternalMemorySize());
        assertEquals(200L * ShadowStatFs.BLOCK_SIZE, FileSizeUtil.getAvailableInternalMemorySize());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 500, 100, 50);
        assertEquals(500L * ShadowStatFs.BLOCK_SIZE, FileSizeUtil.getTotalExternalMemorySize());
        assertEquals(50L * ShadowStatFs.BLOCK_SIZE, FileSizeUtil.getAvailableExternalMemorySize());

        // With the storage removed both external sizes give -1, although stats for its directory
        // are still registered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(-1, FileSizeUtil.getTotalExternalMemorySize());
        assertEquals(-1, FileSizeUtil.getAvailableExternalMemorySize());
    }

    @Test
    public void memorySizes() {
        Context context = RuntimeEnvironment.getApplication();
        // Total memory is only checked to be positive, as the test sets no value for it.
        assertTrue(FileSizeUtil.getTotalMemorySize(context) > 0);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = 123456789L;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertEquals(123456789L, FileSizeUtil.getAvailableMemory(context));
    }

    @Test
    public void formatFileSize() {
        assertEquals("300B", FileSizeUtil.formatFileSize(300, true));
        assertEquals("300B", FileSizeUtil.formatFileSize(300, false));
        // 1536 bytes is 1.5 K: the short form rounds it to 2K and the long one keeps a decimal;
        // 1572864 and 1610612736 are 1.5 M and 1.5 G alike.
        assertEquals("2K", FileSizeUtil.formatFileSize(1536, true));
        assertEquals("1.5K", FileSizeUtil.formatFileSize(1536, false));
        assertEquals("2M", FileSizeUtil.formatFileSize(1572864, true));
        assertEquals("1.5M", FileSizeUtil.formatFileSize(1572864, false));
        assertEquals("2G", FileSizeUtil.formatFileSize(1610612736L, true));
        assertEquals("1.5G", FileSizeUtil.formatFileSize(1610612736L, false));
    }

    @Test
    public void div() {
        // 10 / 3 keeps 3.33 at scale 2 and 1 / 8 = 0.125 gives 0.13, so a half rounds up; a
        // negative scale throws.
        assertEquals(3.33, FileSizeUtil.div(10, 3, 2), 0);
        assertEquals(0.13, FileSizeUtil.div(1, 8, 2), 0);
        assertThrows(IllegalArgumentException.class, () -> FileSizeUtil.div(1, 3, -1));
    }
}
