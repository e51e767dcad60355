package ir.ralvirel.bami.sdk.login;

import android.os.Bundle;

interface IHopeKidsLoginService {
    Bundle getLoginInfo();
    Bundle getUser();
}
