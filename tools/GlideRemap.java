/*
 * Copies each file entry of the zip named by the first argument into the folder named by the
 * second, keeping its path; class files first pass through ASM with a remapper that renames types.
 */
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Build step: copies Glide 3.7.0's classes into a class folder with android.support fragment references moved to androidx. */
public class GlideRemap {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // The prefix is 23 characters, so android/support/v4/app/Fragment becomes
                // androidx/fragment/app/Fragment.
                return name.startsWith("android/support/v4/app/") ? "androidx/fragment/app/" + name.substring(23) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF")) continue;
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0, frames and stack sizes are copied as read, which still holds
                    // because only names change.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                Path out = Paths.get(args[1], e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
        }
    }
}
