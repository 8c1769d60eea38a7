/*
 * ResultCallback that ignores both success and error, usable where a callback is required but its
 * outcome is not needed.
 */
package bigdata.sdk.callback;

public class EmptyResultCallback implements ResultCallback{

	@Override
	public void onSuccess(Object result) {
		
	}

	@Override
	public void onError(int resultCode, int statusCode, String errorMessage) {
		
	}

}
