package app.screens.callbacks2;

import dbsupport.SupportOpenHelper;

/**
 * Implementations may return null, as StubOpenHelper does.
 */
public interface OpenHelperOwner {
	SupportOpenHelper getOpenHelper();
}
