/*
 * Builds the greenDAO session for the app database. The constructor takes a per-DAO configuration
 * map, gives the session its own copy of each configuration with an identity scope of the
 * requested type, builds one DAO on each copy and registers it under its entity class. The getters
 * hand out these DAOs, and clear() empties all the cached scopes. Config fields and DAO fields
 * pair up one to one, so adding an entity means changing the fields, the constructor, clear() and
 * a getter together.
 */
package com.selnolia.control.phone.database;

import com.zalnorel.mylibrary.bean.LautSearchHistory;
import com.zalnorel.mylibrary.bean.ModelBean;
import com.zalnorel.mylibrary.bean.NavidromeSearchHistory;
import com.zalnorel.mylibrary.bean.NeteaseSearchHistory;
import com.zalnorel.mylibrary.bean.PodcastSearchHistoryInfo;
import com.zalnorel.mylibrary.bean.RBSearchHistory;
import com.zalnorel.mylibrary.bean.SearchHistoryInfo;
import com.zalnorel.mylibrary.bean.TestInfo;
import com.zalnorel.mylibrary.bean.TuneinSearchHistory;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.filebean.bean.SmbInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * AbstractDaoSession supplies the entity-generic operations and finds the right DAO through the
 * registerDao calls below, so an entity class not registered there is not handled by those generic
 * methods.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the configurations; besides table metadata, each holds the identity
     * scope that caches loaded entities for this session.
     */
    private final DaoConfig lautSearchHistoryDaoConfig;
    private final DaoConfig modelBeanDaoConfig;
    private final DaoConfig navidromeSearchHistoryDaoConfig;
    private final DaoConfig neteaseSearchHistoryDaoConfig;
    private final DaoConfig testInfoDaoConfig;
    private final DaoConfig tuneinSearchHistoryDaoConfig;
    private final DaoConfig zcpDeviceDaoConfig;
    private final DaoConfig smbInfoDaoConfig;
    // The three search-history DAOs below were missing here although their callers
    // (streamer SearchUtils, podcastui PodcastSearchHistoryUtils, online RBSearchActivity) read them
    // from this session; DaoMaster registers them with the others.
    private final DaoConfig searchHistoryInfoDaoConfig;
    private final DaoConfig podcastSearchHistoryInfoDaoConfig;
    private final DaoConfig rBSearchHistoryDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters, so all callers of one
     * getter on this session share the same DAO instance.
     */
    private final LautSearchHistoryDao lautSearchHistoryDao;
    private final ModelBeanDao modelBeanDao;
    private final NavidromeSearchHistoryDao navidromeSearchHistoryDao;
    private final NeteaseSearchHistoryDao neteaseSearchHistoryDao;
    private final TestInfoDao testInfoDao;
    private final TuneinSearchHistoryDao tuneinSearchHistoryDao;
    private final ZcpDeviceDao zcpDeviceDao;
    private final SmbInfoDao smbInfoDao;
    private final SearchHistoryInfoDao searchHistoryInfoDao;
    private final PodcastSearchHistoryInfoDao podcastSearchHistoryInfoDao;
    private final RBSearchHistoryDao rBSearchHistoryDao;

    /**
     * daoConfigMap must hold an entry for all eleven DAO classes. A missing one makes get return
     * null, and the clone call then throws NullPointerException, so no session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps scopes per session: the map's configurations stay unchanged, so two
        // sessions built from one map share no cached entities. The type decides whether and how
        // loaded entities are cached by key.
        lautSearchHistoryDaoConfig = daoConfigMap.get(LautSearchHistoryDao.class).clone();
        lautSearchHistoryDaoConfig.initIdentityScope(type);

        modelBeanDaoConfig = daoConfigMap.get(ModelBeanDao.class).clone();
        modelBeanDaoConfig.initIdentityScope(type);

        navidromeSearchHistoryDaoConfig = daoConfigMap.get(NavidromeSearchHistoryDao.class).clone();
        navidromeSearchHistoryDaoConfig.initIdentityScope(type);

        neteaseSearchHistoryDaoConfig = daoConfigMap.get(NeteaseSearchHistoryDao.class).clone();
        neteaseSearchHistoryDaoConfig.initIdentityScope(type);

        testInfoDaoConfig = daoConfigMap.get(TestInfoDao.class).clone();
        testInfoDaoConfig.initIdentityScope(type);

        tuneinSearchHistoryDaoConfig = daoConfigMap.get(TuneinSearchHistoryDao.class).clone();
        tuneinSearchHistoryDaoConfig.initIdentityScope(type);

        zcpDeviceDaoConfig = daoConfigMap.get(ZcpDeviceDao.class).clone();
        zcpDeviceDaoConfig.initIdentityScope(type);

        smbInfoDaoConfig = daoConfigMap.get(SmbInfoDao.class).clone();
        smbInfoDaoConfig.initIdentityScope(type);

        searchHistoryInfoDaoConfig = daoConfigMap.get(SearchHistoryInfoDao.class).clone();
        searchHistoryInfoDaoConfig.initIdentityScope(type);

        podcastSearchHistoryInfoDaoConfig = daoConfigMap.get(PodcastSearchHistoryInfoDao.class).clone();
        podcastSearchHistoryInfoDaoConfig.initIdentityScope(type);

        rBSearchHistoryDaoConfig = daoConfigMap.get(RBSearchHistoryDao.class).clone();
        rBSearchHistoryDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configurations are cloned and scoped, because each DAO
        // takes its configuration and this session when it is constructed.
        lautSearchHistoryDao = new LautSearchHistoryDao(lautSearchHistoryDaoConfig, this);
        modelBeanDao = new ModelBeanDao(modelBeanDaoConfig, this);
        navidromeSearchHistoryDao = new NavidromeSearchHistoryDao(navidromeSearchHistoryDaoConfig, this);
        neteaseSearchHistoryDao = new NeteaseSearchHistoryDao(neteaseSearchHistoryDaoConfig, this);
        testInfoDao = new TestInfoDao(testInfoDaoConfig, this);
        tuneinSearchHistoryDao = new TuneinSearchHistoryDao(tuneinSearchHistoryDaoConfig, this);
        zcpDeviceDao = new ZcpDeviceDao(zcpDeviceDaoConfig, this);
        smbInfoDao = new SmbInfoDao(smbInfoDaoConfig, this);
        searchHistoryInfoDao = new SearchHistoryInfoDao(searchHistoryInfoDaoConfig, this);
        podcastSearchHistoryInfoDao = new PodcastSearchHistoryInfoDao(podcastSearchHistoryInfoDaoConfig, this);
        rBSearchHistoryDao = new RBSearchHistoryDao(rBSearchHistoryDaoConfig, this);

        // Maps each entity class to its DAO for the session's generic methods.
        registerDao(LautSearchHistory.class, lautSearchHistoryDao);
        registerDao(ModelBean.class, modelBeanDao);
        registerDao(NavidromeSearchHistory.class, navidromeSearchHistoryDao);
        registerDao(NeteaseSearchHistory.class, neteaseSearchHistoryDao);
        registerDao(TestInfo.class, testInfoDao);
        registerDao(TuneinSearchHistory.class, tuneinSearchHistoryDao);
        registerDao(ZcpDevice.class, zcpDeviceDao);
        registerDao(SmbInfo.class, smbInfoDao);
        registerDao(SearchHistoryInfo.class, searchHistoryInfoDao);
        registerDao(PodcastSearchHistoryInfo.class, podcastSearchHistoryInfoDao);
        registerDao(RBSearchHistory.class, rBSearchHistoryDao);
    }
    
    /**
     * Drops cached entities from every scope, so later queries build fresh objects from the
     * database. Rows on disk are untouched and the DAOs stay usable.
     */
    public void clear() {
        lautSearchHistoryDaoConfig.clearIdentityScope();
        modelBeanDaoConfig.clearIdentityScope();
        navidromeSearchHistoryDaoConfig.clearIdentityScope();
        neteaseSearchHistoryDaoConfig.clearIdentityScope();
        testInfoDaoConfig.clearIdentityScope();
        tuneinSearchHistoryDaoConfig.clearIdentityScope();
        zcpDeviceDaoConfig.clearIdentityScope();
        smbInfoDaoConfig.clearIdentityScope();
        searchHistoryInfoDaoConfig.clearIdentityScope();
        podcastSearchHistoryInfoDaoConfig.clearIdentityScope();
        rBSearchHistoryDaoConfig.clearIdentityScope();
    }

    /**
     * These getters return the DAOs built in the constructor and create or look up nothing.
     */
    public LautSearchHistoryDao getLautSearchHistoryDao() {
        return lautSearchHistoryDao;
    }

    public ModelBeanDao getModelBeanDao() {
        return modelBeanDao;
    }

    public NavidromeSearchHistoryDao getNavidromeSearchHistoryDao() {
        return navidromeSearchHistoryDao;
    }

    public NeteaseSearchHistoryDao getNeteaseSearchHistoryDao() {
        return neteaseSearchHistoryDao;
    }

    public TestInfoDao getTestInfoDao() {
        return testInfoDao;
    }

    public TuneinSearchHistoryDao getTuneinSearchHistoryDao() {
        return tuneinSearchHistoryDao;
    }

    public ZcpDeviceDao getZcpDeviceDao() {
        return zcpDeviceDao;
    }

    public SmbInfoDao getSmbInfoDao() {
        return smbInfoDao;
    }

    public SearchHistoryInfoDao getSearchHistoryInfoDao() {
        return searchHistoryInfoDao;
    }

    public PodcastSearchHistoryInfoDao getPodcastSearchHistoryInfoDao() {
        return podcastSearchHistoryInfoDao;
    }

    public RBSearchHistoryDao getRBSearchHistoryDao() {
        return rBSearchHistoryDao;
    }
}
