/*
 * Copies local files to HDFS through one FileSystem built at class load from the default Hadoop
 * Configuration, and checks whether paths exist. uploadFile streams a file through a 1 KB direct
 * buffer into a newly created path and reports success as a boolean instead of throwing. main is a
 * manual test whose mode depends on the argument count: one argument times repeated 50 MB writes,
 * two upload a single file, and four run HdfsUploadRunnable jobs in parallel, each uploading the
 * same file several times.
 */
package gdt.dmp.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.Validate;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataOutputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * hdfs文件系统操作类，封装dmp需要的验证方法
 *
 */
public class HdfsUtil {
	private static final Logger LOGGER = LoggerFactory.getLogger(HdfsUtil.class);
	private static final int BUFFER_SIZE = 1024;
	private static Configuration HADOOP_CONF;
	private static FileSystem HADOOP_FILE_SYSTEM;

	static{
		try {
			HADOOP_CONF = new Configuration();
			// If this fails, the error is only logged and HADOOP_FILE_SYSTEM stays null, so
			// fileExists then throws NullPointerException and uploadFile returns false.
			HADOOP_FILE_SYSTEM = FileSystem.get(HADOOP_CONF);
		} catch (IOException e) {
			LOGGER.error("failed to create hdfs file system object", e);
		}
	}

	/**
	 * 检测hdfs上文件是否存在
	 * @param file hdfs文件路径
	 * @return 是否存在
	 */
	public static boolean fileExists(Path file) throws IOException{
		Validate.notNull(file);
		return HADOOP_FILE_SYSTEM.exists(file);
	}

