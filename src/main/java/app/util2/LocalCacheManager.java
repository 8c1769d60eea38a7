/*
 * Persists and reads several kinds of local records through a DaoSession2 opened on each call:
 * history, key-value cache entries, saved account names with passwords, records, cache items,
 * extra records, drafts and watch items. It also has one JSON read from preferences. Callers reach
 * the shared object through getInstance, which keeps the application context. Saves for history,
 * cache entries and accounts first delete matching rows, so a save replaces them, and a watch item
 * is skipped when its key already exists. Each query, insert and delete sits in a try block, so a
 * failure is printed and the method returns null, false, an empty list or nothing instead of
 * throwing.
 */
package app.util2;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.rallerel.base.R;
import com.rallerel.imgo.database.dao3.FantuanCaogaoDataDB;
import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.net.RequestParams;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.account.UserCredentials;
import app.core.base.data.db.CacheEntry;
import app.core.base.data.db.CacheEntryDao;
import app.core.base.data.db.CacheItem;
import app.core.base.data.db.CacheItemDao;
import app.core.base.data.db.DaoSession2;
import app.core.base.data.db.DraftDao;
import app.core.base.data.db.ExtraDao;
import app.core.base.data.db.ExtraRecord;
import app.core.base.data.db.HistoryDao;
import app.core.base.data.db.HistoryRecord;
import app.core.base.data.db.RecordDao;
import app.core.base.data.db.RecordEntity;
import app.core.base.data.db.TagDao;
import app.core.base.data.db.TagEntity;
import app.core.base.data.db.WatchDao;
import app.core.base.data.db.WatchEntity;
import app.scan.json.JsonUtils;

public class LocalCacheManager {


    /**
     * Holds the object handed out by getInstance; it stays null until the first call creates it.
     */
    public static LocalCacheManager instance;

    /**
     * Context used by the methods that open the session with it; other methods open the session
     * with AppContext.getAppContext() instead, so both sources are in use within this class.
     */
    public Context context;

    /**
     * Keeps the given context exactly as passed; only getInstance narrows it to the application
     * context, so a direct caller passing an Activity keeps that Activity referenced.
     */
    public LocalCacheManager(Context context){
        this.context = context;
    }

