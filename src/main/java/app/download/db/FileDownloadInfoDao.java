package app.download.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** The greenDAO 2 table of FileDownloadInfo, keyed by fileId. */
public class FileDownloadInfoDao extends AbstractDao<FileDownloadInfo, String> {

    public static final String TABLENAME = "file_download_info";

    public static class Properties {
        public final static Property FileId = new Property(0, String.class, "fileId", true, "FILE_ID");
        public final static Property FileUrl = new Property(1, String.class, "fileUrl", false, "FILE_URL");
        public final static Property FilePath = new Property(2, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property CompleteSize = new Property(4, long.class, "completeSize", false, "COMPLETE_SIZE");
        public final static Property TotalSize = new Property(5, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property OperateTime = new Property(6, long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
    }

    public FileDownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"file_download_info\" (" + //
                "\"FILE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: fileId
                "\"FILE_URL\" TEXT ," + // 1: fileUrl
                "\"FILE_PATH\" TEXT ," + // 2: filePath
                "\"FILE_NAME\" TEXT ," + // 3: fileName
                "\"COMPLETE_SIZE\" INTEGER NOT NULL ," + // 4: completeSize
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 5: totalSize
                "\"OPERATE_TIME\" INTEGER NOT NULL ," + // 6: operateTime
                "\"STATUS\" INTEGER NOT NULL );"); // 7: status
    }

    /** Whether a row for this download's key is stored already. */
    public boolean hasKey(FileDownloadInfo entity) {
        return entity.fileId != null && load(entity.fileId) != null;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FileDownloadInfo entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.fileId);
        if (entity.fileUrl != null) {
            stmt.bindString(2, entity.fileUrl);
        }
        if (entity.filePath != null) {
            stmt.bindString(3, entity.filePath);
        }
        if (entity.fileName != null) {
            stmt.bindString(4, entity.fileName);
        }
        stmt.bindLong(5, entity.completeSize);
        stmt.bindLong(6, entity.totalSize);
        stmt.bindLong(7, entity.operateTime);
        stmt.bindLong(8, entity.status);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    @Override
    protected FileDownloadInfo readEntity(Cursor cursor, int offset) {
        FileDownloadInfo entity = new FileDownloadInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, FileDownloadInfo entity, int offset) {
        entity.fileId = cursor.getString(offset + 0);
        entity.fileUrl = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.filePath = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.fileName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.completeSize = cursor.getLong(offset + 4);
        entity.totalSize = cursor.getLong(offset + 5);
        entity.operateTime = cursor.getLong(offset + 6);
        entity.status = cursor.getInt(offset + 7);
    }

    @Override
    protected String updateKeyAfterInsert(FileDownloadInfo entity, long rowId) {
        return entity.fileId;
    }

    @Override
    protected String getKey(FileDownloadInfo entity) {
        return entity == null ? null : entity.fileId;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
