/*
 * Prints an RGB colour to standard output as the joined hex digits of each channel.
 */
package com.lorvivan.mall.utils;

public class ColorUtils {

	public static void toHex(int red, int green, int blue) {

		// No zero padding: 136 gives "88" but 5 gives "5", so small channels shorten the output.
		String redString = Integer.toHexString(red);
		String greenString = Integer.toHexString(green);
		String blueString = Integer.toHexString(blue);
		System.out.println(redString + greenString + blueString);
	}

	public static void main(String[] args) {
		toHex(136, 136, 136);
	}
}
