/*
 * Maps JoinFriendsWithApps objects to and from the JOIN_FRIENDS_WITH_APPS SQLite table through
 * greenDAO's AbstractDao. The static methods create and drop the table, bindValues writes an
 * entity into a prepared statement, and readEntity and readKey rebuild it from a cursor row.
 * Columns are fixed as _id, FRIEND_ID, APP_ID: statements bind them at positions 1 to 3 and
 * cursors read them at offset plus 0 to 2, so Properties, createTable and these methods must
 * change together.
 */
package ir.ralvirel.bami.data.model.iab;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "JOIN_FRIENDS_WITH_APPS".
*/
public class JoinFriendsWithAppsDao extends AbstractDao<JoinFriendsWithApps, Long> {

    public static final String TABLENAME = "JOIN_FRIENDS_WITH_APPS";

    /**
     * Properties of entity JoinFriendsWithApps.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * only Id is the key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FriendId = new Property(1, Long.class, "friendId", false, "FRIEND_ID");
        public final static Property AppId = new Property(2, Long.class, "appId", false, "APP_ID");
    }


    public JoinFriendsWithAppsDao(DaoConfig config) {
        super(config);
    }
    
    public JoinFriendsWithAppsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_FRIENDS_WITH_APPS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FRIEND_ID\" INTEGER," + // 1: friendId
                "\"APP_ID\" INTEGER);"); // 2: appId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_FRIENDS_WITH_APPS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinFriendsWithApps entity) {
        // Bindings are cleared first so a reused statement keeps no value from the previous
        // entity; a field left unbound because it is null is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id binds nothing, so _id gets NULL and SQLite's AUTOINCREMENT assigns the next
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindLong(2, friendId);
        }
 
        Long appId = entity.getAppId();
        if (appId != null) {
            stmt.bindLong(3, appId);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for when a raw Android SQLiteStatement is
     * used; the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinFriendsWithApps entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindLong(2, friendId);
        }
 
        Long appId = entity.getAppId();
        if (appId != null) {
            stmt.bindLong(3, appId);
        }
    }

    /**
     * Writes the row id SQLite assigned back into the entity, so an entity inserted with a null id
     * afterwards holds, say, id 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(JoinFriendsWithApps entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JoinFriendsWithApps entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinFriendsWithApps entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * offset is the cursor index of the id column, which lets the three columns be read from a
     * wider result; NULL columns become null fields, not 0.
     */
    @Override
    public JoinFriendsWithApps readEntity(Cursor cursor, int offset) {
        JoinFriendsWithApps entity = new JoinFriendsWithApps( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // friendId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // appId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JoinFriendsWithApps entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFriendId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAppId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /**
     * Reads only the _id column at offset, giving null when it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    

}