	/**
	 * 上传文件到hdfs
	 * @param source 本地待上传文件
	 * @param dest hdfs文件存放路径，含端口完整路径，例如：
	 * hdfs://namenode.example:54310/stage;
	 * @return 是否上传成功
	 */
	public static boolean uploadFile(File source, Path dest){
		Validate.notNull(source);
		Validate.notNull(dest);
		FileInputStream fis = null;
		FSDataOutputStream output = null;
		try {
			fis = new FileInputStream(source);
			// The false flag forbids overwriting, so an existing dest makes create throw and the
			// method return false.
			output = HADOOP_FILE_SYSTEM.create(dest, false);
			ReadableByteChannel inChannel = Channels.newChannel(fis);
			WritableByteChannel outChannel = Channels.newChannel(output);

			ByteBuffer buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);

			int ret = 0;
			// Flipping before the write and clearing after it passes each chunk read from the file
			// on before the buffer is reused.
			while((ret = inChannel.read(buffer)) != -1){
				buffer.flip();
				outChannel.write(buffer);
				buffer.clear();
			}
			return true;
		} catch (Exception e) {
			LOGGER.error(String.format("failed to update file %s to hdfs", dest.getName()), e);
		}finally{
			// Each stream is closed in its own try, so a failure closing one still lets the other
			// close; close errors are only logged as warnings.
			if (fis != null){
				try{fis.close();}catch(Exception e){LOGGER.warn("failed to close source input stream", e);}
			}
			if (output != null){
				try{output.close();}catch(Exception e){LOGGER.warn("failed to close dest output stream", e);}
			}
		}
		return false;
	}

	/**
	 * for test
	 * @param args
	 * @throws IOException 
	 * @throws InterruptedException 
	 */
	@SuppressWarnings("resource")
	public static void main(String[] args) throws IOException, InterruptedException{
		System.out.println("file check....");
		final Path check = new Path("hdfs://namenode.example:54310/stage");
		System.out.println(fileExists(check));


		if (args.length == 1){
			int round = 1;
			// Argument 1 gives one round and 2 gives five; any other number keeps one round, and a
			// non-number throws NumberFormatException.
			int cmd = Integer.valueOf(args[0]);
			switch(cmd){
			case 1: round = 1;
			break;
			case 2: round = 5;
			break;
			}

			byte[] contentByte = new byte[50 * 1024 * 1024];
			for (int i = 0; i < contentByte.length; i++){
				contentByte[i] = 0;
			}

			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

			FSDataOutputStream output = null;

			long[] costs = new long[round];
			long sum = 0;
			for (int i = 0; i < round; i++){
				String dest = null;
				try {
					// A fresh wrap each round is needed because write advances the buffer
					// position; a reused buffer would have nothing left to send.
					ByteBuffer buffer = ByteBuffer.wrap(contentByte);

					long start = System.currentTimeMillis();
					// Each round writes a new file under a yyyyMMdd folder with a random UUID
					// name, so rounds do not reuse a path.
					dest = "hdfs://namenode.example:54310/stage/intface/interface/sng/gdt/targeting/dmp/" + 
							format.format(new Date()) + "/" + UUID.randomUUID().toString() + ".txt";

					output = HADOOP_FILE_SYSTEM.create(new Path(dest), false);

					WritableByteChannel outChannel = Channels.newChannel(output);

					outChannel.write(buffer);

					long end = System.currentTimeMillis();
					costs[i] = end - start;
					sum += costs[i];
					System.out.println("upload success, round " + i + ", time cost: " + costs[i] + "ms");
				} catch (Exception e) {
					LOGGER.error(String.format("failed to update file %s to hdfs", dest), e);
				}finally{
					if (output != null){
						try{output.close();}catch(Exception e){LOGGER.warn("failed to close dest output stream", e);}
					}
				}
			}
			// Example: five rounds costing 100, 110, 90, 105 and 95 ms print a total of 500 and an
			// average of 100.00.
			System.out.println(String.format("%d rounds test finished, time cost: %d, average cost: %.2f", round, sum, (float)sum / round));
		}

		if (args.length == 2){
			System.out.println("upload single file...");
			String source = args[0];
			String dest = args[1];
			// A dest that is not a full namenode URL is placed under the dmp stage folder: "a.zip"
			// and "/a.zip" both become the namenode URL plus the dmp folder plus "/a.zip", and a
			// path already under that folder only gets the URL prefix.
			if (!dest.startsWith("hdfs://namenode.example:54310")){
				if (!dest.startsWith("/stage/intface/interface/sng/gdt/targeting/dmp")){
					dest = dest.startsWith("/")?"/stage/intface/interface/sng/gdt/targeting/dmp" + dest:"/stage/intface/interface/sng/gdt/targeting/dmp/" + dest;
				}
				dest = "hdfs://namenode.example:54310" + dest;
			}
			System.out.println("source = " + source + ", dest = " + dest);
			boolean rel = uploadFile(new File(source), new Path(dest));
			System.out.println(rel);
		}

		if (args.length == 4){
			System.out.println("multi-thread upload file...");
			String source = args[0];
			String base = args[1];
			if (!base.startsWith("hdfs://namenode.example:54310")){
				if (!base.startsWith("/stage/intface/interface/sng/gdt/targeting/dmp")){
					base = base.startsWith("/")?"/stage/intface/interface/sng/gdt/targeting/dmp" + base:"/stage/intface/interface/sng/gdt/targeting/dmp/" + base;
				}
				base = "hdfs://namenode.example:54310" + base;
			}
			System.out.println("source = " + source + ", dest = " + base);
			int times = Integer.valueOf(args[2]);
			int threadNum = Integer.valueOf(args[3]);
			threadNum = threadNum <= 0?1:threadNum;

			ExecutorService service = Executors.newFixedThreadPool(threadNum);
			// One count per job; each HdfsUploadRunnable counts down once when its loop ends.
			CountDownLatch latch = new  CountDownLatch(threadNum);
			long start = System.currentTimeMillis();
			for (int i = 0; i < threadNum; i++){
				service.submit(new HdfsUploadRunnable(source, base, times, "job-" + i, latch));
			}
			//默认最长时间设置为1h
			latch.await(1, TimeUnit.HOURS);
			// The elapsed time is printed whether every job finished or the one-hour wait ran out.
			long end= System.currentTimeMillis(); 
			System.out.println(String.format("total test report: %d thread and %d times for each thread. time cost: %d ms", threadNum, times, (end - start)));
		}

		// The thread pool is never shut down, so without this exit its non-daemon threads would
		// keep the JVM alive.
		System.exit(0);
	}

	/**
	 * Uploads one local file times times to paths built from baseDest and the job name, prints its
	 * own tally, then counts down the shared latch.
	 */
	public static class HdfsUploadRunnable implements Runnable {
		private final String source;
		private final String baseDest;
		private final int times;
		private final String name;
		private final CountDownLatch latch;

		public HdfsUploadRunnable(String source, String baseDest, int times, String name, CountDownLatch latch){
			this.source = source;
			this.baseDest = baseDest;
			this.times = times;
			this.name = name;
			this.latch = latch;
		}

		@Override
		public void run() {
			int succ = 0;
			int fail = 0;
			long start = System.currentTimeMillis();
			for (int i = 0; i < times; i++){
				// Example: base ".../x" and job "job-0" give ".../x_job-0_" plus the current
				// millis plus ".zip"; two uploads in the same millisecond name the same path, and
				// the second then fails because uploadFile does not overwrite.
				String dest = this.baseDest + "_" + name + "_" + System.currentTimeMillis() + ".zip";
				if(uploadFile(new File(source), new Path(dest))){
					succ++;
				}else{
					fail++;
				}
			}
			long end = System.currentTimeMillis();
			// With times 0 the average is a float 0/0, printed as NaN.
			System.out.println(String.format("[job %s report]: upload test file %d times, and total cost %d ms, avg cost %.2f ms, succ %d times and fail %d times",
					name, times, (end - start), (float)(end - start) / times, succ, fail));
			// Reached only if the loop completes without throwing; otherwise main waits until its
			// one-hour limit.
			latch.countDown();
		}
	}
}
