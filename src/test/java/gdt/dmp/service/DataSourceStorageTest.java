/*
 * Starts the shared local HDFS before building the services, then stores files through
 * DataSourceStorageService and records the returned path through DataSourceService. A plain text
 * file comes back as a dated zip whose one entry is the original file. A zip is stored byte for
 * byte. Bad input is refused with a ServiceException carrying its own error code, and
 * addFileDataSource enforces a quota of 16 file sources per member.
 */
package gdt.dmp.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gdt.dmp.domain.model.DMP.DataSourceView;
import gdt.dmp.domain.type.DataSourceType;
import gdt.dmp.domain.type.DataType;
import gdt.dmp.domain.type.StorageType;
import gdt.dmp.domain.vo.ErrorCode;
import gdt.dmp.domain.vo.exception.ServiceException;
import gdt.dmp.util.FileUtilTest;
import gdt.dmp.util.LocalHdfs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An uploaded file stored on HDFS and recorded as a file data source.
 */
public class DataSourceStorageTest {
    private static DataSourceStorageService storage;
    private static DataSourceService dataSources;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void setUp() throws IOException {
        // Safe to call from several test classes in one run; the cluster must be up before any
        // save reaches HDFS.
        LocalHdfs.start();
        Injector injector = Guice.createInjector(new ServiceModule());
        storage = injector.getInstance(DataSourceStorageService.class);
        dataSources = injector.getInstance(DataSourceService.class);
    }

    /**
     * Creates files under the rule's temporary folder, which JUnit deletes after each test.
     */
    private File write(String name, String content) throws IOException {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static File readBack(String path, File to) throws IOException {
        // FileSystem.get with a fresh Configuration opens the default filesystem named by the
        // classpath configuration, the one LocalHdfs listens on, so the service's returned paths
        // can be read back directly.
        try (InputStream in = FileSystem.get(new Configuration()).open(new Path(path))) {
            Files.write(to.toPath(), IOUtils.toByteArray(in));
        }
        return to;
    }

    @Test
    public void storesATextFileZippedAndRecordsIt() throws IOException {
        File txt = write("users.txt", "10001\n10002\n");
        String path = storage.saveDataSourceFromFile(DataType.QQ, txt);

        // After the fixed prefix comes the day of the save in yyyyMMdd, then the data type name,
        // an underscore and a 36-character UUID.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertTrue(path, path.matches("/stage/intface/interface/sng/gdt/targeting/dmp/" + day
                + "/QQ_[0-9a-f-]{36}\\.zip"));
        // The stored zip is copied back to local disk, and its one entry must be named users.txt
        // and hold the original bytes.
        assertArrayEquals(Files.readAllBytes(txt.toPath()),
                FileUtilTest.unzipOnly(readBack(path, new File(folder.getRoot(), "back.zip")), "users.txt"));

        long memberId = DataSourceServiceTest.newMemberId();
        // The path is recorded as given; the view returns it as the uri, with storage type HDFS.
        dataSources.addFileDataSource(memberId, "qq users", DataType.QQ, StorageType.HDFS, path);
        List<DataSourceView> list = dataSources.getDataSourceList(memberId);
        assertEquals(1, list.size());
        DataSourceView view = list.get(0);
        assertEquals(DataSourceType.File, view.getDataSourceType());
        assertEquals(DataType.QQ, view.getFileDataSource().getDataType());
        assertEquals(StorageType.HDFS, view.getFileDataSource().getStorageType());
        assertEquals(path, view.getFileDataSource().getUri());
        // A new file source starts with zero covered users, like a site.
        assertEquals(0, view.getDataSourceCoverage().getUserNumber());
    }

    @Test
    public void storesAZipAsItIs() throws IOException {
        // FileUtil.zip produces a real zip, so the service has to store it unchanged rather than
        // zip it again.
        File zip = gdt.dmp.util.FileUtil.zip(write("imei.txt", "860000000000001\n"));
        String path = storage.saveDataSourceFromFile(DataType.IMEI, zip);
        assertTrue(path.endsWith(".zip") && path.contains("/IMEI_"));
        // Equal bytes in the uploaded file and the read-back file prove it was not zipped a second
        // time.
        assertArrayEquals(Files.readAllBytes(zip.toPath()),
                Files.readAllBytes(readBack(path, new File(folder.getRoot(), "back.zip")).toPath()));
    }

    /**
     * The AssertionError from fail passes the ServiceException catch, so a save that succeeds
     * fails the test.
     */
    private void assertRefused(ErrorCode code, DataType dataType, File file) {
        try {
            storage.saveDataSourceFromFile(dataType, file);
            fail("expected " + code);
        } catch (ServiceException e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    @Test
    public void refusesWhatCannotBeStoredOrRecorded() throws IOException {
        File txt = write("users.txt", "10001\n");
        // A null data type is refused even with a valid text file.
        assertRefused(ErrorCode.INVALID_DATA_TYPE_ERROR, null, txt);
        assertRefused(ErrorCode.DATA_SOURCE_FILE_NULL, DataType.QQ, null);
        // A csv name is refused by its extension; a .zip name with plain text inside is refused
        // too, so the content is checked as well as the name.
        assertRefused(ErrorCode.DATA_SOURCE_FILE_EXTENSION_INVALID, DataType.QQ, write("users.csv", "10001\n"));
        assertRefused(ErrorCode.DATA_SOURCE_FILE_EXTENSION_INVALID, DataType.QQ, write("users.zip", "10001\n"));
        File big = folder.newFile("big.txt");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // 50 × 1024 × 1024 + 1 = 52,428,801 bytes, one byte over 50 MiB.
            raf.setLength(50 * 1024 * 1024 + 1);
        }
        assertRefused(ErrorCode.DATA_SOURCE_FILE_SIZE_EXCEEDS_LIMIT, DataType.QQ, big);

        long memberId = DataSourceServiceTest.newMemberId();
        // These paths were never uploaded and are still accepted, so addFileDataSource records a
        // path without checking that it exists; sixteen of them fill the file quota.
        for (int i = 0; i < 16; i++) {
            dataSources.addFileDataSource(memberId, "file " + i, DataType.TEL, StorageType.HDFS, "/stage/" + i);
        }
        try {
            dataSources.addFileDataSource(memberId, "file 16", DataType.TEL, StorageType.HDFS, "/stage/16");
            fail("the 17th file data source is over the quota");
        } catch (ServiceException e) {
            assertEquals(ErrorCode.FILE_QUATAS_NOT_ENOUGH, e.getErrorCode());
        }
        // The refused 17th source left no live source behind.
        assertEquals(16, dataSources.getDataSourceList(memberId).size());
    }
}
