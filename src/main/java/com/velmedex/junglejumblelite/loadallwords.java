package com.velmedex.junglejumblelite;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class loadallwords{
	static final int NUM_OF_LINES = 7500;
	/**
	 * This array is static and shared by all instances; each construction reloads it in place.
	 */
	static String[] allWords = new String[NUM_OF_LINES];
	
	/* Handles the application's resources */
	private Resources mRes; 

	
	/**
	 * Loads the word list from res/raw into the array allWords
	 * by calling loadWords().
	 */
	public loadallwords (Context context) {
		
		mRes = context.getResources();
		
		// An IOException is only printed, and allWords keeps whatever lines were read before it.
		try {
			loadWords();						
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	
	}
	
	public void loadWords () throws IOException {
		/* The following reads words_1 from res/raw line by line into allWords */
		int lineNumber = 0;
		
		InputStream rawFile = mRes.openRawResource(R.raw.words_1);
		BufferedReader br = new BufferedReader (new InputStreamReader (rawFile));
		
		try {
		// Always reads 7500 lines. Once the file runs out, readLine returns null, so the remaining
		// entries become null.
		while (lineNumber < NUM_OF_LINES) 
		{
		allWords[lineNumber] = br.readLine();
		lineNumber++;
		}
		}
		finally {
		// Closing the reader also closes the raw resource stream.
		br.close();
		}
	}
	
	

}
