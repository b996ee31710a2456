/*
 * Uploads a local file with HdfsUtil to a fresh path on the shared local HDFS and reads it back
 * through the default filesystem, then tries two uploads that must be refused. uploadFile reports
 * these cases through its boolean result.
 */
package gdt.dmp.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What HdfsUtil.main and the file data sources rest on, against the local HDFS.
 */
public class HdfsUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startHdfs() throws IOException {
        LocalHdfs.start();
    }

    @Test
    public void uploadsOnceAndNeverOverwrites() throws IOException {
        File source = folder.newFile("users.txt");
        byte[] content = "10001\n".getBytes(StandardCharsets.UTF_8);
        Files.write(source.toPath(), content);
        // A random name, so the path is new on a cluster that lives for the whole run.
        Path dest = new Path("/stage/test/" + UUID.randomUUID() + ".txt");

        assertFalse(HdfsUtil.fileExists(dest));
        assertTrue(HdfsUtil.uploadFile(source, dest));
        assertTrue(HdfsUtil.fileExists(dest));
        try (InputStream in = FileSystem.get(new Configuration()).open(dest)) {
            assertArrayEquals(content, IOUtils.toByteArray(in));
        }

        Files.write(source.toPath(), "other".getBytes(StandardCharsets.UTF_8));
        // The path already exists, so uploadFile returns false even though the source has changed.
        assertFalse(HdfsUtil.uploadFile(source, dest));
        // A missing source gives false rather than an exception.
        assertFalse(HdfsUtil.uploadFile(new File(folder.getRoot(), "missing.txt"), new Path(dest + ".2")));
    }
}
