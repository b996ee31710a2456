/*
 * Writes small files into JUnit's temporary folder, zips them with FileUtil and reads them back
 * through unzipOnly, which DataSourceStorageTest also uses. The tests fix the zip's name and
 * folder. They show that isZipFile, in its file, name-and-stream and stream-only forms, checks the
 * content's header and, where a name is given, also the .zip extension.
 */
package gdt.dmp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Zipping a data source file and telling a zip by its name and header.
 */
public class FileUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The one entry of a zip file, checked to carry the given name. */
    public static byte[] unzipOnly(File zip, String entryName) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals(entryName, entry.getName());
            // Reads the current entry to its end, so the result holds only that entry's bytes.
            return IOUtils.toByteArray(in);
        }
    }

    @Test
    public void zipWritesTheSourceAsOneEntryInTheTempFolder() throws IOException {
        File source = folder.newFile("users.txt");
        byte[] content = "10001\n10002\n".getBytes(StandardCharsets.UTF_8);
        Files.write(source.toPath(), content);

        File zip = FileUtil.zip(source);
        // The name is the source's base name, an underscore and a UUID, so two zips of one source
        // never clash, as the last assertion shows.
        assertTrue(zip.getName().matches("users_[0-9a-f-]{36}\\.zip"));
        // Compared as absolute files because the configured folder may be a relative path.
        assertEquals(new File(gdt.dmp.constants.ServiceConfigs.DATA_SOURCE_TEMP_ZIP_FOLDER).getAbsoluteFile(),
                zip.getParentFile().getAbsoluteFile());
        assertArrayEquals(content, unzipOnly(zip, "users.txt"));
        assertTrue(FileUtil.isZipFile(zip));
        assertFalse(zip.equals(FileUtil.zip(source)));
    }

    @Test
    public void isZipFileNeedsBothTheNameAndTheHeader() throws IOException {
        File txt = folder.newFile("users.txt");
        Files.write(txt.toPath(), "10001\n".getBytes(StandardCharsets.UTF_8));
        File zip = FileUtil.zip(txt);
        byte[] zipBytes = Files.readAllBytes(zip.toPath());

        File renamed = folder.newFile("users.dat");
        Files.write(renamed.toPath(), zipBytes);
        // Real zip bytes under a .dat name are refused because of the name.
        assertFalse(FileUtil.isZipFile(renamed));
        File fake = folder.newFile("fake.zip");
        Files.write(fake.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        assertFalse(FileUtil.isZipFile(fake));
        // An empty file named .ZIP is refused for its missing header, so this says nothing about
        // letter case in the extension.
        assertFalse(FileUtil.isZipFile(folder.newFile("empty.ZIP")));

        assertTrue(FileUtil.isZipFile("upload.zip", new ByteArrayInputStream(zipBytes)));
        assertFalse(FileUtil.isZipFile("upload.txt", new ByteArrayInputStream(zipBytes)));
        // The two letters PK alone are not enough of a header.
        assertFalse(FileUtil.isZipFile("upload.zip", new ByteArrayInputStream(new byte[] {'P', 'K'})));
        // Without a name, the header alone decides.
        assertTrue(FileUtil.isZipFile(new ByteArrayInputStream(zipBytes)));
        assertFalse(FileUtil.isZipFile(new ByteArrayInputStream("10001".getBytes(StandardCharsets.UTF_8))));
    }
}
