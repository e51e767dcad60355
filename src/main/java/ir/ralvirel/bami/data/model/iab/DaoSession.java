/*
 * Sets up a greenDAO session that registers one DAO, for JoinFriendsWithApps.
 */
package ir.ralvirel.bami.data.model.iab;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Registers the DAO of each entity of this package on one database; reach them with getDao(Class).
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // The shared config is cloned so the identity scope set up below belongs to this session
        // only. If the map has no JoinFriendsWithAppsDao entry, the clone call throws.
        DaoConfig joinFriendsWithAppsDaoConfig = daoConfigMap.get(JoinFriendsWithAppsDao.class).clone();
        joinFriendsWithAppsDaoConfig.initIdentityScope(type);
        registerDao(JoinFriendsWithApps.class, new JoinFriendsWithAppsDao(joinFriendsWithAppsDaoConfig, this));
    }
}
