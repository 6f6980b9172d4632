package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;

/**
 * Stand-in for the head unit's shared settings (platform, customer, chip and UI ids, platform
 * flags), which another program of the head unit serves under com.valdetra.share. It answers a
 * query for content://com.valdetra.share/KEY with the value that the launcher or a test put, and
 * with no row for a key nobody put.
 */
public class ShareProvider extends ContentProvider {
	public static final HashMap<String, String> VALUES = new HashMap<String, String>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { "value" });
		String value = VALUES.get(uri.getLastPathSegment());
		if (value != null) {
			cursor.addRow(new Object[] { value });
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
