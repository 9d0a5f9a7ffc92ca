// Replacement for Firestore's read source: every source reads the same in-process store.
package com.google.firebase.firestore;

public enum Source { DEFAULT, SERVER, CACHE }
