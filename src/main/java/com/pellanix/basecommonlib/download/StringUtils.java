/*
 * Static string helpers. They include regex validators for emails, phone numbers, user names,
 * passwords, ID numbers and image URLs, a length count that weights CJK characters as 2, phone
 * digit masking, blank-line and space collapsing, and lenient number parsing that returns a
 * default. The email, image URL, ID-card and Chinese checks return false on null or blank input.
 * checkEmoji, checkPassword, checkTel, checkUsername, judgeContainsStr and stringTokenizer throw
 * NullPointerException on null.
 */
package com.pellanix.basecommonlib.download;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	private final static Pattern emailer = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	/**
	 * matches() needs the whole string to end in one of these letter sequences, compared
	 * case-sensitively, so "a.PNG" fails.
	 */
	private static final Pattern IMG_URL = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");
	private static final Pattern URL = Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");

	/**
	 * Only unsigned ASCII digits pass, so "-5" or "+5" makes the parsers return their default.
	 */
	private static String NUM_MATCHES = "[0-9]+";

	public static boolean checkEmoji(String s){
		// Supplementary-plane emoji ranges are written as surrogate pairs. find() returns true if
		// any single character anywhere falls in a range.
		return  Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
				Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE).matcher(s).find();
	}

	public static boolean checkPassword(String password){
		// Needs 8 to 16 characters, not all digits, with at least one digit. Any digit also
		// satisfies the \w lookahead, so "!!!!!!!1" passes and "12345678" fails.
		Pattern pattern = Pattern.compile("^(?!\\d+$)(?=.*\\d)(?=.*\\w).{8,16}$");
		Matcher matcher = pattern.matcher(password);
		return matcher.matches();
	}

	public static boolean checkTel(String s){
		Pattern p;
		Matcher m;
		boolean b = false;
		// Needs exactly 11 digits starting with 1 and an allowed second part. For example,
		// "13800000000" matches, while "16000000000" fails because 6 is not listed.
		p = Pattern.compile("^1(3[0-9]|4[57]|5[0-35-9]|8[0-9]|7[0-9])\\d{8}$");
		m = p.matcher(s);
		b = m.matches();
		return b;
	}
	
	public static boolean checkUsername(String s){
		Pattern p;
		Matcher m;
		boolean b = false;
		// A letter followed by 5 to 19 letters, digits, underscores or hyphens, so 6 to 20
		// characters in total.
		p = Pattern.compile("^[a-zA-Z]{1}[a-zA-Z0-9_-]{5,19}$");
		m = p.matcher(s);
		b = m.matches();
		return b;
	}
	
	
	
	/**
	 * 计算字符串长度 中文2个长度 英文数字1个长度
	 * @param str
	 * @return
	 */
	public static int getLength(String str) {
		// Strings made only of spaces, tabs or line breaks count as empty here and return 0.
		if (isEmpty(str)) {
			return 0;
		}
		double valueLength = 0.0;
		// 循环获取每个字符
		for (int i = 0; i < str.length(); i++) {
			// 若汉字，length加2
			if (str.substring(i, i + 1).matches("[\u4E00-\u9FA5]")) {
				valueLength += 2;
			} else {
				valueLength += 1;
			}
		}
		// Each step adds a whole number, so the ceiling changes nothing. For example, "ab中" gives
		// 1+1+2 = 4.
		return (int) Math.ceil(valueLength);
	}
	// 按字符生成空格串 中文4个空格 其他字符2个空格
	public static String getLengthToKg(String str) {
		if (isEmpty(str)) {
			return "";
		}
		String valueLength = "";
		for (int i = 0; i < str.length(); i++) {
			// Each character in the range gets four spaces and every other character gets two, so
			// "a中" yields six spaces.
			if (str.substring(i, i + 1).matches("[\u4E00-\u9FA5]")) {// 若中文字，加4个空格
				valueLength += "    ";
			} else {
				valueLength += "  ";
			}
		}
		Paint p = new Paint();
		p.measureText(str);
		return valueLength;
	}
	/**
	 * 将第4到第7位替换为*
	 * @param phone
	 * @return
	 */
	public static String hideTel(String phone) {
		if (TextUtils.isEmpty(phone))
			return "";
		StringBuilder sb = new StringBuilder();
		char temp;
		for (int i = 0; i < phone.length(); i++) {
			temp = phone.charAt(i);
			// Indexes 3 to 6 are masked, so "13812345678" becomes "138****5678". Strings shorter
			// than 4 come back unchanged.
			if (i >= 3 && i <= 6) {
				sb.append('*');
			} else {
				sb.append(temp);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns true as soon as any one character is in 0x4E00 to 0x9FA5, so "abc中" is true.
	 */
	public static boolean isChinese(String str) {
		if (null == str) {
			return false;
		}
		char[] chars = str.toCharArray();
		for (char c : chars) {
			if (isChinese(c)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isChineseName(String str) {
		if (TextUtils.isEmpty(str)){
			return false;
		}
		int len = str.length();
		// The whole name must be 1 to 15 characters, all in the same range used by isChinese.
		if (len < 1 || len > 15) {
			return false;
		}
		Pattern p = Pattern.compile("^[\u4E00-\u9FA5]+$");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	public static boolean isEmail(String str) {
		Pattern pattern = null;
		if (str != null && str.trim().length() != 0) {
			pattern = emailer;
			return pattern.matcher(str).matches();
		} else {
			return false;
		}
	}

	public static boolean isEmpty(String input) {
		if (input == null || "".equals(input)) {
			return true;
		}

		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			// Only space, tab, CR and LF count as blank. Any other whitespace character makes the
			// string non-empty.
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	public static boolean isIdCard(String s) {
		if(TextUtils.isEmpty(s)){
			return false;
		}
		// The first pattern accepts 15 digits with the month and day at positions 9 to 12. The
		// fallback accepts 18 characters with a four-digit year, ending in a digit or an uppercase
		// X only.
		Pattern p = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");
		Matcher m = p.matcher(s);
		if (m.matches()) {
			return true;
		} else {
			p = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$");
			m = p.matcher(s);

			return m.matches();
		}
	}

	public static boolean isImgUrl(String paramString) {
		Pattern pattern;
		if (paramString != null && paramString.trim().length() != 0) {
			pattern = IMG_URL;
			return pattern.matcher(paramString).matches();
		} else {
			return false;
		}
	}

	public static boolean isUrl(String paramString) {
		Pattern pattern;
		if (paramString != null && paramString.trim().length() != 0) {
			pattern = URL;
			return pattern.matcher(paramString).matches();
		} else {
			return false;
		}
	}

	public static boolean judgeContainsStr(String str) {
		String regex = ".*[a-zA-Z]+.*";
		Matcher m = Pattern.compile(regex).matcher(str);
		return m.matches();
	}
	public static String replaceLineBlanks(String msgUrl) {
		if (msgUrl != null) {
			// Two or more line breaks separated only by whitespace collapse into one CRLF, so
			// "a\n\n\nb" becomes "a\r\nb". A single newline is left as it is.
			Pattern p = Pattern.compile("(\r?\n(\\s*\r?\n)+)");
			Matcher m = p.matcher(msgUrl);
			msgUrl = m.replaceAll("\r\n");
		} else {
			msgUrl = "";
		}
		return msgUrl;
	}

	public static String stringTokenizer(String str) {
		String sStr = "";
		if (!str.contains(" ")) {
			sStr = str;
		} else {
			// Runs of spaces collapse and each token gets one trailing space, so "  a  b" becomes
			// "a b ".
			StringTokenizer testStringTokenizer = new StringTokenizer(str, " ");
			while (testStringTokenizer.hasMoreTokens()) {
				sStr += testStringTokenizer.nextToken() + " ";
			}
		}
		return sStr;
	}

	public static boolean toBool(String b) {
		try {
			// parseBoolean does not throw. It returns true only for "true" in any letter case, and
			// false for null.
			return Boolean.parseBoolean(b);
		} catch (Exception e) {
		}
		return false;
	}

	public static int toInt(String str, int defValue) {
		try {
			// A null string or an overflowing value such as "99999999999" throws inside the try
			// and falls through to defValue.
			if (str.matches(NUM_MATCHES)) {
				return Integer.parseInt(str);
			}
		} catch (Exception e) {
		}
		return defValue;
	}

	public static long toLong(String obj) {
		try {
			if (obj.matches(NUM_MATCHES)) {
				return Long.parseLong(obj);
			}
		} catch (Exception e) {
		}
		return 0;
	}

	public static int toInt(Object obj) {
		if (obj == null) {
			return 0;
		}
		// Parses toString() of the object, so the Integer 5 gives 5 and the Integer -5 gives 0.
		return toInt(obj.toString(), 0);
	}

	public static long toLong(String obj, long defValue) {
		try {
			if (obj.matches(NUM_MATCHES)) {
				return Long.parseLong(obj);
			}
		} catch (Exception e) {
		}
		return defValue;
	}

	public static String getString(String s) {
		return s == null ? "" : s;
	}

	private static boolean isChinese(char c) {
		if (c >= 0x4E00 && c <= 0x9FA5) {
			return true;
		}
		return false;
	}


	
}
