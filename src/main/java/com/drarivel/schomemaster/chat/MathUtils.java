/*
 * Rounds floats half up to a given number of decimals and returns the result as a Float or as
 * text.
 */
package com.drarivel.schomemaster.chat;

import java.math.BigDecimal;

/**
 * 数值四舍五入
 */
public class MathUtils {

	/** Rounds half up to the given number of decimals */
	public static Float roundFloat(float value, int scale) {
		// Float.toString gives the short decimal form, so 2.675f rounds to 2.68 at scale 2, and
		// the result is the float nearest that decimal.
		return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	public static Float roundTo(float value, int scale) {
		return roundFloat(value, scale);
	}

	public static Float round(float value, int scale) {
		return roundFloat(value, scale);
	}

	/** The rounded value with exactly the given number of decimals */
	public static String format(float value, int scale) {
		// toPlainString keeps trailing zeros, so 1.5f at scale 2 gives "1.50".
		return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
