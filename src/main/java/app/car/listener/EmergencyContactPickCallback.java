/*
 * Handles a contact chosen from the system picker: it reads the display name and a phone number
 * from the contacts provider and copies them into the emergency contact fields. Lookup failures
 * are logged and leave the fields unchanged. A name of 20 or more characters is dropped, and a
 * number longer than 11 characters is rejected with a toast.
 */
package app.car.listener;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.activity.result.ActivityResultCallback;

import app.common.AppLogger;
import app.vehicle.presenter.CarInfoPresenter;
import com.syvato.toc.car.activity.EmergencyContactActivity;

public final class EmergencyContactPickCallback implements ActivityResultCallback {
	public final EmergencyContactActivity activity;

	public EmergencyContactPickCallback(EmergencyContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(Object object) {
		EmergencyContactActivity activity = this.activity;
		Uri uri = (Uri) object;
		ContentResolver contentResolver = activity.getContentResolver();
		// [0] = display name, [1] = phone number
		String[] contact = new String[2];
		// A null Uri, as when the picker is cancelled, skips the lookup; both entries stay null
		// and no field changes.
		if (uri != null) {
			try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
				if (cursor.moveToFirst()) {
					String name = cursor.getString(cursor.getColumnIndex("display_name"));
					String hasPhoneNumber = cursor.getString(cursor.getColumnIndex("has_phone_number"));
					String contactId = cursor.getString(cursor.getColumnIndex("_id"));
					String phone;
					// has_phone_number is read as a string, and only "1" triggers the phone query;
					// otherwise the phone is empty.
					if (hasPhoneNumber.equalsIgnoreCase("1")) {
						Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null, "contact_id = ?", new String[]{contactId}, null);
						phone = "";
						// Each row overwrites phone, so when a contact has several numbers the
						// last one returned is kept.
						while (phoneCursor.moveToNext()) {
							phone = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
						}
						phoneCursor.close();
					} else {
						phone = "";
					}
					contact[0] = name;
					// Spaces and hyphens are removed, e.g. "123-4567 8901" becomes "12345678901",
					// 11 characters, which passes the length check below.
					contact[1] = (phone == null ? "" : phone.trim().replaceAll(" ", "")).replaceAll("-", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppLogger.log(3, CarInfoPresenter.TAG, e.getMessage());
			}
		}
		if (contact[0] != null && contact[0].length() < 20) {
			activity.mEtEmergencyContactName.setText(contact[0]);
			EditText mEtEmergencyContactName = activity.mEtEmergencyContactName;
			// Moves the cursor to the end of the inserted text.
			mEtEmergencyContactName.setSelection(mEtEmergencyContactName.getText().length());
		}
		if (contact[1] != null) {
			if (contact[1].length() > 11) {
				activity.showToastById(2131820798);
			} else {
				activity.mEtEmergencyContactPhone.setText(contact[1]);
				EditText mEtEmergencyContactPhone = activity.mEtEmergencyContactPhone;
				mEtEmergencyContactPhone.setSelection(mEtEmergencyContactPhone.getText().length());
			}
		}
	}
}
