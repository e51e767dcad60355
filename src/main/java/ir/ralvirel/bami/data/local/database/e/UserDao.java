/*
 * Declares storage for the user row: insert, update, delete, and reads of the row, its token and
 * its deviceId.
 */
package ir.ralvirel.bami.data.local.database.e;

public interface UserDao {
    void deleteUser(UserEntity userEntity);

    String getDeviceId();

    void insertUser(UserEntity userEntity);

    UserEntity getUser();

    String getToken();

    void updateUser(UserEntity userEntity);
}
