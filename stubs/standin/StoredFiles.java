// Stand-in infrastructure (not part of the product): the files uploaded to the search-service
// stand-in, kept in a temporary directory under a key made from their content.
package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps uploaded bytes as files in a temporary directory, under a key built from the first 24 hex
 * digits of their SHA-1 and an extension read from the content or else taken from the file name.
 * store writes a key's file only once, so equal content shares one file. get and has refuse keys
 * that contain a slash. dimensions reads width and height from PNG or JPEG headers and gives null
 * for anything else.
 */
public final class StoredFiles {

    private final File dir;

    StoredFiles() throws IOException {
        dir = Files.createTempDirectory("imagesearch-standin").toFile();
        dir.deleteOnExit();
    }

    /** Stores the bytes; the key is "IS" + 24 hex digits of their SHA-1 + an extension from the content. */
    public synchronized String store(byte[] data, String fileName) throws IOException {
        String key = "IS" + sha1(data).substring(0, 24) + extension(data, fileName);
        File file = new File(dir, key);
        if (!file.exists()) {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            file.deleteOnExit();
        }
        return key;
    }

    /** The stored bytes for the key, or null. */
    public synchronized byte[] get(String key) throws IOException {
        if (key == null || key.contains("/") || key.contains("..")) {
            return null;
        }
        File file = new File(dir, key);
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    public synchronized boolean has(String key) {
        return key != null && !key.contains("/") && new File(dir, key).isFile();
    }

    /** {width, height} of a stored PNG or JPEG, or null when unknown. */
    public int[] dimensions(String key) throws IOException {
        byte[] d = get(key);
        return d == null ? null : dimensions(d);
    }

    static int[] dimensions(byte[] d) {
        if (d.length > 24 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return new int[]{int32(d, 16), int32(d, 20)};
        }
        if (d.length > 4 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) {
            int i = 2;
            while (i + 9 < d.length) {
                if ((d[i] & 0xff) != 0xFF) {
                    i++;
                    continue;
                }
                int marker = d[i + 1] & 0xff;
                int length = ((d[i + 2] & 0xff) << 8) | (d[i + 3] & 0xff);
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    int h = ((d[i + 5] & 0xff) << 8) | (d[i + 6] & 0xff);
                    int w = ((d[i + 7] & 0xff) << 8) | (d[i + 8] & 0xff);
                    return new int[]{w, h};
                }
                i += 2 + length;
            }
        }
        return null;
    }

    private static int int32(byte[] d, int at) {
        return ((d[at] & 0xff) << 24) | ((d[at + 1] & 0xff) << 16) | ((d[at + 2] & 0xff) << 8) | (d[at + 3] & 0xff);
    }

    static String extension(byte[] d, String fileName) {
        if (d.length > 3 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) {
            return ".jpg";
        }
        if (d.length > 4 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return ".png";
        }
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0 && fileName.length() - dot <= 5) {
                return fileName.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
            }
        }
        return ".bin";
    }

    static String sha1(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(new String(data, StandardCharsets.ISO_8859_1).hashCode());
        }
    }
}
