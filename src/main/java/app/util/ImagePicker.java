/*
 * Opens the Matisse picker for JPEG, PNG and GIF images, with counted selection, a GIF size
 * filter, camera capture and this app's image engine. The picked items come back to the activity
 * as the result for requestCode. The second method tests whether a content Uri has the GIF type.
 */
package app.util;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;

import com.ixneren.reader.R;
import com.ixneren.reader.utils.GifSizeFilter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/**
 * 图片选择器
 */

public class ImagePicker {

    /**
     * 启动图片选择器
     * @param activity
     * @param requestCode
     * @param maxCount
     */
    public static void openImagePicker(Activity activity,int requestCode , int maxCount){
        // maxCount caps how many images can be picked. The capture authority is built as the
        // package name plus ".ImgProvider", so an app id a.b gives a.b.ImgProvider.
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.JPEG,MimeType.PNG,MimeType.GIF))//图片类型
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(maxCount)//最大选择数量
                .addFilter(new GifSizeFilter(32, 32, 2 * Filter.K * Filter.K))//32*32 2M
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))//图片显示表格的大小
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)//图像选择和预览活动所需的方向
                .thumbnailScale(0.85f)//缩放比例
                .theme(R.style.Matisse_Zhihu)//主题
                .imageEngine(new PickerImageEngine())//图片加载方式
                .capture(true) //true:选择图片时会出现拍照选项
                .captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".ImgProvider"))//参数1 是否存储在公共目录；参数2 与AndroidManifest中authorities值相同
                .forResult(requestCode);//请求码

    }


    /**
     * 判断是否为GIF
     * @param uri
     * @return
     */
    public static boolean isGifUri(ContentResolver resolver,Uri uri)
    {
        try {
            // Any exception while reading the type, such as from an unreadable Uri, is reported as
            // not a GIF.
            return MimeType.GIF.checkType(resolver, uri);
        }catch (Exception e){
            return false;
        }
    }

}
