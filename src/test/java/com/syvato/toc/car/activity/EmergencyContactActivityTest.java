/*
 * Drives the emergency contact screen under Robolectric through add, pick from contacts, save and
 * clear, checking both the screen's views and the user record held in standIn.accounts. The nested
 * Contacts provider, registered under the contacts authority, answers the picker's queries, and
 * the test hands the pick result back to the activity itself. Saving and clearing finish
 * asynchronously, so each of those steps is met with await before its assertions.
 */
package com.syvato.toc.car.activity;

import static com.syvato.toc.car.activity.CarInfoTestSupport.await;
import static com.syvato.toc.car.activity.CarInfoTestSupport.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.syvato.toc.R;
import com.syvato.toc.backend.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EmergencyContactActivityTest {

    /** The device's contacts: one person with two numbers (the picker takes the last). */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Queries on the phone data URI, or any URI below it, get the two numbers. Every other
            // URI gets the single contact row with id 7, including a lookup of that contact. The
            // projection, selection and arguments are never looked at.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                // Only the data1 column is supplied, which is where the phone kind keeps its
                // number.
                MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
                phones.addRow(new Object[]{"010-1234"});
                // The test expects this last number with spaces and dashes removed, so 138-0013
                // 8000 becomes 13800138000.
                phones.addRow(new Object[]{"138-0013 8000"});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
            // has_phone_number is 1, so the contact is marked as having numbers to fetch.
            contact.addRow(new Object[]{"7", "Mum", "1"});
            return contact;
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
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Job 9: a contact picked from the device's contacts is saved, then cleared. */
    @Test
    public void picksSavesAndClearsTheContact() throws Exception {
        // user is the live record in standIn.accounts, so later reads of emergencyPhone see what
        // the screen sent to the backend.
        CarInfoTestSupport.login("13900000050");
        Accounts.User user = standIn.accounts.usersByPhone.get("13900000050");
        // Registering the provider under ContactsContract.AUTHORITY routes the activity's contacts
        // queries to Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // READ_CONTACTS is granted before setup, so the pick flow never meets a denied permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        EmergencyContactActivity activity = Robolectric.buildActivity(EmergencyContactActivity.class).setup().get();
        // With no contact saved yet, the empty layout is the one showing.
        assertEquals(View.VISIBLE, activity.mLlEmergencyContactEmpty.getVisibility());

        activity.findViewById(R.id.btn_emergency_contact_add).performClick();
        activity.findViewById(R.id.iv_emergency_contact_pick).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The picker may start after the click returns, so the test waits for it before taking its
        // intent.
        await("picker opened", () -> shadow.peekNextStartedActivityForResult() != null);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries the content URI of contact 7, which Contacts resolves to the name Mum
        // and the two numbers above.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("Mum", activity.mEtEmergencyContactName.getText().toString());
        assertEquals("13800138000", activity.mEtEmergencyContactPhone.getText().toString());

        activity.findViewById(R.id.btn_emergency_contact_save).performClick();
        // The filled layout only appears once the backend has answered the save.
        await("saved", () -> activity.mLlEmergencyContact.getVisibility() == View.VISIBLE);
        assertEquals("13800138000", user.emergencyPhone);
        assertEquals("13800138000", activity.getUserInfo().mEmergencyPhone);

        activity.findViewById(R.id.btn_emergency_contact_clear).performClick();
        // Clearing first asks for confirmation in a tip dialog, and only its confirm button sends
        // the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm).performClick();
        await("cleared", () -> activity.mLlEmergencyContactEmpty.getVisibility() == View.VISIBLE);
        assertNull(user.emergencyPhone);
        // After clearing, the backend holds null while the screen's own user info holds an empty
        // string.
        assertEquals("", activity.getUserInfo().mEmergencyPhone);
    }
}
