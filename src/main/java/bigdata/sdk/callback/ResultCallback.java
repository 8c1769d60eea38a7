/*
 * Outcome listener: a typed result on success, or two codes and a message on error.
 */
package bigdata.sdk.callback;

public interface ResultCallback<T> {
	
	public void onSuccess(T result);
	public void onError(int errorCode, int statusCode, String errorMessage);
}
