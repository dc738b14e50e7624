/*
 * Shows a transfer form with a phone field and an amount field, and fills its labels, hints, icon,
 * button looks and text color from a server response requested during initView. Text watchers on
 * both fields switch the confirm button between two looks stored from that response. A change that
 * inserts 11 characters into the phone field starts a user lookup request. Tapping the contact
 * icon asks for the contacts permission on Android 6.0 and later, then opens the phone picker. The
 * picked number comes back through onActivityResult and is written into the phone field.
 */
package com.talvonex.hry.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseActivity;
import com.talvonex.hry.network.NetAccess;
import com.talvonex.hry.network.NetResult;
import com.talvonex.hry.permission.CheckPermission;
import com.talvonex.hry.permission.ToastUtils;
import com.talvonex.hry.utils.ImageUtils;
import com.talvonex.hry.utils.StatusBarUtils;

import java.util.HashMap;

public class BlockTransferActivity extends BaseActivity implements View.OnClickListener, NetAccess.NetAccessListener {

    private ImageView mIvCheck;
    private EditText mEtPhone;
    private EditText mEtMoney;
    private TextView mTvConfirm;
    private CheckPermission mCheckPermission;

    /**
     * Background values for the confirm button in its disabled and enabled looks; both stay null
     * until the get_data response sets them.
     */
    private String mBtnNoCheck;
    private String mBtnCanCheck;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_block_transfer);
    }

    @Override
    public void initData() {
        StatusBarUtils.setWhiteStatusBarAndBlackText(this);
    }

    @Override
    public void initView() {
        mQuery.id(R.id.back).clicked(this);
        mQuery.id(R.id.tv_title).text("转账");
        mQuery.id(R.id.right).text("规则");
        mIvCheck = findViewById(R.id.iv_check);
        mIvCheck.setOnClickListener(this);
        mEtPhone = findViewById(R.id.et_phone);
        mEtMoney = findViewById(R.id.et_money);
        mTvConfirm = findViewById(R.id.tv_confirm);

        // The subclass decides what follows the permission request: on success it opens the same
        // phone picker as the pre-6.0 path, with request code 0 so onActivityResult accepts its
        // result; on refusal it only shows a toast.
        mCheckPermission = new CheckPermission(this) {
            @Override
            public void permissionSuccess() {
                BlockTransferActivity.this.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 0);
            }

            @Override
            public void negativeButton() {
                ToastUtils.showLongToast("权限申请失败无法读取联系人信息！");
            }
        };

        // Watchers are attached before any data loads, and the button starts in its disabled look.
        addEditListener();
        setButtonStatus(false);
        getPageData();
    }

    /**
     * Sends the show_type_str extra from the launching intent; the response is handled under the
     * get_data flag in onAccessComplete.
     */
    private void getPageData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("show_type_str", getIntent().getStringExtra("show_type_str"));
        mQuery.request().setParams2(map).setFlag("get_data").showDialog(true)
                .byPost("http://127.0.0.1/fnuoos_qkb/?mod=appapi&act=qkb&ctrl=select_user", this);
    }

    /**
     * Looks up the account for a phone number; its reply reaches onAccessComplete under the
     * get_user flag.
     */
    private void getUser(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        mQuery.request().setParams2(map).setFlag("get_user").showDialog(true)
                .byPost("http://127.0.0.1/fnuoos_qkb/?mod=appapi&act=qkb_transaction&ctrl=select_user", this);
    }

    /**
     * Both requests report here, and the flag set on each request picks the branch; nothing is
     * parsed unless NetResult.isSuccess accepts the reply.
     */
    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        if (NetResult.isSuccess(this, success, object, error)) {
            JSONObject jsonObject = JSONObject.parseObject(object);
            switch (flag) {
                case "get_data":
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    mQuery.id(R.id.tv_str).text(jsonObjectData.getString("qkb_cbsm"));
                    // These two values are stored for setButtonStatus rather than applied now, so
                    // the button look changes only on the next text change.
                    mBtnNoCheck = jsonObjectData.getString("qkb_qr_btn");
                    mBtnCanCheck = jsonObjectData.getString("qkb_qr_check_btn");
                    mEtPhone.setHint(jsonObjectData.getString("qkb_zz_phone_tips"));
                    mEtMoney.setHint(jsonObjectData.getString("qkb_zzsl_tips"));
                    mTvConfirm.setText(jsonObjectData.getString("qkb_zzsl_btn"));
                    ImageUtils.setImage(this, jsonObjectData.getString("qkb_phone_icon"), mIvCheck);
                    mQuery.text(R.id.tv_money, jsonObjectData.getString("qkb_count"));
                    // The color arrives without its hash, so one is prefixed, e.g. ff6600 becomes
                    // #ff6600; Color.parseColor throws IllegalArgumentException if the result is
                    // not a valid color.
                    mEtMoney.setTextColor(Color.parseColor("#" + jsonObjectData.getString("qkb_page_color")));
                    break;
            }
        }
    }

    private void addEditListener() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so a pure deletion (count 0)
                // leaves the button as it is; otherwise the button is enabled only when the amount
                // field also holds text.
                if (count > 0) {
                    if (mEtMoney.getText().toString().length() > 0) {
                        setButtonStatus(true);
                    } else {
                        setButtonStatus(false);
                    }

                    // Fires only when 11 characters arrive in one change, such as setText from the
                    // contact picker or a paste; typing digits one at a time gives count 1 per
                    // change.
                    if (count == 11) {
                        getUser(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the phone field's length is checked, since this field has just gained text.
                if (count > 0) {
                    setButtonStatus(mEtPhone.getText().toString().length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Chooses the enabled or disabled background from the stored server values, and white or the
     * high_return color for the text.
     */
    private void setButtonStatus(boolean isCanCheck) {
        ImageUtils.setViewBg(this, isCanCheck ? mBtnCanCheck : mBtnNoCheck, mTvConfirm);
        mTvConfirm.setTextColor(ContextCompat.getColor(this, isCanCheck ? R.color.white : R.color.high_return));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_check:
                // Runtime permission requests exist only from API 23; below that the permission is
                // granted at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mCheckPermission.permission(100);
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used by both picker launches; a cancelled pick or a null intent leaves
        // the field unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String contact[] = getPhoneContacts(uri);
            if (contact != null) {
                // Setting the text fires the phone watcher with count equal to the new length, so
                // an 11-character number starts getUser; the selection then moves the cursor to
                // the end.
                mEtPhone.setText(contact[1].trim());
                mEtPhone.setSelection(mEtPhone.getText().length());
            }
        }
    }

    /**
     * Reads the first row behind the picked URI and returns {display name, number}, or null when
     * the query gives no cursor or no rows.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                //  获取姓名 (display_name)
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                contact[0] = cursor.getString(nameFieldColumnIndex);

                //  获取电话号码(data1)
                contact[1] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                cursor.close();
            } else {
                return null;
            }
        } else {
            return null;
        }
        return contact;
    }
}
