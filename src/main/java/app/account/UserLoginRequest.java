package app.account;

import app.presenter.BasePresenter;
import app.presenter.EntityCallback;

import com.rallerel.imgo.entity.UserLoginEntity;

/** Hands the UserLoginEntity answer to the presenter as message what. */
public class UserLoginRequest extends EntityCallback<UserLoginEntity> {
    public UserLoginRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }
}
