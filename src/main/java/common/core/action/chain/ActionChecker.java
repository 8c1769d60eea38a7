package common.core.action.chain;

import app.dao.generator.C.a.b.e_2;

/**
 * A condition that an action waits for in RequestHelper's chain: a() tells whether it holds, b()
 * is run when it doesn't (to open the login screen, for example).
 */
public interface ActionChecker extends e_2 {
}
