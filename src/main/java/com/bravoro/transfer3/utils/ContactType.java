/*
 * getInformation queries the phone-number table, either whole or for one contact id, and turns
 * each row into a name, a number and an upper-cased first letter; null columns become empty text.
 * The cursor is closed by try-with-resources, and a null cursor gives an empty list.
 */
package com.bravoro.transfer3.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.bravoro.transfer3.entitys.PhoneNameInfo;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Reads the device's contacts (one entry per phone number) from the contacts provider. */
public class ContactType {
    private final Context context;

    public ContactType(Context context) {
        this.context = context;
    }

    /** contactId < 0 reads every contact, otherwise only that contact's numbers. */
    public List<PhoneNameInfo> getInformation(int contactId) throws JSONException {
        List<PhoneNameInfo> list = new ArrayList<>();
        String[] columns = {Phone.DISPLAY_NAME, Phone.NUMBER};
        // The id is passed as a bound selection argument rather than joined into the selection
        // text.
        try (Cursor cursor = contactId < 0
                ? context.getContentResolver().query(Phone.CONTENT_URI, columns, null, null, null)
                : context.getContentResolver().query(Phone.CONTENT_URI, columns, Phone.CONTACT_ID + "=?",
                new String[]{String.valueOf(contactId)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0) == null ? "" : cursor.getString(0);
                String number = cursor.getString(1) == null ? "" : cursor.getString(1);
                // An empty name gets an empty letter; a name starting with 'b' gets "B".
                list.add(new PhoneNameInfo(name, number, name.isEmpty() ? "" : name.substring(0, 1).toUpperCase()));
            }
        }
        return list;
    }
}
