/*
 * Mutable record of one statistics key and value with priority, retry, timeout, source and tag.
 */
package bigdata.sdk.entity;

public class StatisticsRecord {
	public String key;
	public String value;
	public String priority;
	public int retries;
	public int timeout;
	public int source; 
	public String tag;  
}
