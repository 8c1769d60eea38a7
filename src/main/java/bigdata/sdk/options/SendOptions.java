/*
 * Mutable per-send settings: immediate flush, compression, and how many retries.
 */
package bigdata.sdk.options;

public class SendOptions {
	public boolean flushImmediately;
	public boolean compress;
	public int retryCount;  
}
