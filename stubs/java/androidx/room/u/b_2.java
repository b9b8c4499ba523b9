package androidx.room.u;

import android.database.Cursor;

/**
 * Stand-in for the obfuscated cursor helper of the persistence library.
 */
public final class b_2 {
    private b_2() {
    }

    /** The column's index; throws where the cursor has no such column. */
    public static int b(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
