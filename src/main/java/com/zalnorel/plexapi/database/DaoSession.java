package com.zalnorel.plexapi.database;

import com.zalnorel.plexapi.bean.PlexDeviceInfo;
import com.zalnorel.plexapi.bean.PlexDeviceInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the Plex schema: hands out its DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig plexDeviceInfoDaoConfig;
    private final PlexDeviceInfoDao plexDeviceInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        plexDeviceInfoDaoConfig = daoConfigMap.get(PlexDeviceInfoDao.class).clone();
        plexDeviceInfoDaoConfig.initIdentityScope(type);

        plexDeviceInfoDao = new PlexDeviceInfoDao(plexDeviceInfoDaoConfig, this);

        registerDao(PlexDeviceInfo.class, plexDeviceInfoDao);
    }

    public void clear() {
        plexDeviceInfoDaoConfig.clearIdentityScope();
    }

    public PlexDeviceInfoDao getPlexDeviceInfoDao() {
        return plexDeviceInfoDao;
    }
}
