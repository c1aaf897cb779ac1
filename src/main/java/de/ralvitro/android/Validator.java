/*
 * Checks text against Android's email address pattern; matches() requires the whole string to fit.
 */
package de.ralvitro.android;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Standard-Validator als Utility-Klasse.
 */
public class Validator {
	public static boolean isEmail(String text) {
		Pattern pattern = Patterns.EMAIL_ADDRESS;
		return pattern.matcher(text).matches();
	}
}
