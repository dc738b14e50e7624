/*
 * Drives the block transfer screen under Robolectric: the page data it shows, how the confirm
 * control looks as the fields fill, contact picking behind the READ_CONTACTS request, and what a
 * refused or failed answer does. Each test opens the screen through open, which runs the main
 * looper until the description text appears, so later checks see the loaded page. Answers arrive
 * on Volley threads, so every check that needs one polls through Wait.
 */
package com.talvonex.hry.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.Wait;
import com.talvonex.hry.network.MQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlockTransferActivityTest {

    /**
     * The description the loaded page shows; open waits for it, and later checks expect it to stay
     * after other answers.
     */
    private static final String DESCRIPTION = "转账说明：转出的积分即时到账，不收手续费";
    /**
     * Text color the confirm control shows while either field is empty.
     */
    private static final int HIGH_RETURN = 0xFF666666;

    /** The phone's contacts: every picked row is one person with a number padded by spaces. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same single row, whatever the uri, projection or selection, so
            // any picked contact resolves to this number.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The spaces around the number let the test check trimming: the phone field later
            // holds 13800138000.
            cursor.addRow(new Object[]{"张三", " 13800138000 "});
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded; the write methods give null or 0, since the
         * tests only read.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private BlockTransferActivity open(Intent intent) throws InterruptedException {
        BlockTransferActivity activity = Robolectric.buildActivity(BlockTransferActivity.class, intent).setup().get();
        TextView description = activity.findViewById(R.id.tv_str);
        // contentEquals compares against the CharSequence the view holds; Wait fails the test
        // after 10 seconds.
        Wait.until(() -> DESCRIPTION.contentEquals(description.getText()));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePageDataWithAndWithoutTheExtra() throws InterruptedException {
        // The same checks run without extras and with show_type_str set to 1, so both ways of
        // opening must show the same page.
        for (Intent intent : new Intent[]{new Intent(), new Intent().putExtra("show_type_str", "1")}) {
            BlockTransferActivity activity = open(intent);
            EditText money = activity.findViewById(R.id.et_money);
            ImageView icon = activity.findViewById(R.id.iv_check);
            assertEquals("1280.50", text(activity, R.id.tv_money));
            assertEquals("请输入对方手机号", ((EditText) activity.findViewById(R.id.et_phone)).getHint().toString());
            assertEquals("请输入转账数量", money.getHint().toString());
            assertEquals("确认转账", text(activity, R.id.tv_confirm));
            assertEquals(0xFFFF6600, money.getCurrentTextColor());
            // The icon may be set after the page loads, so the test polls for a drawable instead
            // of asserting it at once.
            Wait.until(() -> icon.getDrawable() != null);
        }
    }

    @Test
    public void confirmLooksEnabledOnlyWhenBothFieldsHoldText() throws InterruptedException {
        BlockTransferActivity activity = open(new Intent());
        EditText phone = activity.findViewById(R.id.et_phone);
        EditText money = activity.findViewById(R.id.et_money);
        TextView confirm = activity.findViewById(R.id.tv_confirm);

        phone.setText("138");
        // Only the phone is filled, so the confirm control must still show the dimmed color.
        assertEquals(HIGH_RETURN, confirm.getCurrentTextColor());
        // The background is polled until it is a BitmapDrawable before the amount is typed.
        Wait.until(() -> confirm.getBackground() instanceof BitmapDrawable);
        money.setText("5");
        // With both fields holding text the confirm text turns opaque white.
        assertEquals(0xFFFFFFFF, confirm.getCurrentTextColor());

        // Clearing both fields and then filling the amount first checks the reverse order: the
        // amount alone keeps it dimmed and adding the phone enables it.
        phone.setText("");
        money.setText("");
        money.setText("6");
        assertEquals(HIGH_RETURN, confirm.getCurrentTextColor());
        phone.setText("139");
        assertEquals(0xFFFFFFFF, confirm.getCurrentTextColor());
    }

    /**
     * Taps the contact icon and feeds the given answer straight to the activity's
     * onRequestPermissionsResult with the recorded request code, which FragmentActivity routes on
     * to the fragment that asked.
     */
    private BlockTransferActivity tapContactIcon(int permissionAnswer) throws InterruptedException {
        BlockTransferActivity activity = open(new Intent());
        activity.findViewById(R.id.iv_check).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{permissionAnswer});
        return activity;
    }

    @Test
    public void contactIconAsksForThePermissionAndPicksTheNumber() throws InterruptedException {
        // Registers Contacts under the contacts authority, so the screen's lookup after a pick
        // reads the row above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // A refusal is expected to end in the failure toast.
        tapContactIcon(PackageManager.PERMISSION_DENIED);
        assertEquals("权限申请失败无法读取联系人信息！", ShadowToast.getTextOfLatestToast());

        BlockTransferActivity activity = tapContactIcon(PackageManager.PERMISSION_GRANTED);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Once granted, the screen starts a pick for a result with request code 0.
        assertEquals(0, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick must leave the phone field empty.
        assertEquals("", text(activity, R.id.et_phone));

        // The picked uri names phone row 1, but the provider answers any uri with its one row, so
        // the field gets that number with the spaces trimmed.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        assertEquals("13800138000", text(activity, R.id.et_phone));
        Dialog lookup = ShadowDialog.getLatestDialog();
        // The latest dialog is the one shown after the pick; waiting until it closes lets that
        // answer be handled before the description is checked.
        Wait.until(() -> !lookup.isShowing());
        assertEquals(DESCRIPTION, text(activity, R.id.tv_str));

        // With the permission already granted, a tap goes straight to the picker, since permission
        // checks the grant before asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.findViewById(R.id.iv_check).performClick();
        assertEquals(Intent.ACTION_PICK, shadow.getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void refusedOrFailedAnswerShowsItsReasonAndLeavesTheScreen() throws InterruptedException {
        BlockTransferActivity activity = open(new Intent());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13700000000");
        Wait.until(() -> "未找到该手机号的用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DESCRIPTION, text(activity, R.id.tv_str));

        // Posts to port 9 on the loopback host, where nothing is expected to listen, so Volley
        // fails with a network error; the activity itself is the listener, under the flag
        // get_data.
        new MQuery(activity).request().setFlag("get_data").byPost("http://127.0.0.1:9/", activity);
        // NetResult's toast for a failed request begins with 网络错误 followed by the error, so the
        // prefix is enough.
        Wait.until(() -> ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
        // The description must still be shown after the error, so a failed answer leaves the
        // loaded page as it was.
        assertEquals(DESCRIPTION, text(activity, R.id.tv_str));
    }
}
