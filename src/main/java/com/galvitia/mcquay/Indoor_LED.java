package com.galvitia.mcquay;

/**
 * The Indoor LED guide: Outdoor_LED's screen and logic on its own data file.
 */
public class Indoor_LED extends Outdoor_LED {
	public Indoor_LED() {
		mainFile = "InLED_Main.txt";
	}
}
