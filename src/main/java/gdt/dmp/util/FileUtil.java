/*
 * Recognises zip archives by file name and leading bytes, and packs a single stream into a new
 * temporary zip archive. The isZipFile overloads check the extension first where a name is given,
 * then read four bytes through readFileHeader, turn them into hex with getFileTypeHexString and
 * compare the result with ZIP_FILE_HEADER, ignoring case. Every zip overload ends in the
 * three-argument form, which copies the input into one entry and closes the input stream whatever
 * happens. Zipping failures surface as RuntimeException, while header read failures become null
 * and so a false answer.
 */
package gdt.dmp.util;

import gdt.dmp.constants.ServiceConfigs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.Scanner;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件相关操作
 *
 */
public class FileUtil {
	/** zip文件后缀名 */
	public static final String ZIP_FILE_EXTENSION = "zip";
	/** text文件后缀名 */
	public static final String TXT_FILE_EXTENSION = "txt";

	private static final Logger LOGGER = LoggerFactory.getLogger(FileUtil.class);
	/** zip压缩包文件头 */
	private static final String ZIP_FILE_HEADER = "504B0304";
	/**
	 * Four header bytes become eight hex characters, the length of ZIP_FILE_HEADER.
	 */
	private static final int ZIP_HEADER_SIZE = 4;

	/**
	 * 检测file是否为zip压缩文件
	 * @param file 待检测文件
	 * @return true为zip文件，false为非zip文件
	 */
	public static boolean isZipFile(File file){
		Validate.notNull(file);
		// The extension is checked first, so a file without the zip extension is reported false
		// without being opened.
		if (!FilenameUtils.isExtension(file.getName(), ZIP_FILE_EXTENSION)){
			return false;
		}
		// A null header from a failed read makes equalsIgnoreCase return false rather than throw.
		return ZIP_FILE_HEADER.equalsIgnoreCase(readFileHeader(file, ZIP_HEADER_SIZE));
	}

	/**
	 * 检测is读取源数据文件是否为zip压缩文件
	 * @param fileName 源文件文件名，包含后缀
	 * @param is 待检测is
	 * @return true为zip文件，false为非zip文件
	 */
	public static boolean isZipFile(String fileName, InputStream is){
		Validate.notNull(fileName);
		Validate.notNull(is);
		if (!FilenameUtils.isExtension(fileName, ZIP_FILE_EXTENSION)){
			return false;
		}
		// The stream is read and then closed here, so the caller cannot reuse it; when the
		// extension does not match, it is left untouched.
		return isZipFile(is);
	}

	/**
	 * 检测is读取源数据文件是否为zip压缩文件
	 * @param is 待检测is
	 * @return true为zip文件，false为非zip文件
	 */
	public static boolean isZipFile(InputStream is){
		Validate.notNull(is);
		return ZIP_FILE_HEADER.equalsIgnoreCase(readFileHeader(is, ZIP_HEADER_SIZE));
	}

	/**
	 * 压缩原始文件，返回zip压缩包文件，若原始文件本身为压缩包文件，则依然会进行压缩。
	 * <b>请使用isZipFile方法进行预判断再决定是否进行压缩操作。</b>
	 * @param source 待压缩文件
	 * @return 压缩文件，失败时抛出RuntimeException
	 */
	public static File zip(File source){
		Validate.notNull(source);
		try {
			return zip(new FileInputStream(source), source.getName(), ServiceConfigs.DATA_SOURCE_TEMP_ZIP_FOLDER);
		} catch (FileNotFoundException e) {
			throw new RuntimeException("Zip file failed cause file not found. ", e);
		}
	}

	/**
	 * 使用默认临时文件目录的压缩方法
	 * @param inputStream 待压缩源file的输入流
	 * @param sourceName 待压缩文件名
	 * @return 压缩后文件
	 */
	public final static File zip(InputStream inputStream, String sourceName){
		return zip(inputStream, sourceName, ServiceConfigs.DATA_SOURCE_TEMP_ZIP_FOLDER);
	}


