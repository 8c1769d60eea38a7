/*
 * Checks and requests runtime permissions and opens the app's system settings page. hasPermission
 * chooses one of three checks from the device API level and the app's targetSdkVersion, and the
 * two shortcut checkers delegate to it. Requests go through ActivityCompat, so the outcome arrives
 * in the Activity's permission-result callback under the given request code.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

@Deprecated
public class PermissionUtils {
	public static boolean hasWriteStoragePermission(@NonNull Context context) {
		return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	public static boolean hasPhoneStatePermission(@NonNull Context context) {
		return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
	}

	public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
		try {
			PackageManager pm = context.getPackageManager();
			// 获取targetSdkVersion
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			int targetSdkVersion = info.applicationInfo.targetSdkVersion;
			// True when the device runs API 23 or higher, where permissions can be granted or
			// revoked at runtime.
			if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
				if (targetSdkVersion >= Build.VERSION_CODES.M) {
					return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
				} else {
					// Apps targeting below API 23 on a newer device are checked through
					// PermissionChecker, which also reports a permission denied through app-ops as
					// not granted.
					return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
				}
			} else {
				// Below API 23, permissions are granted at install time, so the PackageManager
				// grant state is the answer.
				return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A lookup failure counts as not granted rather than reaching the caller.
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void requestWriteStoragePermission(@NonNull Activity activity, int requestCode) {
		requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
	}

	public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
		// The result is delivered asynchronously to the activity with this requestCode, so callers
		// must match it there.
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	public static void openAppSettings(Context context) {
		Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		localIntent.setData(Uri.parse("package:" + context.getPackageName()));
		// Needed because the context may not be an Activity, and starting an activity from a
		// non-Activity context requires a new task.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(localIntent);
	}
}
