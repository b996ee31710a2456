/*
 * Starts a MiniDFSCluster once per JVM and leaves it running until the JVM shuts down, so every
 * test class that calls start shares it.
 */
package gdt.dmp.util;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hdfs.MiniDFSCluster;

/**
 * One in-process HDFS for the whole test run, on the NameNode port that core-site.xml names.
 */
public class LocalHdfs {
    private static MiniDFSCluster cluster;

    public static synchronized void start() throws IOException {
        // Synchronized, and the null check makes every later call return at once.
        if (cluster != null) {
            return;
        }
        Configuration conf = new Configuration();
        conf.set(MiniDFSCluster.HDFS_MINIDFS_BASEDIR, "target/minidfs");
        // Clients reach this fixed port through FileSystem.get(new Configuration()), and
        // format(true) wipes earlier data under target/minidfs.
        cluster = new MiniDFSCluster.Builder(conf).nameNodePort(54310).numDataNodes(1).format(true).build();
        cluster.waitActive();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                cluster.shutdown();
            }
        });
    }
}