	/**
	 * 压缩file文件，压缩文件名为源文件名_uuid.zip，位于destSaveDir文件夹下，JVM退出时删除
	 * @param inputStream 待压缩源file的输入流
	 * @param sourceName 待压缩源文件名
	 * @param destSaveDir 存放临时文件的文件夹
	 * @return 压缩后文件
	 */
	public final static File zip(InputStream inputStream, String sourceName, String destSaveDir){
		Validate.notNull(inputStream);
		Validate.notNull(destSaveDir);
		File tempPath = new File(destSaveDir);
		if (!tempPath.exists()){
			tempPath.mkdirs();
		}
		// Example: sourceName "data.csv" gives "data_" followed by a random UUID and ".zip", so
		// repeated calls for the same name do not collide.
		String destFileName = String.format("%s_%s.%s", FilenameUtils.getBaseName(sourceName), UUID.randomUUID().toString(), ZIP_FILE_EXTENSION);
		
		ZipOutputStream zos = null;
		try{
			File dest = new File(tempPath, destFileName);

			ReadableByteChannel inChannel = Channels.newChannel(inputStream);
			zos = new ZipOutputStream(new FileOutputStream(dest));
			// The entry keeps the full sourceName, while the archive file name uses only its base
			// name.
			ZipEntry entry = new ZipEntry(sourceName);
			zos.putNextEntry(entry);

			WritableByteChannel outChannel = Channels.newChannel(zos);

			int size = 0;
			ByteBuffer buffer = ByteBuffer.allocate(1024);
			// Each pass flips the buffer to drain what was just read into the zip entry, then
			// clears it for the next read; -1 marks the end of input.
			while ((size = inChannel.read(buffer)) != -1) {
				buffer.flip();
				outChannel.write(buffer);
				buffer.clear();
			}

			// The archive is removed when the JVM exits, so callers must finish with it before
			// then.
			dest.deleteOnExit();
			return dest;
		}catch(Exception e){
			throw new RuntimeException("failed to zip source file", e);
		}finally{
			// The input is closed on every path, including failure, and closing the zip stream
			// also finishes the open entry.
			IOUtils.closeQuietly(inputStream);
			if (zos != null){
				IOUtils.closeQuietly(zos);
			}
		}
	}


	/**
	 * 读取文件头
	 * @param file 文件
	 * @param size 读取文件头大小
	 * @return 若读取成功，返回对应16进制的文件头，失败为null
	 */
	private final static String readFileHeader(File file, int size){
		Validate.notNull(file);
		try {
			return readFileHeader(new FileInputStream(file), size);
		} catch (FileNotFoundException e) {
			LOGGER.error("no file found while read file header.", e);
			return null;
		}
	}

	/**
	 * 读取文件头
	 * @param is 文件源数据输入流
	 * @param size 读取文件头大小
	 * @return 若读取成功，返回对应16进制的文件头，失败为null
	 */
	private final static String readFileHeader(InputStream is, int size){
		Validate.notNull(is);
		Validate.isTrue(size > 0);
		byte [] b = new byte[size];
		try {
			// A single read fills up to size bytes; any bytes it does not fill stay zero, so an
			// empty file yields "00000000".
			is.read(b);
			return getFileTypeHexString(b);
		} catch (Exception e) {
			LOGGER.error("failed to read file header", e);
			return null;
		}finally{
			if (is != null){
				// The stream is closed here in all cases, including one passed in by a caller.
				IOUtils.closeQuietly(is);
			}
		}
	}

	/**
	 * 将二进制转换为16进制字符串
	 * @param b 二进制字节数据
	 * @return 16进制表示的字符串
	 */
	private static final String getFileTypeHexString(byte [] b){
		if (b != null && b.length > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < b.length; i++) {
				//将十进制的byte字节转换为16进制数，以Int形式
				int v = b[i] & 0xFF;
				//16进制数转换为16进制形式的字符串
				String hv = Integer.toHexString(v);

				// Single-digit values are padded, e.g. 5 becomes "05", keeping two characters per
				// byte.
				if (hv.length() < 2) {
					sb.append("0");
				}
				sb.append(hv);
			}
			return sb.toString();
		}
		// Null or empty input gives null, which isZipFile treats as not a zip.
		return null;
	}

	/**
	 * for test
	 * @param args 
	 */
	@SuppressWarnings("resource")
	public static void main(String[] args) throws InterruptedException{
		// Manual check: prints a header and a length, zips a text file and tests the result, then
		// waits for a console token, which keeps the deleteOnExit archive on disk until then.
		String file = "D:\\devtools\\eclipse-jee-luna-SR2-win32-x86_64.zip";
		File f = new File(file);
		System.out.println(readFileHeader(f, ZIP_HEADER_SIZE));
		System.out.println(f.length());
		file = "D:\\QQ.txt";
		File dest = zip(new File(file));
		System.out.println(dest == null);
		System.out.println(dest.getAbsolutePath());
		System.out.println(FileUtil.readFileHeader(dest, ZIP_HEADER_SIZE));
		System.out.println(FileUtil.isZipFile(dest));
		//从控制台等待输入
		Scanner scan = new Scanner(System.in);
		System.out.println(scan.next());
	}
}
