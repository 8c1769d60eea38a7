/*
 * Stand-in for the game platform's sign-in SDK (com.rallerel.mpdt.chesslogin is not served, and
 * sign-in services are not rebuilt): the bodies that the app's around-closures (app.chess.login)
 * run. Every sign-in is refused.
 */
package com.rallerel.mpdt.chesslogin;

import org.aspectj.lang.JoinPoint;

public final class ChessLoginManager {

    private ChessLoginManager() {
    }

    public static boolean codeLoginAroundBody(String mobile, String code, JoinPoint joinPoint) {
        return false;
    }

    public static boolean passwordLoginAroundBody(String account, String password, JoinPoint joinPoint) {
        return false;
    }

    public static boolean tokenLoginAroundBody(String token, JoinPoint joinPoint) {
        return false;
    }

    public static boolean loginResultAroundBody(String uid, String ticket, JoinPoint joinPoint) {
        return false;
    }
}
