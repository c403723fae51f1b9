/*
 * Exercises FileUtils against an in-memory zip, the test app's assets and a temporary folder. The
 * cases are reading an entry's uncompressed size, asset data sizes, byte-order reversal, appending
 * text, copying an asset folder, and building a native-library path.
 */
package com.valbezo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void zipUncompressedSizeComesFromTheLocalHeader() throws Exception {
        // A STORED entry needs its size and CRC before putNextEntry, so the local header carries
        // the size. 70000 is above 65535, so the size does not fit in two bytes.
        byte[] data = new byte[70000];
        CRC32 crc = new CRC32();
        crc.update(data);
        ZipEntry entry = new ZipEntry("save.json");
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(data.length);
        entry.setCrc(crc.getValue());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(entry);
            zip.write(data);
        }
        assertEquals(70000, FileUtils.getZipFileUncompressSize(new ByteArrayInputStream(out.toByteArray())));
    }

    @Test
    public void saveAssetSizeIsItsUncompressedSize() {
        // data.save is expected to report its uncompressed size of 10000; the plain text asset
        // gives 0.
        assertEquals(10000, FileUtils.getAssetsBeCopyDataSize(context, "data.save"));
        assertEquals(0, FileUtils.getAssetsBeCopyDataSize(context, "folder/a.txt"));
    }

    @Test
    public void yiweiReversesTheBytes() {
        // The byte order is reversed: 0x11223344 becomes 0x44332211, and the top byte of
        // 0xF0000000 moves to the bottom.
        assertEquals(0x44332211, FileUtils.yiwei(0x11223344));
        assertEquals(0x000000F0, FileUtils.yiwei(0xF0000000));
    }

    @Test
    public void writeTxtToFileAppends() throws Exception {
        // The log folder does not exist yet, so writeTxtToFile has to create it.
        String dir = folder.getRoot().getPath() + File.separator + "log" + File.separator;
        FileUtils.writeTxtToFile("a", dir, "x.txt");
        FileUtils.writeTxtToFile("b", dir, "x.txt");
        // Two writes to the same file give "ab", which shows the second write appends rather than
        // replaces.
        assertEquals("ab", new String(Files.readAllBytes(new File(dir, "x.txt").toPath()), "UTF-8"));
    }

    @Test
    public void copyFilesFassetsCopiesAFolder() throws Exception {
        File dst = new File(folder.getRoot(), "copy");
        assertTrue(FileUtils.copyFilesFassets(context, "folder", dst.getPath()));
        assertEquals("one\n", new String(Files.readAllBytes(new File(dst, "a.txt").toPath()), "UTF-8"));
        assertEquals("two\n", new String(Files.readAllBytes(new File(dst, "b.txt").toPath()), "UTF-8"));
    }

    @Test
    public void soPathIsInTheNativeLibraryFolder() {
        // Falls back to a fixed path when the application info has no native library folder.
        String dir = context.getApplicationInfo().nativeLibraryDir;
        if (dir == null) {
            dir = "/data/data/com.cynevex.meta/lib";
        }
        assertEquals(dir + File.separator + "libgame.so", FileUtils.get_so_path(context, "libgame.so"));
    }
}
