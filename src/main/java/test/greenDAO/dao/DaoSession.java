/*
 * Gives one working session over the database. For each of five DAO types it clones the master's
 * DaoConfig, initialises that clone's identity scope with the chosen type, builds the DAO on it
 * and registers the DAO under its entity class. Cloning keeps this session's entity cache apart
 * from other sessions made by the same DaoMaster. clear empties all five caches, and the public
 * fields and getters expose the same DAO instances.
 */
package test.greenDAO.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.CollectDataEntity;
import test.greenDAO.bean.DeletedAdEntity;
import test.greenDAO.bean.OpenHistory;
import test.greenDAO.bean.SearchHistory;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig searchHistoryDaoConfig;
    public final DaoConfig bookShelfDaoConfig;
    public final DaoConfig openHistoryDaoConfig;
    public final DaoConfig deletedAdEntityDaoConfig;
    public final DaoConfig collectDataEntityDaoConfig;

    public final SearchHistoryDao searchHistoryDao;
    public final BookShelfDao bookShelfDao;
    public final OpenHistoryDao openHistoryDao;
    public final DeletedAdEntityDao deletedAdEntityDao;
    public final CollectDataEntityDao collectDataEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class the master never registered, and the clone call would
        // then throw, so every DAO listed below must also be registered in DaoMaster.
        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        bookShelfDaoConfig = daoConfigMap.get(BookShelfDao.class).clone();
        bookShelfDaoConfig.initIdentityScope(type);

        openHistoryDaoConfig = daoConfigMap.get(OpenHistoryDao.class).clone();
        openHistoryDaoConfig.initIdentityScope(type);

        deletedAdEntityDaoConfig = daoConfigMap.get(DeletedAdEntityDao.class).clone();
        deletedAdEntityDaoConfig.initIdentityScope(type);

        collectDataEntityDaoConfig=daoConfigMap.get(CollectDataEntityDao.class).clone();
        collectDataEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after all five configs are ready, and each receives this session
        // along with its own cloned config.
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        bookShelfDao = new BookShelfDao(bookShelfDaoConfig, this);
        openHistoryDao = new OpenHistoryDao(openHistoryDaoConfig, this);
        deletedAdEntityDao = new DeletedAdEntityDao(deletedAdEntityDaoConfig, this);
        collectDataEntityDao=new CollectDataEntityDao(collectDataEntityDaoConfig,this);

        // Maps each entity class to its DAO, which the session's generic entity methods use to
        // find the DAO for an object.
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(BookShelf.class, bookShelfDao);
        registerDao(OpenHistory.class, openHistoryDao);
        registerDao(DeletedAdEntity.class, deletedAdEntityDao);
        registerDao(CollectDataEntity.class,collectDataEntityDao);
    }

    /**
     * Drops cached entities from all five identity scopes, so later loads build fresh objects from
     * the database; entities already held by callers are left unchanged.
     */
    public void clear() {
        searchHistoryDaoConfig.getIdentityScope().clear();
        bookShelfDaoConfig.getIdentityScope().clear();
        openHistoryDaoConfig.getIdentityScope().clear();
        deletedAdEntityDaoConfig.getIdentityScope().clear();
        collectDataEntityDaoConfig.getIdentityScope().clear();
    }

    public BookShelfDao getBookShelfDao() {
        return bookShelfDao;
    }

    public CollectDataEntityDao getCollectDataEntityDao() {
        return collectDataEntityDao;
    }

    public DeletedAdEntityDao getDeletedAdEntityDao() {
        return deletedAdEntityDao;
    }

    public OpenHistoryDao getOpenHistoryDao() {
        return openHistoryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}