    /**
     * Synchronized so two threads arriving before the first object exists cannot each build one;
     * once instance is set, the context passed on later calls is ignored.
     */
    public static synchronized LocalCacheManager getInstance(Context context){
        if(instance == null){
            instance = new LocalCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    //**************************************************************************************************
    //缓存历史记录开始
    //**************************************************************************************************

    /**
     * 删除历史记录
     */
    public void deleteHistory(HistoryRecord history){

        // Matches by url only, so every stored history row with the same url is removed, whatever
        // its id, title or time; a failed query leaves records null and the method returns without
        // deleting.
        List<HistoryRecord> records = null;
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            records = session.getHistoryDao().queryBuilder().where(HistoryDao.HistoryProperties.url.eq(history.url)).list();
        }catch(Exception e){
            e.printStackTrace();
        }
        if(records == null){
            return;
        }

        try{
            DaoSession2 session = DaoSession2.getSession(context);
            // Deletes all matched rows as one batch through deleteInTx, so several duplicates of
            // one url go together.
            session.getHistoryDao().deleteInTx(records);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 是否位于历史记录中
     */
    public boolean hasHistory(HistoryRecord history){

        List<HistoryRecord> records = null;
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            // Looks up by url, the same column deleteHistory and saveHistory use as the identity
            // of a history row.
            records = session.getHistoryDao().queryBuilder().where(HistoryDao.HistoryProperties.url.eq(history.url)).list();
        }catch(Exception e){
            e.printStackTrace();
        }

        // A failed query also yields false, so callers cannot tell an error apart from no match.
        return records != null && records.size() > 0;

    }

    /**
     * 读取历史记录，按时间倒序
     */
    public List<HistoryRecord> getHistoryList(){

        // Starts as an empty list so a failed query returns empty rather than null; on success it
        // is replaced by the query result, newest time first.
        List<HistoryRecord> historyList = new ArrayList<HistoryRecord>();
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            historyList = session.getHistoryDao().queryBuilder().orderDesc(
                HistoryDao.HistoryProperties.time
            ).list();
        }catch(Exception e){
            e.printStackTrace();
        }
        return historyList;

    }

    /**
     * 批量删除历史记录
     */
    public void removeHistoryItems(List<HistoryRecord> historyList){
        // Each element triggers its own lookup and delete through deleteHistory; null elements are
        // skipped, but a null list throws NullPointerException at this loop.
        for(HistoryRecord h:historyList){
            if(h != null){
                deleteHistory(h);
            }
        }
    }


    /**
     * 是否存在该id的历史记录
     */
    public boolean hasHistoryById(int id) {
    	List<HistoryRecord> records = null;
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            // Matches the id column rather than url, unlike hasHistory, so a row with this id
            // counts even if its url differs.
            records = session.getHistoryDao().queryBuilder().where(HistoryDao.HistoryProperties.id.eq(id)).list();
        }catch(Exception e){
            e.printStackTrace();
        }

        return records != null && records.size() > 0;
	}
    /**
     * 保存历史记录
     */
    public void saveHistory(HistoryRecord history){

        // A null record is ignored, so the delete and insert below never run for it.
        if(history==null){
            return;
        }

        // Removing rows with the same url first keeps one row per url, so saving a url already
        // present replaces the old row and its time instead of adding a second row.
        deleteHistory(history); //保存之前，先删除

        // Builds a fresh object with a null id, so the caller's id is not carried into the insert
        // and the caller's object is left untouched.
        HistoryRecord h = new HistoryRecord(null, history.title, history.detail, history.time, history.url);
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            session.getHistoryDao().insert(h);
        }catch(SQLiteFullException e){
            ToastUtils.showShortResource(R.string.database_or_disk_is_full);
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 清除所有本地历史记录
     */
    public void clearHistory() {
        try {
            DaoSession2 session = DaoSession2.getSession(context);
            // Throwable is caught, so Errors raised while clearing are printed as well instead of
            // propagating.
            session.getHistoryDao().deleteAll();
        } catch (Throwable e) {
            e.printStackTrace();
        }
	}

    //**************************************************************************************************
    //结束
    //**************************************************************************************************


    //**************************************************************************************************
    //缓存数据开始
    //**************************************************************************************************

    /**
     * 是否包含key-value对
     */
    public boolean hasEntry(@NonNull CacheEntry entry){

        List<CacheEntry> entries = null;

        try{
            // Chooses one of six queries from which of key and tag are non-empty, adding the type
            // filter only when type is set; with key and tag both empty no branch runs, entries
            // stays null and the answer is false.
            if(!TextUtils.isEmpty(entry.key) && !TextUtils.isEmpty(entry.tag)){
                if (entry.type != null) {
                    entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
                            .where(CacheEntryDao.CacheEntryProperties.type.eq(entry.type.intValue()), 
                            		CacheEntryDao.CacheEntryProperties.key.eq(entry.key),
                            		CacheEntryDao.CacheEntryProperties.tag.eq(entry.tag)).list();
                	
                } else {
                    entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
                            .where(CacheEntryDao.CacheEntryProperties.key.eq(entry.key),
                            		CacheEntryDao.CacheEntryProperties.tag.eq(entry.tag)).list();
                }
            }else if(!TextUtils.isEmpty(entry.key)){
            	if (entry.type != null) {
	            	entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
	                        .where(CacheEntryDao.CacheEntryProperties.type.eq(entry.type.intValue()), 
	                       		CacheEntryDao.CacheEntryProperties.key.eq(entry.key)).list();
            	} else {
            		entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
	                        .where(CacheEntryDao.CacheEntryProperties.key.eq(entry.key)).list();
            	}
            }else if(!TextUtils.isEmpty(entry.tag)){
            	if (entry.type != null) {
	            	entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
	                        .where(CacheEntryDao.CacheEntryProperties.type.eq(entry.type.intValue()), 
	                       		CacheEntryDao.CacheEntryProperties.tag.eq(entry.tag)).list();
            	} else {
            		entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
	                        .where(CacheEntryDao.CacheEntryProperties.tag.eq(entry.tag)).list();
            	}
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return entries != null && entries.size() > 0;

    }

    /**
     * 删除一条缓存数据
     */
    public void deleteEntry(@NonNull CacheEntry entry){

        List<CacheEntry> entries = null;
        try{
            // Uses the same six-way filter as hasEntry, so what hasEntry reports is what this
            // deletes; a null type matches rows of every type, so key "k", tag "t" and type null
            // remove the rows of each type stored under k and t.
            if(!TextUtils.isEmpty(entry.key) && !TextUtils.isEmpty(entry.tag)){
            	if (entry.type != null) {
                	entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
                            .where(CacheEntryDao.CacheEntryProperties.type.eq(entry.type.intValue()), 
                           		CacheEntryDao.CacheEntryProperties.key.eq(entry.key),
                           		CacheEntryDao.CacheEntryProperties.tag.eq(entry.tag)).list();
            	} else {
            		entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
                            .where(CacheEntryDao.CacheEntryProperties.key.eq(entry.key),
                            		CacheEntryDao.CacheEntryProperties.tag.eq(entry.tag)).list();
            	}
            }else if(!TextUtils.isEmpty(entry.key)){
	        	if (entry.type != null) {
	                entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
	                        .where(CacheEntryDao.CacheEntryProperties.type.eq(entry.type.intValue()), 
	                       		CacheEntryDao.CacheEntryProperties.key.eq(entry.key)).list();
	        	} else {
	        		entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
	                        .where(CacheEntryDao.CacheEntryProperties.key.eq(entry.key)).list();
	        	}
            }else if(!TextUtils.isEmpty(entry.tag)){
            	if (entry.type != null) {
                    entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
                            .where(CacheEntryDao.CacheEntryProperties.type.eq(entry.type.intValue()), 
                           		CacheEntryDao.CacheEntryProperties.tag.eq(entry.tag)).list();
            	} else {
            		entries = DaoSession2.getSession(context).getCacheEntryDao().queryBuilder()
                            .where(CacheEntryDao.CacheEntryProperties.tag.eq(entry.tag)).list();
            	}
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Null when both key and tag are empty or the query failed; nothing is deleted then, so
        // this path never clears the whole table.
        if(entries == null){
            return;
        }

        try{
            DaoSession2 session = DaoSession2.getSession(context);
            session.getCacheEntryDao().deleteInTx(entries);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 保存一条缓存key-value数据
     */
    public void saveEntry(@Nullable CacheEntry entry){

        if(entry==null){
            return;
        }

        // Reuses deleteEntry's matching, so with a null type the save also removes entries of
        // other types sharing the key and tag, and with key and tag both empty nothing is removed
        // before the insert.
        deleteEntry(entry); //保存之前，先删除

        // A new object with a null id is inserted so the caller's id is not reused; the
        // constructor takes key, time, value, type and tag in that order.
        CacheEntry c = new CacheEntry(null, entry.key, entry.time, entry.value, entry.type, entry.tag);
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            session.getCacheEntryDao().insert(c);
        }catch(SQLiteFullException e){
            ToastUtils.showShortResource(R.string.database_or_disk_is_full);
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 删除已缓存的key-value项
     */
    public void removeEntries(@Nullable List<CacheEntry> entries){

        if(entries == null || entries.isEmpty()){
            return;
        }

        // Each non-null entry costs its own query and delete through deleteEntry, with the same
        // type and tag matching rules.
        for(CacheEntry e: entries){
            if(e != null){
                deleteEntry(e);
            }
        }

    }

    /**
     * 清除已缓存的key-value项
     */
    public void clearEntries() {
        try {
            DaoSession2 session = DaoSession2.getSession(context);
            // Removes every cache entry whatever its type, key or tag; Throwable is caught as in
            // clearHistory.
            session.getCacheEntryDao().deleteAll();
        } catch (Throwable e) {
            e.printStackTrace();
        }
	}
    
    /**
     * 读取缓存的数据列表
     */
    @Nullable
    public List<CacheEntry> getEntryList(){

        // Despite @Nullable, a failed query returns this empty list; on success every entry is
        // returned, newest time first.
        List<CacheEntry> list = new ArrayList<CacheEntry>();
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            list = session.getCacheEntryDao().queryBuilder().orderDesc(CacheEntryDao.CacheEntryProperties.time).list();
        }catch(Exception e){
            e.printStackTrace();
        }
        return list;

    }

    //**************************************************************************************************
    //结束
    //**************************************************************************************************


    //**************************************************************************************************
    //缓存用户账号信息开始
    //**************************************************************************************************

    /**
     * 删除已保存的账号信息
     */
    public void deleteTag(@Nullable UserCredentials user){

        if(user == null){
            return;
        }

        // Opened with AppContext.getAppContext() and outside the try block, so an exception from
        // getSession here reaches the caller.
        DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());

        List<TagEntity> list = null;
        try{
            // Matches on both user name and password, so a stored row with the same name but
            // another password is left in place.
            list = session.getTagDao().queryBuilder().where(
                    TagDao.TagProperties.userName.eq(user.getUserName()),
                    TagDao.TagProperties.password.eq(user.getPassword())
            ).list();
        }catch(Exception e){
            e.printStackTrace();
        }

        if(list == null || list.isEmpty()){
            return;
        }

        try{
            session.getTagDao().deleteInTx(list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 保存一条账号信息
     */
    public void saveTag(@Nullable UserCredentials user){

        if(user == null){
            return;
        }

        // Removing the identical name and password pair first keeps one row per pair; the same
        // name saved with a new password becomes a second row beside the old one.
        deleteTag(user); //保存之前，先删除

        // Null id so the insert does not reuse any existing key.
        TagEntity t = new TagEntity(null, user.getUserName(), user.getPassword());
        DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());
        try{
            session.getTagDao().insert(t);
        }catch(SQLiteFullException e){
            // A full database shows the same toast as the other saves; other failures are only
            // printed.
            ToastUtils.showShortResource(R.string.database_or_disk_is_full);
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 列举已保存的账号列表
     */
    public List<UserCredentials> listTagsByKey(@Nullable String username){

        List<UserCredentials> list = new ArrayList<UserCredentials>();

        // An empty or null name returns an empty list without querying, and so does a failed query
        // or no match.
        if(TextUtils.isEmpty(username)){
            return list;
        }

        DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());

        List<TagEntity> records = null;
        try{
            records = session.getTagDao().queryBuilder().where(TagDao.TagProperties.userName.eq(username)).list();
        }catch(Exception e){
            e.printStackTrace();
        }

        if(records == null || records.isEmpty()){
            return list;
        }

        // Each stored pair for the name becomes a new UserCredentials, so one name can yield
        // several entries with different passwords.
        for(TagEntity r: records){
            UserCredentials c = new UserCredentials();
            c.setUserName(r.getUserName());
            c.setPassword(r.getPassword());
            list.add(c);
        }

        return list;

    }

    //**************************************************************************************************
    //结束
    //**************************************************************************************************

    //**************************************************************************************************
    //缓存记录开始
    //**************************************************************************************************

    /**
     * 删除一条缓存的记录
     */
    public void deleteRecordItem(RecordEntity record){
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            // Deletes the given entity itself, unlike removeRecord, which matches on key and
            // value; a failure is only printed.
            session.getRecordDao().delete(record);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 按key读取缓存的记录
     */
    public List<RecordEntity> getRecordsByKey(@Nullable String key) {
        // An empty or null key returns null without querying, as does a failed query, so callers
        // must handle null as well as an empty list.
        if(TextUtils.isEmpty(key)){
            return null;
        }
        try{
            DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());
            return session.getRecordDao().queryBuilder().where(RecordDao.RecordProperties.key.eq(key)).list();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public List<RecordEntity> queryRecordsByKeys(@Nullable String key, @Nullable String value) {
        // Both key and value must be non-empty, and a row must match both columns to be returned.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
            return null;
        }
        try{
            DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());
            return session.getRecordDao().queryBuilder().where(
                RecordDao.RecordProperties.key.eq(key),
                RecordDao.RecordProperties.value.eq(value)
            ).list();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public void saveRecord(RecordEntity record) {
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            // Inserts as given with no duplicate check, so saving the same key and value twice
            // stores two rows, and removeRecord later deletes both.
            session.getRecordDao().insert(record);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void removeRecord(RecordEntity record) {
        if(record == null){
            return;
        }

        DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());

        List<RecordEntity> list = null;
        try{
            // Every row with the same key and value is collected, whatever its id, and then
            // deleted as one batch.
            list = session.getRecordDao().queryBuilder().where(
                RecordDao.RecordProperties.key.eq(record.getKey()),
                RecordDao.RecordProperties.value.eq(record.getValue())
            ).list();
        }catch(Exception e){
            e.printStackTrace();
        }

        if(list == null || list.isEmpty()){
            return;
        }

        try{
            session.getRecordDao().deleteInTx(list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //**************************************************************************************************
    //结束
    //**************************************************************************************************


    //**************************************************************************************************
    //自定义保存值，缓存基本信息开始
    //**************************************************************************************************

    /**
     * 保存一对k-v对
     */
    public void saveCacheItem(CacheItem item){
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            // Plain insert with no prior delete, so repeated saves of one key and value add rows,
            // and queryPairsByKeys returns all of them.
            session.getCacheItemDao().insert(item);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删掉一对k-v对
     */
    public void deleteCacheItem(CacheItem item){
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            // Deletes this one entity rather than matching by key, so other rows with the same key
            // stay.
            session.getCacheItemDao().delete(item);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public List<CacheItem> queryPairsByKeys(@Nullable String key, @Nullable String value) {
        // Null when key or value is empty or when the query fails; otherwise the rows that match
        // both columns.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
            return null;
        }
        try{
            DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());
            return session.getCacheItemDao().queryBuilder().where(
                CacheItemDao.CacheItemProperties.key.eq(key),
                CacheItemDao.CacheItemProperties.value.eq(value)
            ).list();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    //**************************************************************************************************
    //结束
    //**************************************************************************************************

    //**************************************************************************************************
    //自定义保存值，缓存Json数据开始
    //**************************************************************************************************

    public synchronized <V extends JsonEntity> V getCachedJson(String type, RequestParams params, Class<V> clazz) {

        // Reads from PreferenceUtils rather than the database; a null type or class, no stored
        // string, or JSON that fails to parse all give null, and synchronized makes concurrent
        // reads on this object run one at a time.
        if(type == null || clazz == null){
            return null;
        }

        // The key must be built exactly as when the value was stored, since the lookup is by the
        // whole string.
        String key = buildCacheKey(type, params);

        String data = PreferenceUtils.getString(key);

        if(data == null){
            return null;
        }

        try{
            return JsonUtils.fromJson(data, clazz);
        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

    private String buildCacheKey(String type, RequestParams params){
        // Joins type and the params' toString with a colon; null params give an empty suffix, so
        // type "feed" with null params yields "feed:", and two params whose toString output
        // matches share one key.
        return type + ":" + (params != null ? params.toString() : "");
    }

    //**************************************************************************************************
    //结束
    //**************************************************************************************************

    //**************************************************************************************************
    //自定义dao操作
    //**************************************************************************************************

    public List<ExtraRecord> getExtraRecords(@Nullable String key){
        // Null for an empty key or a failed query, otherwise every extra record stored under the
        // key.
        if(TextUtils.isEmpty(key)){
            return null;
        }

        try{

            DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());
            return session.getExtraDao().queryBuilder().where(
                ExtraDao.ExtraProperties.key.eq(key)
            ).list();

        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public void deleteExtraRecord(ExtraRecord record){
        if(record == null){
            return;
        }

        DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());

        List<ExtraRecord> list = null;
        try{
            // Matches by key only, so every extra record sharing this record's key is removed, not
            // just this one.
            list = session.getExtraDao().queryBuilder().where(
                ExtraDao.ExtraProperties.key.eq(record.getKey())
            ).list();
        }catch(Exception e){
            e.printStackTrace();
        }

        if(list == null || list.isEmpty()){
            return;
        }

        try{
            session.getExtraDao().deleteInTx(list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void saveExtraRecord(ExtraRecord record){
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            // No duplicate check; a second save under the same key adds another row, and
            // deleteExtraRecord removes all of them at once.
            session.getExtraDao().insert(record);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //**************************************************************************************************
    //结束
    //**************************************************************************************************

    //**************************************************************************************************
    //草稿操作开始
    //**************************************************************************************************

    public void saveDraft(FantuanCaogaoDataDB draft){
        if(draft == null){
            return;
        }
        try{
            DaoSession2 session = DaoSession2.getSession(context);
            // insertOrReplace overwrites a row with the same primary key, so saving an edited
            // draft that keeps its id updates it instead of adding a second one.
            session.getDraftDao().insertOrReplace(draft);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    public void deleteDraftById(int id) {

        // Opened outside the try block, so only the lookup and delete failures below are caught.
        DaoSession2 session = DaoSession2.getSession(context);

        List<FantuanCaogaoDataDB> list = null;
        try{
            list = session.getDraftDao().queryBuilder().where(DraftDao.DraftProperties.id.eq(id)).list();
        }catch(Exception e){
            e.printStackTrace();
        }

        // No draft with that id, or a failed lookup, returns without touching the table.
        if(list == null || list.isEmpty()){
            return;
        }

        try{
        	session.getDraftDao().deleteInTx(list);
        }catch(Exception e){
            e.printStackTrace();
        }

	}

    /**
     * 读取草稿，按时间倒序
     */
    public List<FantuanCaogaoDataDB> getDrafts(String key){

        // Null for an empty key or a failed query; otherwise the drafts stored under the key,
        // newest time first.
        if(TextUtils.isEmpty(key)){
            return null;
        }

        try{
            DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());
            List<FantuanCaogaoDataDB> list = session.getDraftDao().queryBuilder().where(DraftDao.DraftProperties.key.eq(key)).orderDesc(DraftDao.DraftProperties.time).list();
            return list;
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;

    }
    
    //**************************************************************************************************
    //结束
    //**************************************************************************************************

    //**************************************************************************************************
    //观看项操作开始
    //**************************************************************************************************

    /**
     * 保存一条观看项，已存在相同key的项时不再插入
     */
    public void saveWatchItem(WatchEntity item){
        try{
            // The duplicate check runs only when the item and its key are present; a null item or
            // an empty key goes straight to the insert, and any failure there is caught and
            // printed.
            if(item != null && !TextUtils.isEmpty(item.getKey())){
                List<WatchEntity> list = getWatchItemsByKey(item.getKey());
                // A null result from a failed lookup counts as no match, so the insert still
                // happens.
                if(list != null && list.size() > 0){
                    return;
                }
            }
            DaoSession2 session = DaoSession2.getSession(context);
            session.getWatchDao().insert(item);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 按key获取观看项
     */
    public List<WatchEntity> getWatchItemsByKey(String key){
        try{
            DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());
            // Returns null when the query fails, which saveWatchItem treats as no existing item.
            return session.getWatchDao().queryBuilder().where(WatchDao.WatchProperties.key.eq(key)).list();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取所有的观看项
     */
    public List<WatchEntity> getAllWatchItems(){
        try{
            DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());
            // Returns every watch item in the query's default order, or null if the query fails.
            return session.getWatchDao().queryBuilder().list();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 删除观看项
     */
    public void deleteWatchItem(WatchEntity item){

        if(item == null){
            return;
        }

        DaoSession2 session = DaoSession2.getSession(AppContext.getAppContext());

        List<WatchEntity> list = null;
        try{
            // Removes every watch item sharing the key, the same column saveWatchItem treats as
            // the item's identity.
            list = session.getWatchDao().queryBuilder().where(
                WatchDao.WatchProperties.key.eq(item.getKey())
            ).list();
        }catch(Exception e){
            e.printStackTrace();
        }

        if(list == null || list.isEmpty()){
            return;
        }

        try{
            session.getWatchDao().deleteInTx(list);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
