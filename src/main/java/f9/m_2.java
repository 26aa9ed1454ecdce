/*
 * Helpers for files in the cache directory: copying an asset there and reading one entry of a zip
 * stored there. The stream-copy loop a() is shared with e_2.
 */
package f9;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

// files in the cache dir
public class m_2 {
    // copies an asset to cacheDir/dstName; false on failure
    public static boolean c(Context context, String assetPath, String dstName) {
        // Both streams are closed by try-with-resources. A missing asset or a failed write returns
        // false.
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(new File(context.getCacheDir(), dstName))) {
            a(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // one entry of the zip file cacheDir/zipName, null when the entry is missing
    public static byte[] d(Context context, String zipName, String entryName) throws IOException {
        // A missing or unreadable zip file throws IOException to the caller, unlike a missing
        // entry.
        try (ZipFile zip = new ZipFile(new File(context.getCacheDir(), zipName))) {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            a(zip.getInputStream(entry), out);
            return out.toByteArray();
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns no more data. Neither stream is closed; the
     * caller owns both.
     */
    public static void a(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
