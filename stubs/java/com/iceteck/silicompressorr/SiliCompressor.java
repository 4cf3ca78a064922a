// Stand-in for SiliCompressor (com.iceteck.silicompressorr.SiliCompressor): images are re-encoded as JPEG with
// Bitmap.compress; a video (its transcoder is native code) is copied unchanged.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SiliCompressor {
    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        // Each call builds a new object here, where the library hands back one shared instance.
        return new SiliCompressor();
    }

    public String compress(String imagePath, File destination) {
        try {
            File target = target(destination, "IMG_", ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                // The image is only re-encoded here, where the library also scales it down to fit
                // about 816 by 612 before writing the JPEG.
                BitmapFactory.decodeFile(imagePath).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return target.getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        try {
            File target = target(new File(destinationDir), "VIDEO_", ".mp4");
            Files.copy(new File(videoFilePath).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return target.getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static File target(File dir, String prefix, String suffix) throws IOException {
        dir.mkdirs();
        return File.createTempFile(prefix, suffix, dir);
    }
}
