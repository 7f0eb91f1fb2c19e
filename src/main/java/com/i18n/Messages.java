/*
 * Reads strings from the com.i18n.Messages bundle, loaded once with the class, and checks whether
 * the default locale is Chinese.
 */
package com.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class Messages {
	private static ResourceBundle res = ResourceBundle.getBundle("com.i18n.Messages");
	private static Locale osLocale = Locale.getDefault();
	private static String ZH = Locale.CHINESE.getLanguage();

	public static String getString(String key) {
		return res.getString(key);
	}

	/**
	 * Builds a new MessageFormat on each call, so {0} takes values[0].
	 */
	public static String getString(String key, Object... values) {
		MessageFormat mf = new MessageFormat(res.getString(key));
		return mf.format(values);
	}

	public boolean isZH() {
		return osLocale.getLanguage().equals(ZH);
	}
}
