// java build/UnpackAars.java <dir of *.aar> <out>: unpacks x.aar into <out>/x/, then rewrites in res/values*/*.xml
// what aapt2 accepts but aapt v1 rejects: format= on <attr name="android:..">, and <id name=".."/>.
import java.io.*; import java.nio.file.*; import java.util.List;
import java.util.regex.*; import java.util.stream.*; import java.util.zip.*;
/**
 * Each aar gets its own folder and a ".unpacked" stamp file; the stamp's modification time is
 * compared with the aar's to decide whether the aar needs unpacking again.
 */
public class UnpackAars {
    /**
     * ANDROID_ATTR matches a whole attr start tag whose name begins with "android:", and FORMAT
     * removes every format attribute and its leading whitespace from that tag only. SHORT_ID
     * captures the name attribute of a self-closing id element so it can be moved onto an item
     * element, e.g. `<attr name="android:textColor" format="color"/>` becomes `<attr
     * name="android:textColor"/>`.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^>]*>"),
            FORMAT = Pattern.compile("\\s+format=\"[^\"]*\""), SHORT_ID = Pattern.compile("<id(\\s+name=\"[^\"]*\")\\s*/>");
    public static void main(String[] args) throws IOException {
        // The output folder is created first, so it exists even when the input folder is missing
        // and the run stops quietly.
        Path in = Paths.get(args[0]), out = Files.createDirectories(Paths.get(args[1]));
        if (!Files.isDirectory(in)) return;
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(in, "*.aar")) {
            for (Path aar : aars) {
                // "lib.aar" maps to out/lib; replaceFirst removes only a trailing ".aar".
                Path dest = out.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", "")).normalize();
                Path stamp = dest.resolve(".unpacked");
                // Skipped only when the stamp is at least as new as the aar. The stamp is written
                // last, so an unpack that failed part way is retried on the next run.
                if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
                try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        Path target = dest.resolve(e.getName()).normalize();
                        // An entry whose normalized path falls outside dest, such as "../x", stops
                        // the whole run with an IOException before it is written.
                        if (!target.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + aar);
                        if (e.isDirectory()) { Files.createDirectories(target); continue; }
                        Files.createDirectories(target.getParent());
                        // Files left by an earlier unpack are overwritten, but files missing from
                        // the new archive stay.
                        Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                // createDirectories makes dest exist even for an empty archive, so the stamp below
                // can still be written.
                sanitizeValues(Files.createDirectories(dest).resolve("res"));
                Files.write(stamp, new byte[0]);
            }
        }
    }
    static void sanitizeValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files directly inside a folder whose name starts with "values" are kept,
            // such as values or values-v21.
            files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String xml = Files.readString(f);
            Matcher m = ANDROID_ATTR.matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
            // The id rewrite runs on the whole file after the attr fix, e.g. `<id name="foo"/>`
            // becomes `<item type="id" name="foo"/>`.
            String fixed = SHORT_ID.matcher(m.appendTail(sb)).replaceAll("<item type=\"id\"$1/>");
            // Files that need no change are not written, so their modification times stay as they
            // were.
            if (!fixed.equals(xml)) Files.writeString(f, fixed);
        }
    }
}
