/*
 * Reads phone contacts from the device contacts provider and from the SIM contact URI, keeps only
 * entries whose stored number is at least 11 characters long, strips whitespace from each number,
 * and merges both sources into one list with one entry kept per number. getAllContact calls
 * getPhoneContacts once per source and then removes the later duplicates; if a query throws, for
 * instance without contacts read permission, the exception is caught and that source adds nothing.
 */
package com.elvonia.sq.doctor.dao.imp;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.elvonia.sq.doctor.dao.bean.PhonebookContact;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通讯录读取类
 * 
 */
public class PhonebookDbOperator {
	/**
	 * Only the row id, display name and number are read, and the SIM URI is queried with the same
	 * projection.
	 */
	private final String[] PROJECTION = { ContactsContract.CommonDataKinds.Phone._ID,
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER };

	private ContentResolver resolver;

	public PhonebookDbOperator(Context context) {
		resolver = context.getContentResolver();
	}

	public synchronized List<PhonebookContact> getAllContact() {
		List<PhonebookContact> contactList = new ArrayList<PhonebookContact>();
		List<PhonebookContact> aContactList;
		// 1.得到手机通讯录电话号码的Uri
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		aContactList = getPhoneContacts(uri);// 得到手机通讯录联系人信息
		if (aContactList != null) {
			contactList.addAll(aContactList);
			aContactList.clear();
		}
		// 2.得到手机SIM卡联系人信息
		uri = Uri.parse("content://icc/adn");// 得到SIM卡中联系人的Uri
		aContactList = getPhoneContacts(uri);// 得到手机中SIM卡上的联系人信息
		if (aContactList != null) {
			contactList.addAll(aContactList);
			aContactList.clear();
		}

		// 按手机号去重
		Set<String> mobileRecords = new HashSet<String>();
		List<PhonebookContact> removeList = new ArrayList<PhonebookContact>();
		for (PhonebookContact contactItem : contactList) {
			if (!mobileRecords.contains(contactItem.mobile)) {
				mobileRecords.add(contactItem.mobile);
			} else {
				removeList.add(contactItem);
			}
		}

		for (PhonebookContact contactItem : removeList) {
			contactList.remove(contactItem);
		}
		mobileRecords.clear();
		removeList.clear();

		return contactList;
	}

	// 得到指定Uri下号码长度不少于11位的联系人信息
	private synchronized List<PhonebookContact> getPhoneContacts(Uri uri) {
		Cursor cursor = null;
		List<PhonebookContact> contactList = null;
		try {
			// The length filter counts characters of the stored number before whitespace is
			// stripped, so "138 1234 56" (11 characters, 9 digits) passes while its stripped
			// number is shorter than 11.
			cursor = resolver.query(uri, PROJECTION, "length("
					+ ContactsContract.CommonDataKinds.Phone.DATA1.replaceAll("\\s*", "") + ") >= 11", null, null);
			// Returns null, not an empty list, when the cursor is null or empty; getAllContact
			// checks for this.
			if (cursor != null && cursor.getCount() > 0) {
				contactList = new ArrayList<PhonebookContact>();

				int indexId = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
				int indexName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
				int indexNum = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

				while (cursor.moveToNext()) {
					PhonebookContact contactItem = new PhonebookContact();
					contactItem.id = cursor.getInt(indexId);
					contactItem.name = cursor.getString(indexName);// 得到联系人名称
					// A null NUMBER makes replaceAll throw; the catch then returns the contacts
					// read before that row.
					contactItem.mobile = cursor.getString(indexNum).replaceAll("\\s*", "")
							.trim();// 得到手机号码
					contactList.add(contactItem);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contactList;
	}
}
