/*
 * Holds contacts in memory and serves them read-only through the content-provider interface. add
 * appends a name and number and returns a data URI whose id is the row's 1-based position. query
 * turns that id back into a one-row cursor, and every write throws.
 */
package start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts, as Android's contacts provider serves them: each contact the contacts
 * picker gave (Phone.answer) is a phone-number row of content://com.android.contacts/data/<id>,
 * with its display name and number.
 */
public class PhoneContacts extends ContentProvider {
    /**
     * Row i holds the contact with id i + 1; rows are only appended, so ids stay fixed.
     */
    private final List<String[]> rows = new ArrayList<>();

    Uri add(String name, String number) {
        rows.add(new String[] {name, number});
        // The id is the list size after the append, so the first contact gets id 1 and the second
        // id 2.
        return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, rows.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor c = new MatrixCursor(new String[] {android.provider.BaseColumns._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
        int id = (int) ContentUris.parseId(uri);
        // An id outside 1..size, such as 0, or 3 with two rows, returns the cursor with its
        // columns but no row.
        if (id >= 1 && id <= rows.size()) c.addRow(new Object[] {id, rows.get(id - 1)[0], rows.get(id - 1)[1]});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the app only reads contacts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app only reads contacts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app only reads contacts");
    }
}
