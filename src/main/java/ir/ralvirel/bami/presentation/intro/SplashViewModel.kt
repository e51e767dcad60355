package ir.ralvirel.bami.presentation.intro

import ir.ralvirel.bami.data.local.database.e.UserDao
import ir.ralvirel.bami.data.local.database.e.UserEntity
import ir.ralvirel.bami.presentation.base.BaseViewModel
import ir.ralvirel.bami.repository.UserRepository
import java.util.UUID

class SplashViewModel(userRepository: UserRepository, private val userDao: UserDao) :
    BaseViewModel(userRepository) {

    /**
     * On the first start there is no local user yet: a row holding a new device id is stored, so
     * sign-in can send that id and the token it brings back has a row to be saved in.
     */
    fun prepareUser() {
        if (userDao.getUser() == null) userDao.insertUser(UserEntity(UUID.randomUUID().toString()))
    }
}
