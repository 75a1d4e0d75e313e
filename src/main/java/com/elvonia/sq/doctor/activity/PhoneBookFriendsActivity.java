/*
 * Shows the contacts held by PhonebookDbOperator as a list indexed by letter, and marks which
 * mobiles the server knows. After the contacts permission step, a background task wraps every
 * stored contact. All trimmed mobiles are then posted as one comma-joined string, and the server's
 * reply sets each matching wrapper's id and its status, 1 or 2. The wrappers become SortModels
 * keyed by pinyin initial and are sorted and shown through an adapter that is built once and only
 * notified afterwards. A tap on a known contact opens a detail screen for a result, while an
 * unknown contact gets an SMS invitation behind the SMS permission.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.ContactSortAdapter;
import com.elvonia.sq.doctor.bean.PhonebookContactWrapper;
import com.elvonia.sq.doctor.dao.bean.PhonebookContact;
import com.elvonia.sq.doctor.dao.imp.PhonebookDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.PinyinComparator;
import com.elvonia.sq.doctor.utils.SortModel;
import com.elvonia.sq.doctor.utils.pinyin.MyPinyinConvert;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBookFriendsActivity extends BaseFragmentActivity {

    private ListView lv_phone_book;
    private SideBar sideBar;
    /**
     * Holds the list returned by getAllContact, and stays null until the first load runs; a retry
     * checks whether it is null or empty to decide between a full reload and a status request
     * only.
     */
    private List<PhonebookContact> phonebookContacts;
    /**
     * Filled by LoadPhonebookTask on a background thread and changed in place by
     * parsePhoneStatusData. The same wrapper objects are the data of the SortModel entries, so
     * status changes show through the adapter without rebuilding it.
     */
    private List<PhonebookContactWrapper> phonebookContactWrappers = new ArrayList<>();
    private LoadPhonebookTask phonebookTask;
    private PinyinComparator pinyinComparator;
    private MyPinyinConvert myPinyinConvert;
    /**
     * The sorted list from the latest status reply; onActivityResult indexes it with the row
     * position that was sent with request 102.
     */
    private List<SortModel> sourceDateList;
    /**
     * Created once in initContacts; it stays null until the first successful status reply.
     */
    ContactSortAdapter sortAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_book_friends);
        pinyinComparator = new PinyinComparator();
        myPinyinConvert = new MyPinyinConvert(this);
        initView();
        // Loading is asynchronous, so the listeners set up next are in place before any data or
        // error can arrive.
        loadPhonebook();
        initListener();
    }

    private void loadPhonebook() {
        // The task does not start here; it starts in contactsDelegate, which useContactsDelegate
        // enables by returning true.
        requestContactsPermissions(null);
    }

    @Override
    protected boolean useContactsDelegate() {
        return true;
    }

    @Override
    protected void contactsDelegate(Bundle bundle) {
        super.contactsDelegate(bundle);
        // A new task is made on each call and replaces the stored reference, so onDestroy can
        // cancel only the latest one.
        phonebookTask = new LoadPhonebookTask();
        phonebookTask.execute();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.hv_phone_book_friend);
        errorView = (ErrorView) findViewById(R.id.ev_phone_book);
        TextView tv_dialog = (TextView) findViewById(R.id.tv_dialog);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        sideBar.setTextView(tv_dialog);
        lv_phone_book = (ListView) findViewById(R.id.lv_phone_book);
    }

    private void initListener() {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // With isInited true, requestSyncContactStatus hides the list and shows the
                // loading view; parsePhoneStatusData sets it back to false once a reply is
                // applied.
                isInited = true;
                if (phonebookContacts == null || phonebookContacts.size() == 0) {
                    loadPhonebook();
                } else {
                    requestSyncContactStatus();
                }
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first char of the touched letter is used; the adapter returns -1 when
                // no row has that section, and then the list does not move.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_phone_book.setSelection(position);
                }
            }
        });

        lv_phone_book.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row's SortModel carries the wrapper as its data, as filledData set it.
                PhonebookContactWrapper contactWrapper = (PhonebookContactWrapper) ((SortModel) sortAdapter.getItem(position)).getData();
                // Status 1 or 2 means the server returned a uid for this mobile, so the detail
                // screen opens with that uid and the row position under request code 102. Status 0
                // means the mobile was not matched, so an invitation SMS is offered instead.
                if (contactWrapper.status != 0) {
                    bundle.putInt("doctoruid", contactWrapper.contact.id);
                    bundle.putInt("position", position);
                    goActivityForResult(DoctorDetailActivity.class, 102, bundle);
                } else {
                    Bundle sendSmsReSendBundle = new Bundle();
                    sendSmsReSendBundle.putString("mobile", contactWrapper.contact.mobile);
                    requestSendSmsPermission(sendSmsReSendBundle);
                }
            }
        });
    }

    @Override
    protected boolean useSendSmsDelegate() {
        return true;
    }

    @Override
    protected void sendSmsDelegate(Bundle bundle) {
        super.sendSmsDelegate(bundle);
        if (bundle != null) {
            // A bundle with no mobile key gives an empty number. The SMS body is formatted with
            // the current account's doctorname.
            sendSMS(bundle.getString("mobile", ""), getString(R.string.sms_content, app.getAccountKeeper().getAccount().doctorname));
        }

    }

    public void requestSyncContactStatus() {
        if (isInited) {
            sideBar.setVisibility(View.GONE);
            lv_phone_book.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // Builds the comma-joined list with no trailing comma, because only the last index skips
        // the separator. For example, mobiles " 138 " and "139" give "138,139", and an empty
        // wrapper list gives an empty string.
        StringBuilder mobiles = new StringBuilder();
        for (int i = 0; i < phonebookContactWrappers.size(); i++) {
            PhonebookContactWrapper contactWrapper = this.phonebookContactWrappers.get(i);
            if (i >= phonebookContactWrappers.size() - 1) {
                mobiles.append(contactWrapper.contact.mobile.trim());
            } else {
                mobiles.append(contactWrapper.contact.mobile.trim());
                mobiles.append(",");
            }
        }

        // The reply comes back through simpleWrapsRequestCallback into onSuccess, and the pending
        // call is kept in the inherited call field.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/contacts/phonestatus/"))
                .addParams("phones", mobiles.toString().trim())
                .builder().enqueue(simpleWrapsRequestCallback);

    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject responseJson) {
        super.onSuccess(url, flag, wraps, responseJson);
        try {
            // Only status 1 counts as success. Any other status shows the server's msg, and any
            // exception thrown while parsing, including a non-numeric uid key, is shown as a JSON
            // error; both are posted to the UI thread along with the current isInited.
            if (responseJson.optInt("status") == 1) {
                JSONArray jsonArray = responseJson.getJSONArray("data");
                parsePhoneStatusData(jsonArray);
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, responseJson.optString("msg"))));
            }
        } catch (Exception e) {
            runOnUiThread(new ResponseErrorRunnable(isInited,
                    new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    protected void parsePhoneStatusData(JSONArray jsonArray) throws JSONException {
        // Entry 0 of the data array is never read. An entry whose text is "[]" is an empty JSON
        // array and is skipped; otherwise it must be an object that maps uid strings to mobiles.
        String phones = jsonArray.optString(1);
        if (!"[]".equals(phones)) {
            JSONObject phone1 = jsonArray.getJSONObject(1);

            Iterator<String> iterator = phone1.keys();
            String uidStr, mobile;
            while (iterator.hasNext()) {
                uidStr = iterator.next();
                // For example, the pair "57" → "13800000000" sets id 57 and status 1 on the
                // wrapper whose trimmed mobile is "13800000000".
                mobile = phone1.optString(uidStr);
                for (int j = 0; j < this.phonebookContactWrappers.size(); j++) {
                    PhonebookContactWrapper contactWrapper = this.phonebookContactWrappers.get(j);
                    // Only the first wrapper whose trimmed mobile is equal is updated. A duplicate
                    // number further down the list keeps status 0.
                    if (contactWrapper.contact.mobile.trim().equals(mobile)) {
                        // Integer.parseInt throws for a non-numeric key, and onSuccess catches
                        // that.
                        contactWrapper.contact.id = Integer.parseInt(uidStr);
                        contactWrapper.status = 1;
                        break;
                    }
                }
            }
        }

        // Entry 2 is applied after entry 1 and uses the same first-match search, so a mobile
        // listed in both ends with status 2.
        phones = jsonArray.optString(2);

        if (!"[]".equals(phones)) {
            JSONObject phone2 = jsonArray.getJSONObject(2);

            Iterator<String> iterator = phone2.keys();
            String uidStr, mobile;
            while (iterator.hasNext()) {
                uidStr = iterator.next();
                mobile = phone2.optString(uidStr);
                for (int j = 0; j < this.phonebookContactWrappers.size(); j++) {
                    PhonebookContactWrapper contactWrapper = this.phonebookContactWrappers.get(j);
                    if (contactWrapper.contact.mobile.trim().equals(mobile)) {
                        contactWrapper.contact.id = Integer.parseInt(uidStr);
                        contactWrapper.status = 2;
                        break;
                    }
                }
            }

        }

        isInited = false;

        // Converting and sorting run on the calling thread; only the view changes are posted to
        // the UI thread below.
        sourceDateList = filledData(phonebookContactWrappers);
        // 根据a-z进行排序源数据
        Collections.sort(sourceDateList, pinyinComparator);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sideBar.setVisibility(View.VISIBLE);
                lv_phone_book.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                // The adapter keeps the list it was created with, so later calls only notify it.
                // Status changes still show because the wrappers are shared.
                initContacts();
            }
        });

    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<PhonebookContactWrapper> phonebookContactWrappers) {
        // Each contact gets an initial from its pinyin. For example, pinyin "zhang" gives "Z", and
        // pinyin starting with "3" gives "#".
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < phonebookContactWrappers.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(phonebookContactWrappers.get(i).contact.name);
            sortModel.setData(phonebookContactWrappers.get(i));
            //汉字转换成拼音
            String pinyin = myPinyinConvert.toPinyin(phonebookContactWrappers.get(i).contact.name);
            if (pinyin.length() < 1) {
                // A name whose pinyin is empty is left out of the list entirely, so it cannot be
                // tapped or indexed.
                continue;
            }
            String sortString = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase(Locale.getDefault()));
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    public void initContacts() {
        if (this.sortAdapter != null) {
            this.sortAdapter.notifyDataSetChanged();
            return;
        }
        this.sortAdapter = new ContactSortAdapter(sourceDateList, this);
        lv_phone_book.setAdapter(this.sortAdapter);
        this.sortAdapter.setEventListener(new ContactSortAdapter.ContactsSortAdapterEventListener() {
            @Override
            public void onSendSms(PhonebookContactWrapper contactWrapper) {
                Bundle sendSmsReSendBundle = new Bundle();
                sendSmsReSendBundle.putString("mobile", contactWrapper.contact.mobile);
                requestSendSmsPermission(sendSmsReSendBundle);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.phonebookTask != null) {
            // cancel(true) may interrupt doInBackground, and a cancelled AsyncTask does not run
            // onPostExecute, so no request is sent after the screen is gone.
            this.phonebookTask.cancel(true);
            this.phonebookTask = null;
        }

    }

    private class LoadPhonebookTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before the read, so the sidebar is hidden while
            // loading.
            sideBar.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            if (phonebookContacts == null) {
                phonebookContacts = new ArrayList<>();
            } else {
                phonebookContacts.clear();
            }
            PhonebookDbOperator phonebookDbOperator = new PhonebookDbOperator(getBaseContext());
            // The list is replaced by the operator's result, so whatever the branch above prepared
            // is not what gets iterated.
            phonebookContacts = phonebookDbOperator.getAllContact();
            PhonebookContactWrapper wrapper;
            for (PhonebookContact phonebookContact : phonebookContacts) {
                wrapper = new PhonebookContactWrapper(phonebookContact);
                wrapper.contact = phonebookContact;
                phonebookContactWrappers.add(wrapper);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With no contacts, the no-data view is shown and no status request is sent.
            if (phonebookContacts.size() == 0) {
                errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
            } else {
                requestSyncContactStatus();
            }
        }
    }

    private void sendSMS(String phoneNumber, String content) {

        // ACTION_SENDTO with an smsto: URI opens an SMS composer with the number and the sms_body
        // text filled in; the user still sends the message.
        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", content);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave every status unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 102:
                if (this.sourceDateList == null) {
                    break;
                }
                int position = data.getIntExtra("position", -1);
                SortModel sortModel = this.sourceDateList.get(position);
                // The position is the one put into the bundle in onItemClick, used as an index
                // into sourceDateList.
                PhonebookContactWrapper contactWrapper = (PhonebookContactWrapper) sortModel.getData();
                // toggle between followed (2) and unfollowed (1)
                contactWrapper.status = (contactWrapper.status == 2) ? 1 : 2;
                if (this.sortAdapter != null) {
                    this.sortAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
