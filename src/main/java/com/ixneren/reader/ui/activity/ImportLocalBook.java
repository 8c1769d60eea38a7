package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;

import app.util.SnackbarUtil;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.support.RefreshLocalBookshelfEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import test.greenDAO.bean.BookShelf;

/**
 * 导入本地书：选一个 txt 文件，复制到应用的 books 目录，作为本地书加入书架。
 */
public class ImportLocalBook extends AppCompatActivity {
    public static final int REQUEST_PICK_TXT = 1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ImportLocalBook.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("text/plain");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK_TXT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_TXT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File book = copy(data.getData());
                addToShelf(book);
                SnackbarUtil.showToast("已导入《" + book.getName() + "》");
            } catch (Exception e) {
                SnackbarUtil.showToast("导入失败");
            }
        }
        finish();
    }

    public File copy(Uri uri) throws Exception {
        String name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "book.txt";
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    name = new File(cursor.getString(index)).getName();
                }
            }
        }
        File dir = new File(getFilesDir(), "books");
        dir.mkdirs();
        File dst = new File(dir, name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return dst;
    }

    public void addToShelf(File file) {
        BookShelf bookShelf = new BookShelf();
        bookShelf.setBookid(-1L);
        bookShelf.setBookname(file.getName());
        bookShelf.setAuthor("本地导入");
        bookShelf.setCover("");
        bookShelf.setLastReaderTime(System.currentTimeMillis());
        bookShelf.setChapterid(0L);
        bookShelf.setLastReadChapteridName("第1章");
        bookShelf.setProgress(0);
        bookShelf.setAddShelfTime(System.currentTimeMillis());
        bookShelf.setLastUpdateChatperId(0L);
        bookShelf.setLastUpdateChatperName("");
        bookShelf.setIsLocalBook(true);
        bookShelf.setFilePath(file.getAbsolutePath());
        bookShelf.setUpdate(false);
        bookShelf.setIntro("");
        bookShelf.setUid("0");
        bookShelf.setData_type(5);
        bookShelf.setSet_top_time(0L);
        bookShelf.setPriority(5);
        bookShelf.setLast_update_chapter_time(0L);
        ReaderApplication.getInstance().getDaoSession().getBookShelfDao().insert(bookShelf);
        EventBus.getDefault().post(new RefreshLocalBookshelfEvent());
    }
}
