/*
 * Validates a data source file, zips it if it is plain text, and uploads the zip to HDFS under a
 * fixed base folder. saveDataSourceFromFile checks the type, the presence, the extension and the
 * size, then hands the zip to innerSaveDataSource. That method builds a dated, unique path and
 * uploads the file with HdfsUtil. The returned string is the HDFS path of the stored file, and
 * each rejection or upload failure is reported as a ServiceException.
 */
package gdt.dmp.service.impl;

import gdt.dmp.domain.type.DataType;
import gdt.dmp.domain.vo.ErrorCode;
import gdt.dmp.domain.vo.exception.ServiceException;
import gdt.dmp.service.DataSourceStorageService;
import gdt.dmp.util.FileUtil;
import gdt.dmp.util.HdfsUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;
import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HdfsDataSourceStorageServiceImpl implements DataSourceStorageService {
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes; the check uses the file as received, before any
     * zipping.
     */
    private static final int DATA_SOURCE_FILE_SIZE_LIMIT = 50*1024*1024; // 单个zip文件50M大小限制
    private static final Logger LOGGER = LoggerFactory.getLogger(HdfsDataSourceStorageServiceImpl.class);
    // 上传至hdfs的时候地址采用固定前缀
    private static final String HDFS_BASE_SAVE_PATH = "/stage/intface/interface/sng/gdt/targeting/dmp";
    /**
     * 从文件保存数据源，如果文件是txt的话，将其压缩为zip
     * @param dataType
     * @param file
     * @return hdfs上文件路径
     */
    @Override
    public String saveDataSourceFromFile(DataType dataType, File file) {
        if (dataType == null) {
            throw new ServiceException(ErrorCode.INVALID_DATA_TYPE_ERROR);
        }
        if (file == null) {
            throw new ServiceException(ErrorCode.DATA_SOURCE_FILE_NULL);
        }
        // Accepts a .txt name or a file that FileUtil recognises as a zip; anything else is
        // rejected with the file name in the error.
        if (!(FilenameUtils.isExtension(file.getName(), FileUtil.TXT_FILE_EXTENSION) || FileUtil.isZipFile(file))) {
            throw new ServiceException(ErrorCode.DATA_SOURCE_FILE_EXTENSION_INVALID, file.getName());
        }
        if (file.length() > DATA_SOURCE_FILE_SIZE_LIMIT) {
            throw new ServiceException(ErrorCode.DATA_SOURCE_FILE_SIZE_EXCEEDS_LIMIT, file);
        }
        if (FilenameUtils.isExtension(file.getName(), FileUtil.TXT_FILE_EXTENSION)) {
            // The zipped copy replaces the parameter, so the upload below receives a zip either
            // way.
            file = FileUtil.zip(file);
        }
        return innerSaveDataSource(file, dataType);
    }
    /**
     * 将zip格式的数据源文件上传到hdfs
     * @param zipFile
     * @param dataType
     * @return hdfs上文件路径
     */
    private String innerSaveDataSource(File zipFile, DataType dataType) {
        if (dataType == null) {
            throw new ServiceException(ErrorCode.DATA_TYPE_INVALID_ERROR);
        }
        if (zipFile == null || !FileUtil.isZipFile(zipFile)) {
            throw new ServiceException(ErrorCode.DATA_SOURCE_FILE_NOT_ZIP);
        }
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Paths take the form base/<yyyyMMdd>/<type text>_<random UUID>.zip, with the date in the
        // JVM's default time zone. The UUID makes a collision very unlikely, and the existence
        // check below refuses to overwrite if one happens.
        String fileName = String.format("%s_%s.zip", dataType.toText(), UUID.randomUUID().toString());
        String path = HDFS_BASE_SAVE_PATH + "/" + format.format(now) + "/" + fileName;
        Path dest = new Path(path);
        try {
            if (HdfsUtil.fileExists(dest)) {
                LOGGER.error(String.format("data source file name already exists. %s", path));
                throw new ServiceException(ErrorCode.DATA_SOURCE_FILE_ALREADY_EXISTS);
            }
            // A false return from the upload and an IOException both end as
            // HDFS_UPLOAD_FAIL_ERROR.
            if (!HdfsUtil.uploadFile(zipFile, dest)) {
                LOGGER.error("false to upload file to hdfs.");
                throw new ServiceException(ErrorCode.HDFS_UPLOAD_FAIL_ERROR);
            }
            return path;
        } catch (IOException e) {
            LOGGER.error("failed to upload file to hdfs", e);
            throw new ServiceException(ErrorCode.HDFS_UPLOAD_FAIL_ERROR, e);
        }
    }
}
