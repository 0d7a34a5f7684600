/*
 * Shows the device's phone numbers with their contacts' names and returns the tapped one to the
 * caller. onCreate connects the ListView to the shared mContacts through ContactAdapter. It then
 * either loads at once or asks for READ_CONTACTS, and the permission callback either loads or
 * finishes. LoadContactsTask runs readContacts on a background thread and swaps the result into
 * mContacts in onPostExecute, so the list only changes on the main thread.
 */
package com.contact;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.R;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.util.T;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 从手机通讯录选一个联系人：列出各联系人的姓名和号码（按姓名排序），点一行即以 RESULT_OK 返回，
 * 选中的联系人放在 EXTRA_SEL_CONTACTS（只含一个 ContactSortModel 的 ArrayList）。
 */
public class ContactsActivity extends BaseActivity {

    public static final String EXTRA_SEL_CONTACTS = "EXTRA_SEL_CONTACTS";

    /**
     * onRequestPermissionsResult checks this code to know that the answer belongs to this screen's
     * contacts request.
     */
    private static final int REQUEST_READ_CONTACTS = 1;

    private ListView contactsList;
    private TextView emptyView;
    /**
     * Both the adapter and the click handler read this list, so a tapped position picks the same
     * entry that the row shows.
     */
    private final List<ContactSortModel> mContacts = new ArrayList<>();
    private ContactAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        setToolbarTitle("选择联系人");
        contactsList = (ListView) findViewById(R.id.contacts_list);
        emptyView = (TextView) findViewById(R.id.contacts_empty);
        mAdapter = new ContactAdapter();
        contactsList.setAdapter(mAdapter);
        contactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnContact(mContacts.get(position));
            }
        });

        // With the permission already held the load starts now; otherwise it starts from
        // onRequestPermissionsResult once the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            new LoadContactsTask().execute();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            // An empty grantResults counts as a refusal, so the screen shows the hint and closes
            // without setting a result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new LoadContactsTask().execute();
            } else {
                T.showShort(activity, "请在系统设置中允许读取通讯录");
                finish();
            }
        }
    }

    private void returnContact(ContactSortModel contact) {
        // The single contact goes into an ArrayList because the extra is put as a parcelable list,
        // which works because ContactSortModel is Parcelable.
        ArrayList<ContactSortModel> selected = new ArrayList<>();
        selected.add(contact);
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_SEL_CONTACTS, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Every phone number in the contacts provider with its contact's name, sorted by name.
     */
    private List<ContactSortModel> readContacts() {
        List<ContactSortModel> contacts = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        // Queries phone rows rather than contacts, so a contact with two numbers gives two entries
        // and one with no number gives none. The projection order fixes the column indexes 0 and 1
        // read below.
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // query can return null; the caller then gets an empty list, and the screen shows the
        // empty view.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                ContactSortModel contact = new ContactSortModel();
                contact.name = cursor.getString(0);
                contact.number = cursor.getString(1);
                contacts.add(contact);
            }
        } finally {
            // Closed in finally so that an exception while reading rows does not leave the cursor
            // open.
            cursor.close();
        }
        // The China-locale Collator orders names by its collation rules rather than by char codes.
        // A null name compares as an empty string, so it sorts first instead of throwing.
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(contacts, new Comparator<ContactSortModel>() {
            @Override
            public int compare(ContactSortModel a, ContactSortModel b) {
                return collator.compare(a.name == null ? "" : a.name, b.name == null ? "" : b.name);
            }
        });
        return contacts;
    }

    /**
     * Reads the contacts off the main thread, then shows them.
     */
    private class LoadContactsTask extends AsyncTask<Void, Void, List<ContactSortModel>> {

        @Override
        protected List<ContactSortModel> doInBackground(Void... params) {
            return readContacts();
        }

        @Override
        protected void onPostExecute(List<ContactSortModel> contacts) {
            // The load can end after the screen has started closing; in that case the update is
            // skipped.
            if (isFinishing()) {
                return;
            }
            mContacts.clear();
            mContacts.addAll(contacts);
            mAdapter.notifyDataSetChanged();
            emptyView.setVisibility(mContacts.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private class ContactAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mContacts.size();
        }

        @Override
        public ContactSortModel getItem(int position) {
            return mContacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when the ListView has none to recycle; a recycled row just
            // gets its two texts set again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
            }
            ContactSortModel contact = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_contact_name)).setText(contact.name);
            ((TextView) convertView.findViewById(R.id.tv_contact_number)).setText(contact.number);
            return convertView;
        }
    }
}
