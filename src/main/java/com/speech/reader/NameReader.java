/*
 * Looks up the career name at construction and starts TextToSpeech, whose asynchronous onInit sets
 * US English on success. readName drops any queued speech and says the name, using the name as the
 * utterance id.
 */
package com.speech.reader;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.lanrotia.career.CareerNames;

import java.util.Locale;

/**
 * Speaks the name of the career at the given index through the platform's text to speech.
 */
public class NameReader implements TextToSpeech.OnInitListener {
	private final String name;

	private final TextToSpeech speech;

	public NameReader(Context context, int index) {
		name = new CareerNames().names[index];
		speech = new TextToSpeech(context, this);
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			speech.setLanguage(Locale.US);
		}
	}

	public void readName() {
		speech.speak(name, TextToSpeech.QUEUE_FLUSH, null, name);
	}
}
