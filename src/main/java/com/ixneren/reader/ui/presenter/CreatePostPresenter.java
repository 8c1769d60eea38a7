/*
 * Builds and sends the create and edit requests for posts, and uploads the images placed in the
 * post editor. Picked images first pass through insertImagesSync, which saves a rotated copy of
 * each non-GIF file and records its source Uri in mAllSelected. uploadImage then sends one path
 * per request and calls itself for the rest, storing each image's size and server uri in
 * mImageMap. transformContent later reads mImageMap to build the post body, so uploads must finish
 * before uploadPostContent or editBookListPost is called. An image-only editor item with no map
 * entry is left out of the content.
 */
package com.ixneren.reader.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import common.internal.app.util.DisplayUtil;
import app.util.ImagePicker;
import app.util.RxUtils;
import app.util2.FileUtils2;
import app.util.ImageLoader;
import app.core.common.util.UserManager;
import app.util.LogUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.justwayward.reader.utils.FileUtils;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.CreateBookListItem;
import com.ixneren.reader.model.CreatePostLimit;
import com.ixneren.reader.model.EditPostResult;
import com.ixneren.reader.model.PostDetail;
import com.ixneren.reader.model.UploadPostContent;
import com.ixneren.reader.model.UploadPostImageResult;
import com.ixneren.reader.model.VoteInfo;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.CreatePostContract;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.brinoria.xrichtext.entity.EditData;
import com.zhihu.matisse.Matisse;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class CreatePostPresenter extends RxPresenter<CreatePostContract.View>
        implements CreatePostContract.Presenter {
    public BookApi mBookApi;
    /**
     * Upload results for images. Local files are keyed by file name only and online images by
     * their full URL, which are the two keys transformContent looks up.
     */
    public Map<String, Comment.Content> mImageMap = new HashMap<>();
    /**
     * Maps each path handed to the view back to the Uri it was picked from. For non-GIF images the
     * key is the re-saved file path, which is the path later passed to uploadImage, so
     * buildImgParams can find the Uri for its GIF check.
     */
    public Map<String, Uri> mAllSelected = new HashMap<>();

    @Inject
    public CreatePostPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    /**
     * Sends an edit for an existing thread. The content, book list, recommended book and topic are
     * encoded like a new post, but existing ids (bookListId, recommendId) are passed through so
     * the server updates those records.
     */
    @Override
    public void editBookListPost(long threadId, long groupId, long typeId, long categoryId, String title, List<EditData> imgAndTextList, long bookListId,
                                 List<CreateBookListItem> bookListItems, VoteInfo voteInfo, long recommendBookId, long recommendId, String topic) {

        Map<String, String> params = new HashMap<>();
        params.put("groupId", String.valueOf(groupId));
        params.put("title", title);
        Gson gson = new Gson();
        UploadPostContent content = new UploadPostContent();
        // typeId 0 lets the #topic# check run inside transformContent, but the returned type is
        // dropped here, so the "type" field below comes from typeId.
        transformContent(content, imgAndTextList, 0, 1);
        String contentStr = gson.toJson(content.content);
        params.put("content", contentStr);
        params.put("type", typeId + "");
        params.put("categoryId", String.valueOf(categoryId));

        addBookListJsonParams(imgAndTextList, title, bookListId, bookListItems, gson, params);
        addRecommendBookJsonParams(recommendId, recommendBookId, gson, params);
        addTopicJsonParams(topic, gson, params);

        addSubscrebe(RxUtils.subscribe(mBookApi.editPost(String.valueOf(threadId), params), new SampleProgressObserver<EditPostResult>(mView) {
            @Override
            public void onNext(EditPostResult object) {
                mView.editBookListPostSuccess(object);
            }
        }));
    }


    @Override
    public void getPostDetail(long postId, long groupId) {
        // A response without data or threadInfo is reported to the view as an error instead of
        // being shown.
        addSubscrebe(RxUtils.subscribe(mBookApi.getPostDetail(postId, groupId), new SampleProgressObserver<PostDetail>(mView) {
            @Override
            public void onNext(PostDetail object) {
                if (object.data == null || object.data.threadInfo == null) {
                    mView.showError(new IllegalArgumentException("帖子数据异常~"));
                } else {
                    mView.showPostDetail(object.data.threadInfo);
                }

            }
        }));
    }


    @Override
    public void checkCreatePost(long bookId, long groupId) {
        // bookId is sent under the key "groupId" and groupId under "categoryId". The server's
        // limit data is passed to the view as it is.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", String.valueOf(bookId));
        params.put("categoryId", String.valueOf(groupId));
        addSubscrebe(RxUtils.subscribe(mBookApi.checkCreatePost(params), new SampleProgressObserver<CreatePostLimit>(mView) {
            @Override
            public void onNext(CreatePostLimit object) {
                mView.checkCreatePostResult(object.data);
            }
        }));
    }

    @Override
    public void insertImagesSync(final Context ctx, Intent intent) {
        // Runs on the io scheduler and emits one path per picked Uri, delivered to the view on the
        // main thread in pick order.
        addSubscrebe(Observable.create((ObservableOnSubscribe<String>) e -> {
            List<Uri> allSelected = Matisse.obtainResult(intent);
            for (Uri uri : allSelected) {
                String path = FileUtils2.getFilePathFromUri(ctx.getApplicationContext(), uri);
                // Non-GIF images are decoded at screen size, rotated by their EXIF orientation and
                // saved again, so the emitted path points at the new file. GIFs keep their
                // original path, which leaves their animation intact.
                if (!ImagePicker.isGifUri(ctx.getContentResolver(), uri)) {
                    path = ImageLoader.saveBitmap(resumeBitmap(path, ctx));
                }
                // Must be stored under the final path, because buildImgParams looks the Uri up by
                // the same string it later receives from uploadImage.
                mAllSelected.put(path, uri);
                e.onNext(path);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e((Exception) e, "");
                        // Errors reach the view through the same callback as paths, marked with an
                        // "error:" prefix so the view can tell them apart.
                        mView.picInserted("error:" + e.getMessage());
                    }

                    @Override
                    public void onNext(String emoji) {
                        mView.picInserted(emoji);
                    }

                    @Override
                    public void onComplete() {
                        // Progress with state 0 is shown once, after every path has been emitted.
                        mView.showProgress(0, "请稍等...");
                    }
                }));
    }

    @Override
    public void uploadImage(List<String> imgPathList) {
        // Only the first path is handled per call. The success handlers remove it and call
        // uploadImage again, so the list is consumed one request at a time and must not be empty.
        String imagePath = imgPathList.get(0);
        // Online images are not uploaded; Glide only loads them so their size can be recorded.
        if (imagePath.startsWith("http")) { //在线图片
            loadOnlineImage(imgPathList, imagePath);

        } else {
            String fileName = new File(imagePath).getName();
            // Decoded on the caller's thread before the io work starts. The same bitmap supplies
            // the upload's width and height and the Comment.Content stored afterwards.
            Bitmap bitmap = ImageLoader.decodeBitmap(imagePath);
            addSubscrebe(Observable.create((ObservableOnSubscribe<Map<String, String>>) e -> {
                Map<String, String> params = buildImgParams(imagePath, fileName, bitmap);
                e.onNext(params);
                e.onComplete();
            }).subscribeOn(Schedulers.io()).subscribeWith(new SampleProgressObserver<Map<String, String>>() {
                @Override
                public void onNext(Map<String, String> object) {
                    uploadImageContent(object, bitmap, fileName, imgPathList);
                }
            }));
        }
    }

    @Override
    public void uploadPostContent(List<EditData> imgAndTextList, int typeId, long groupId, int type, String bookCityId, String topicName, long recommendBookId,
                                  String topic, int categoryId, List<CreateBookListItem> bookListItems, VoteInfo vote) {
        UploadPostContent content = new UploadPostContent();
        // type may come back as 5 when typeId is not 5 and any text contains a #...# marker.
        // Otherwise the caller's type is kept.
        type = transformContent(content, imgAndTextList, typeId, type);
        Gson gson = new Gson();
        String contentStr = gson.toJson(content.content);

        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeId + "");
        // Chooses where the post goes. For example, typeId 1 with groupId 0 sends bookId; groupId
        // 7 sends groupId 7 for any typeId; typeId 2 with groupId 0 sends neither key.
        if (typeId == 1 && groupId <= 0) {
            params.put("bookId", bookCityId);
        } else if (groupId > 0) {
            params.put("groupId", groupId + "");
        }
        if (!TextUtils.isEmpty(topicName)) {
            params.put("title", topicName);
        }
        params.put("content", contentStr);
        params.put("type", type + "");
        params.put("categoryId", String.valueOf(categoryId));
        // -1 means there is no existing record, so no "id" field is written into the
        // recommendation or book-list JSON.
        addRecommendBookJsonParams(-1, recommendBookId, gson, params);
        addTopicJsonParams(topic, gson, params);
        addBookListJsonParams(imgAndTextList, topicName, -1, bookListItems, gson, params);
        addVoteJsonParams(vote, gson, params);

        params.put("access_token", "1");
        addSubscrebe(RxUtils.subscribe(mBookApi.createPost(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean object) {
                mView.showCreatePostResult(object);
            }
        }));
    }


    private void loadOnlineImage(List<String> imgPathList, String imagePath) {
        // The application context is used, so the load is not tied to an activity's lifecycle.
        Glide.with(ReaderApplication.getInstance()).load(imagePath).
                into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        LogUtils.d("-upload result error---", e.getMessage());
                        mView.showError(new IllegalStateException("图片上传失败~"));
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Unlike the local path, the head is removed even when it is the last
                        // path, so the list is empty when the view is told the uploads are done.
                        imgPathList.remove(0);
                        LogUtils.d("-upload result online---", imagePath);
                        // Stored under the full URL with the URL itself as uri, matching the
                        // lookup transformContent uses for paths that start with "http".
                        mImageMap.put(imagePath, new Comment.Content(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), imagePath));
                        if (imgPathList.size() > 0) {
                            uploadImage(imgPathList);
                        } else {
                            // null is passed because no server upload result exists for an online
                            // image.
                            mView.showUploadImageResult(null);
                        }
                    }
                });
    }

    private void addBookListJsonParams(List<EditData> imgAndTextList, String topicName, long bookListId, List<CreateBookListItem> bookListItems, Gson gson, Map<String, String> params) {
        // Adds "booksDTO" only when there are book items. The list title is the post title, and
        // the remark is the first editor item's text (null when that item is an image).
        if (bookListItems != null && bookListItems.size() > 0) {
            JsonObject object = new JsonObject();
            object.addProperty("title", topicName);
            if (imgAndTextList.size() > 0) {
                object.addProperty("remark", imgAndTextList.get(0).inputStr);
            }
            object.addProperty("userId", UserManager.getInstance().getUserId());
            JsonArray array = new JsonArray();
            for (CreateBookListItem bookListItem : bookListItems) {
                JsonObject itemObject = new JsonObject();
                // An id of 0 marks a newly added item, so only existing items carry their id and
                // can be matched on edit.
                if (bookListItem.id != 0) {
                    itemObject.addProperty("id", bookListItem.id);
                }
                itemObject.addProperty("bookId", bookListItem.bookId);
                itemObject.addProperty("remark", bookListItem.bookDescription);
                array.add(itemObject);
            }
            object.add("detail", array);
            // A top-level id is written only for positive bookListId, so creating a post, which
            // passes -1, never sends one.
            if (bookListId > 0) object.addProperty("id", bookListId);
            params.put("booksDTO", gson.toJson(object));
        }
    }

    private void addTopicJsonParams(String topic, Gson gson, Map<String, String> params) {
        // Wraps the single topic in a one-element JSON array. For example, topic "abc" becomes
        // ["abc"].
        if (!TextUtils.isEmpty(topic)) {
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(topic);
            params.put("threadRelationTopic", gson.toJson(jsonArray));
        }
    }

    private void addRecommendBookJsonParams(long recommendId, long recommendBookId, Gson gson, Map<String, String> params) {
        // For example, recommendBookId 12 with recommendId -1 produces {"bookId":12}. Adding
        // recommendId 3 produces {"bookId":12,"id":3}.
        if (recommendBookId > 0) {//推荐某本书
            JsonObject object = new JsonObject();
            object.addProperty("bookId", recommendBookId);
            if (recommendId > 0) object.addProperty("id", recommendId);
            params.put("authorRecommendDTO", gson.toJson(object));
        }
    }

    private void addVoteJsonParams(VoteInfo vote, Gson gson, Map<String, String> params) {
        // Each vote option string becomes an object with a single "title" field. The user id is
        // sent as a string here, whereas addBookListJsonParams adds it through addProperty with
        // the value getUserId returns.
        if (vote != null) {
            JsonObject object = new JsonObject();
            object.addProperty("remark", vote.title);
            object.addProperty("endTimeValue", vote.endTime);
            if (vote.items != null) {
                JsonArray array = new JsonArray();

                for (String item : vote.items) {
                    JsonObject itemObject = new JsonObject();
                    itemObject.addProperty("title", item);
                    array.add(itemObject);
                }
                object.add("detail", array);
            }
            object.addProperty("userId", String.valueOf(UserManager.getInstance().getUserId()));
            params.put("voteDTO", gson.toJson(object));
        }
    }

    /**
     * 将图文混排的内容转换成自定义格式
     */
    private int transformContent(UploadPostContent content, List<EditData> imgAndTextList, int typeId, int type) {
        // Matches a marker made of # followed by one or more non-# characters and a closing #. For
        // example, "read #topic# now" matches "#topic#", while "##" does not.
        Pattern pattern = Pattern.compile("#[^#]+#");
        for (int i = 0; i < imgAndTextList.size(); i++) {
            Comment.Content line = new Comment.Content();
            EditData data = imgAndTextList.get(i);
            // Items with neither text nor an image produce no line.
            if (!TextUtils.isEmpty(data.inputStr) || !TextUtils.isEmpty(data.imagePath)) {
                if (!TextUtils.isEmpty(data.imagePath)) {
                    if (data.imagePath.startsWith("http")) {
                        // The Content object is taken from mImageMap itself, so any text set below
                        // is written onto that shared map entry. An item with both an image and
                        // text yields a single line carrying both.
                        line = mImageMap.get(data.imagePath);
                    } else {
                        line = mImageMap.get(new File(data.imagePath).getName());
                    }

                }
                if (!TextUtils.isEmpty(data.inputStr)) {
                    line.textType = "simple";
                    line.text = data.inputStr;
                    Matcher matcher = pattern.matcher(line.text);
                    // When typeId is 5 the type is returned as passed in. Otherwise one matching
                    // text anywhere switches it to 5, and later texts cannot switch it back.
                    if (typeId != 5) {
                        if (matcher.find()) {
                            type = 5;
                        }
                    }
                }
                // line is null only when an image had no entry in mImageMap; such an item adds
                // nothing.
                if (line != null) {
                    content.content.add(line);
                }
            }
        }
        return type;
    }

    /**
     * 上传文件
     */
    private void uploadImageContent(Map<String, String> params, Bitmap bitmap, String fileName, List<String> imgPathList) {
        // On status code 0, the result is stored under the file name and the next path is started,
        // or the view is told the uploads are done. A non-zero status stores nothing and stops the
        // chain without calling the view.
        addSubscrebe(RxUtils.subscribe(mBookApi.uploadPostImage(params), new SampleProgressObserver<UploadPostImageResult>(mView) {
            @Override
            public void onNext(UploadPostImageResult object) {
                if (object.status.code == 0) {//更改图片
                    Comment.Content content = new Comment.Content(bitmap, object.data.uri);
                    // This key is the original file name. buildImgParams renames GIFs only inside
                    // its own scope, so the name transformContent derives with new
                    // File(path).getName() still matches.
                    mImageMap.put(fileName, content);//以文件为维度
                    LogUtils.d("-upload result---", fileName + "\n" + object.data.url);

                    // For example, with three paths the first success removes one and shows "2
                    // left", the second shows "1 left", and the third reports the result while
                    // leaving its path in the list.
                    if (imgPathList.size() > 1) {//有等待上传的图片
                        imgPathList.remove(0);
                        mView.showProgress(1, "请稍等,剩余图片" + imgPathList.size() + "张");
                        uploadImage(imgPathList);
                    } else {
                        mView.showUploadImageResult(object);
                    }
                }
            }
        }));
    }

    /**
     * 获取本地出现问题的图片正确摆放方式:关键在于本地图片EXIF标识,需先获取正确角度
     */
    private Bitmap resumeBitmap(String bitmapPath, Context ctx) {
        // Only the 90, 180 and 270 degree EXIF orientations cause a rotation. Any other value, or
        // a failure to read the EXIF data, leaves the image as decoded.
        int angle = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(bitmapPath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoding is sampled against the screen dimensions, so the saved copy and the later
        // upload are no larger than that scale.
        Bitmap bitmap = ImageLoader.decodeSampledBitmap(bitmapPath, DisplayUtil.getScreenSize(ctx)[0], DisplayUtil.getScreenSize(ctx)[1]);
        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // createBitmap with filtering applies the rotation. For a 90 or 270 degree rotation
            // the width and height swap, which changes the size reported at upload.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Builds the upload form for one image. GIF status is read from the Uri recorded in
     * mAllSelected, and GIFs are renamed to the .gif extension and encoded from the file on disk.
     * Other images are encoded from the bitmap as JPEG. When bitmap is null, only the token,
     * fileType and filename are sent.
     */
    @NonNull
    private Map<String, String> buildImgParams(String imagePath, String fileName, Bitmap bitmap) throws IOException {
        String base64;
        //字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", "1");
        params.put("fileType", "1");
        boolean isGif = ImagePicker.isGifUri(ReaderApplication.getInstance().getContentResolver(), mAllSelected.get(imagePath));
        if (isGif) {
            fileName = FileUtils2.getFileNameWithoutExtension(fileName).concat(".gif");
        }
        params.put("filename", fileName);
        if (bitmap != null) {
            if (isGif) {
                base64 = FileUtils.encodeGifToBase64String(imagePath);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//将位图信息压缩到指定的字节数组输出流中
                base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);//转码成base64字符串
                int size = base64.length();
                // Re-encodes when the Base64 text exceeds 2,000,000 characters, using quality
                // 200,000,000 / length. For example, a length of 4,000,000 gives quality 50,
                // 2,500,000 gives 80, and 2,000,001 gives 99.
                if (size > 2000000) {
                    int ratio = 200000000 / size;
                    baos.close();
                    baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, ratio, baos);
                    base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);//转码成base64字符串
                }
            }
            params.put("file", base64);
            // Width and height come from the decoded bitmap even for GIFs, whose file bytes are
            // encoded separately.
            params.put("width", bitmap.getWidth() + "");
            params.put("height", bitmap.getHeight() + "");
            baos.close();
        }
        return params;
    }
}
