/*
 * AspectJ around-advice closure with two state slots, a String then a JoinPoint, which run casts
 * and passes to ChessLoginManager.tokenLoginAroundBody while ignoring its own args.
 */
package app.chess.login;

import com.rallerel.mpdt.chesslogin.ChessLoginManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChessTokenLogin extends AroundClosure {
    public ChessTokenLogin(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ChessLoginManager.tokenLoginAroundBody(
                (String) this.state[0],
                (JoinPoint) this.state[1]);
    }
}
