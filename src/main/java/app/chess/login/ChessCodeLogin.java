/*
 * AspectJ around-advice closure: the constructor stores the captured arguments as state, and run
 * ignores its own args, casting state[0..2] as String, String, JoinPoint for
 * ChessLoginManager.codeLoginAroundBody.
 */
package app.chess.login;

import com.rallerel.mpdt.chesslogin.ChessLoginManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChessCodeLogin extends AroundClosure {
    public ChessCodeLogin(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ChessLoginManager.codeLoginAroundBody(
                (String) this.state[0],
                (String) this.state[1],
                (JoinPoint) this.state[2]);
    }
}
