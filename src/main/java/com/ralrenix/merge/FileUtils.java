/*
 * Reads asset files and reverses a single-byte XOR encoding on them. Both readers stream the asset
 * in 512-byte chunks, pass each chunk through decrypt, and join the result into one UTF-8 string.
 * They return null if opening or reading fails. readAssetsFileDecrypt also logs the decoded text
 * at error level.
 */
package com.ralrenix.merge;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    private static String TAG = "FileUtils";

    // XOR every byte of the array with 0x17, in place
    public static byte[] decrypt(byte[] arrayOfByte) {
        // XOR with the same byte undoes itself, so running this twice on one array restores it;
        // for example, 0x41 becomes 0x56 and then 0x41 again.
        int i = 0;
        while (true) {
            if (i >= arrayOfByte.length)
                return arrayOfByte;
            byte j = (byte) (0xFF & (arrayOfByte[i] ^ 0x17));
            arrayOfByte[i] = j;
            i++;
        }
    }

    /**
     * 读取并解密assets中指定路径的文件
     * 
     * @param fileName
     *            文件路径
     */
    public synchronized static String readAssetsFile(Context context,
            String fileName) {
        // Both readers are static synchronized, so they share the class lock and their calls run
        // one at a time.
        InputStream inr = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String result = null;
        try {
            inr = context.getAssets().open(fileName);
            int len = 0;
            byte[] buf = new byte[512];
            while ((len = inr.read(buf)) != -1) {
                // decrypt changes the whole 512-byte buffer, but only the first len bytes are
                // written out; leftover bytes from an earlier read are XORed again and never
                // copied.
                out.write(decrypt(buf), 0, len);
            }
            // The text is decoded after all chunks are joined, so a multi-byte UTF-8 character
            // split across two reads still decodes whole.
            result = new String(out.toByteArray(), "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // inr stays null when open fails, so close runs only for a stream that was opened.
            if (inr != null) {
                try {
                    inr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 读取并解密assets中指定路径的文件
     * 
     * @param fileName
     *            文件路径
     */
    public synchronized static String readAssetsFileDecrypt(Context context,
            String fileName) {
        InputStream inr = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String result = null;
        try {
            inr = context.getAssets().open(fileName);
            int len = 0;
            byte[] buf = new byte[512];
            while ((len = inr.read(buf)) != -1) {
                out.write(decrypt(buf), 0, len);
            }
            result = new String(out.toByteArray(), "utf-8");
            UIHelper.printLog("e", TAG + "readAssetsFileDecrypt", result);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inr != null) {
                try {
                    inr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
