package com.oblato.vinwrapper;

import com.oblato.vinwrapper.direct.Scanner;

/**
 * Tells whether the machine-learning detector can be used: the scanner must be initialized and
 * the vision library present.
 */
public final class FBDetector {

	private FBDetector() {
	}

	public static boolean canUseFirebaseInstance() {
		if (Scanner.factory() == null) return false;
		try {
			Class.forName("com.google.firebase.ml.vision.FirebaseVision");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
