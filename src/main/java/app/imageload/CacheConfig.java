/*
 * Holds the image disk cache's directory name and its 100 MiB (104,857,600-byte) size cap.
 */
package app.imageload;

public class CacheConfig {
    /**
     * 本地磁盘缓存目录名称
     */
    public static final String CACHE_DIR_NAME = "mgglidecache";
    /**
     * 磁盘缓存最大值
     */
    public static final int MAX_DISK_CACHE_SIZE = 1024 * 1024 * 100;

}
