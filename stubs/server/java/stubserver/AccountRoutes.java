/*
 * Local replacement of the reader app's API server (stubs/server): the account endpoints of
 * password recovery (a new password for a registered number, with the SMS code sent to it) and
 * teenager mode (turned on with a password of the user's choice, off and changed only with that
 * password), answered from the users ReaderStore holds. ReaderApiServer.registerRoutes hands its
 * route adder in.
 */
package stubserver;

import stubserver.ReaderApiServer.ApiError;
import stubserver.ReaderStore.User;

import static stubserver.ReaderApiServer.CODE_BAD_REQUEST;
import static stubserver.ReaderApiServer.CODE_NOT_FOUND;
import static stubserver.ReaderApiServer.ok;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(ReaderApiServer s, RewardRoutes.Adder route) {
        ReaderStore store = s.store;

        // password recovery: the number's SMS code and the new password
        route.add("POST", "/change/pswddata", r -> {
            String mobile = r.get("mobile");
            String code = r.get("authCode");
            String password = r.get("password");
            User u = mobile == null ? null : store.userByMobile(mobile);
            if (u == null) throw new ApiError(CODE_NOT_FOUND, "该手机号未注册");
            if (code == null || !code.equals(store.smsCodes.get(mobile))) throw new ApiError(CODE_BAD_REQUEST, "验证码错误");
            if (password == null || password.isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "请输入新密码");
            store.smsCodes.remove(mobile);
            u.password = password;
            return ok(null);
        });

        // teenager mode: status 1 turns it on with a new password, status 0 off with that password
        route.add("POST", "/set/teenager/mode", r -> {
            User u = r.needUser();
            String password = r.get("password");
            if ("1".equals(r.get("status"))) {
                if (password == null || password.isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "请设置密码");
                u.teenagerMode = 1;
                u.teenagerPassword = password;
            } else if ("0".equals(r.get("status"))) {
                checkPassword(u, password);
                u.teenagerMode = 0;
            } else {
                throw new ApiError(CODE_BAD_REQUEST, "状态无效");
            }
            return ok(null);
        });
        route.add("GET", "/check/teenager/mode/pwd", r -> {
            checkPassword(r.needUser(), r.get("password"));
            return ok(null);
        });
        route.add("POST", "/change/teenager/mode/pwd", r -> {
            User u = r.needUser();
            checkPassword(u, r.get("oldPassword"));
            String password = r.get("newPassword");
            if (password == null || password.isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "请设置新密码");
            u.teenagerPassword = password;
            return ok(null);
        });
    }

    private static void checkPassword(User u, String password) throws ApiError {
        if (u.teenagerMode != 1) throw new ApiError(CODE_BAD_REQUEST, "未开启青少年模式");
        if (password == null || !password.equals(u.teenagerPassword)) throw new ApiError(CODE_BAD_REQUEST, "密码错误");
    }
}
