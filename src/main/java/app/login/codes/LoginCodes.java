/*
 * Two integer result codes, 1 and 2, held as constants with no behavior.
 */
package app.login.codes;

public class LoginCodes {
    public final static int RESULT_CODE_ONE = 1;

    public final static int RESULT_CODE_TWO = 2;
}
