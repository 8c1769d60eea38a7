/*
 * AspectJ around-advice closure whose run casts the stored state as String, String, JoinPoint and
 * calls ChessLoginManager.loginResultAroundBody. It boxes the boolean result with
 * Conversions.booleanObject because run must return Object.
 */
package app.chess.login;

import com.rallerel.mpdt.chesslogin.ChessLoginManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChessLoginResult extends AroundClosure {
    public ChessLoginResult(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(ChessLoginManager.loginResultAroundBody(
                (String) this.state[0],
                (String) this.state[1],
                (JoinPoint) this.state[2]));
    }
}
