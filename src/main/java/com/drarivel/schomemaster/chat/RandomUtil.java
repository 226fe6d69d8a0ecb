/*
 * Wraps one shared java.util.Random so callers can draw a bounded random int without creating
 * their own generator.
 */
package com.drarivel.schomemaster.chat;

import java.util.Random;

/**
 * 随机数
 */
public class RandomUtil {

	private static final Random random = new Random();

	/**
	 * Returns a value from 0 to bound - 1; a bound of zero or less makes nextInt throw
	 * IllegalArgumentException.
	 */
	public static int randomInt(int bound) {
		return random.nextInt(bound);
	}
}
