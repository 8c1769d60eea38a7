package app.util;

/** Mainland China mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9. */
public class PhoneNumberValidator {
    public static boolean isMobileNumber(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    public static boolean isValid(String number) {
        return isMobileNumber(number);
    }
}
