/*
 * Classifies search text as Chinese characters, numbered pinyin, or else the caller's fallback
 * mode.
 */
package com.zenmedex.c3dict;

public class LanguageDetector {
	String characterSet;

	public LanguageDetector(String characterSet) {
		this.characterSet = characterSet;
	}

	String detectLanguage(String text, String mode) {
		// Any CJK ideograph decides first. "xue2 xi2" counts as pinyin, while "xue" without a tone
		// digit falls back to mode.
		return text.matches(".*[\u3400-\u9fff].*") ? characterSet
				: text.matches("([a-zA-Z]+[1-5] ?)+") ? "Pinyin" : mode;
	}
}
