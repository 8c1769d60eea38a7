/*
 * String helpers for characters in the ranges that isEmojiCodePoint accepts. escapeUnicode writes
 * each such char as a backslash-u hex sequence, unescapeUnicode turns backslash-u plus four hex
 * digits back into chars, and removeEmoji drops such characters. All three return null or empty
 * input unchanged.
 */
package com.brinoria.xrichtext.text;

import android.text.TextUtils;

public class UnicodeUtils {

	/**
	 * 将表情范围内的字符转为 unicode 转义序列
	 */
	public static String escapeUnicode(String utfString) {
		if (TextUtils.isEmpty(utfString)) {
			return utfString;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < utfString.length(); i++) {
			char ch = utfString.charAt(i);
			if (isEmojiCodePoint(utfString.codePointAt(i))) {
				sb.append("\\u");
				// Every accepted char is at least 0x2000, so toHexString gives exactly four
				// digits, which matches the fixed four-digit read in unescapeUnicode.
				sb.append(Integer.toHexString(ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	public static String removeEmoji(String text) {
		if (TextUtils.isEmpty(text)){
			return text;
		}
		int length = text.codePointCount(0, text.length());
		int sindex = text.offsetByCodePoints(0, 0);
		// eindex is the char index of the last code point, which lets the loop visit each code
		// point once.
		int eindex = text.offsetByCodePoints(0, length-1);
		int seq = 0;
		StringBuilder english = new StringBuilder(text.length());
		// The step uses the code point just read, stepping 2 over a pair and 1 otherwise. For
		// "a😀b" the loop visits 0 ('a', kept), 1 (the emoji, skipped) and 3 ('b', kept), which
		// gives "ab".
		for(int i=sindex;i<=eindex;i+=(Character.isSupplementaryCodePoint(seq) ? 2:1)){
			seq = text.codePointAt(i);
			if(!isEmojiCodePoint(seq)){
				System.err.println("codepoint:"+Integer.toHexString(seq));
				// Kept code points are all below 0x10000, because isEmojiCodePoint matches
				// everything above, so the char cast loses nothing.
				english.append((char)seq);
			}
		}
		return english.toString();
	}

	/**
	 * 将 unicode 转义序列还原为字符
	 */
	public static String unescapeUnicode(String unicodeString) {
		if (TextUtils.isEmpty(unicodeString)) {
			return unicodeString;
		}
		StringBuffer sb = new StringBuffer();
		int i = 0;
		int len = unicodeString.length();
		for (i = 0; i < len; i++) {
			switch (unicodeString.charAt(i)) {
				case '\\':
					if (i < len - 5
							&& (unicodeString.charAt(i + 1) == 'u' || unicodeString.charAt(i + 1) == 'U')) {
						try {
							sb.append((char) Integer.parseInt(unicodeString.substring(i + 2, i + 6), 16));
							// Skips the u and the four hex digits; the loop's own increment moves
							// past the last one.
							i += 5;
						} catch (NumberFormatException e) {
							// On bad hex only the backslash is copied, and the following chars are
							// copied one by one on later passes.
							sb.append(unicodeString.charAt(i));
						}
					} else {
						sb.append(unicodeString.charAt(i));
					}
					break;
				default:
					sb.append(unicodeString.charAt(i));
					break;
			}
		}
		return sb.toString();
	}

	/**
	 * 判断unicode编码是否为表情范围
	 */
	public static boolean isEmojiCodePoint(int unicode) {
		int low = 0x2600;
		int hight = 0x27BF;
		// Any value of 0x10000 or more matches, so any supplementary character counts, not only
		// emoji. The surrogate ranges also match, so a lone surrogate char tests true.
		return (low <= unicode && unicode <= hight)
				|| (unicode == 0x303D || unicode == 0x2049 || unicode == 0x203C)
				|| (0x2000 <= unicode && unicode <= 0x200F)
				|| (0x2028 <= unicode && unicode <= 0x202F)
				|| unicode == 0x205F
				|| (0x2065 <= unicode && unicode <= 0x206F)
				//Letterlike Symbols
				|| (0x2100 <= unicode && unicode <= 0x214F)
				//Miscellaneous Technical
				|| (0x2300 <= unicode && unicode <= 0x23FF)
				//Miscellaneous Symbols and Arrows
				|| (0x2B00 <= unicode && unicode <= 0x2BFF)
				//Supplemental Arrows-B
				|| (0x2900 <= unicode && unicode <= 0x297F)
				//Enclosed CJK Letters and Months
				|| (0x3200 <= unicode && unicode <= 0x32FF)
				// High Surrogates,Low Surrogates,Private Use Area
				|| (0xD800 <= unicode && unicode <= 0xDFFF)
				|| (0xE000 <= unicode && unicode <= 0xF8FF)
				//Variation Selectors
				|| (0xFE00 <= unicode && unicode <= 0xFE0F)
				|| unicode >= 0x10000;
	}

}
