package app.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.download.db.FileDownloadInfoDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/** Opens the downloads database of FileDownloader and gives its DAO. */
public class DownloadDbManager {

    public static final String DB_NAME = "file_download.db";
    private static volatile DownloadDbManager instance;

    private final FileDownloadInfoDao infoDao;

    private DownloadDbManager(Context context) {
        SQLiteDatabase db = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                FileDownloadInfoDao.createTable(db, true);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        DaoConfig config = new DaoConfig(db, FileDownloadInfoDao.class);
        config.initIdentityScope(IdentityScopeType.None);
        infoDao = new FileDownloadInfoDao(config);
    }

    public static DownloadDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDbManager.class) {
                if (instance == null) {
                    instance = new DownloadDbManager(context);
                }
            }
        }
        return instance;
    }

    public FileDownloadInfoDao getInfoDao() {
        return infoDao;
    }
}
