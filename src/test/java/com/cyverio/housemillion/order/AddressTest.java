/*
 * Drives the address manager, the add and edit form and the estate binder through taps and typed
 * text, then checks both the rows shown and what the server holds for the logged-in user. Screens
 * are reached from the Mine tab of MainActivity after logIn. Forms opened for a result are left to
 * finish, and their result is then delivered with returnResult using the intent they were started
 * with. stored and user read server state, so each assertion on them shows what the app actually
 * sent.
 */
package com.cyverio.housemillion.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.AddAddressActivity;
import com.cyverio.housemillion.mvp.view.activity.AddressManageActivity;
import com.cyverio.housemillion.mvp.view.activity.BindAreaActivity;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The addresses (list, default, delete, add, edit) and the bound estate. */
public class AddressTest extends Shop {

    /**
     * Logs in, opens the Mine tab, then the address manager, and returns the activity that opened.
     */
    private static AddressManageActivity openAddresses() {
        MainActivity main = logIn();
        tap(main, R.id.ll_mine);
        tap(main, R.id.btn_AddressManager);
        return opened(AddressManageActivity.class);
    }

    /**
     * Finds a server address by consignee name through Member.Address.List. Returns the first
     * match as a JSONObject, or null when no entry has that name; expects the call to return a
     * list.
     */
    private static JSONObject stored(String name) {
        for (Object o : (List<?>) call("Member.Address.List")) {
            JSONObject a = (JSONObject) JSON.toJSON(o);
            if (a.getString("name").equals(name)) return a;
        }
        return null;
    }

    /**
     * Throws AssertionError instead of returning null, so a missing row fails at the lookup.
     */
    private static View row(AddressManageActivity addresses, String name) {
        for (View row : rows(addresses.getWindow().getDecorView())) if (text(row, R.id.mName).equals(name)) return row;
        throw new AssertionError("no address of " + name);
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.mChechBox)).isChecked();
    }

    @Test
    public void addresses() {
        addAddress("李四", false);
        addAddress("张三", true);
        addAddress("王五", false);
        AddressManageActivity addresses = openAddresses();
        // The default 张三 is listed first although it was added second.
        List<View> rows = awaitRows(addresses, 3);
        assertEquals("张三", text(rows.get(0), R.id.mName));
        assertTrue(checked(rows.get(0)));
        assertFalse(checked(row(addresses, "王五")));

        // Checking another row's box makes it the default. The list reorders with 王五 on top, and
        // on the server its chk becomes 1 while the old default drops to 0.
        tap(row(addresses, "王五").findViewById(R.id.mChechBox));
        await("new default", () -> text(rows(addresses.getWindow().getDecorView()).get(0), R.id.mName).equals("王五"));
        assertEquals(1, stored("王五").getIntValue("chk"));
        assertEquals(0, stored("张三").getIntValue("chk"));

        tap(row(addresses, "李四").findViewById(R.id.btn_Delete));
        awaitToast("地址删除成功");
        assertEquals(2, rows(addresses.getWindow().getDecorView()).size());
        // The server no longer lists 李四.
        assertNull(stored("李四"));

        tap(addresses, R.id.btn_AddAddress);
        // The start intent is kept because returnResult needs it to hand the form's result back to
        // the manager, which then shows three rows.
        AddAddressActivity add = openedForResult(addresses, AddAddressActivity.class);
        Intent started = add.getIntent();
        type(add, R.id.et_Consignee, "赵六");
        type(add, R.id.et_Telephone, "13711112222");
        type(add, R.id.et_DetailAddress, "长安街1号");
        pickRegion(add);
        tap(add, R.id.btn_Save);
        // Waits for the save to finish the form before the result is handed back.
        await("saved", add::isFinishing);
        returnResult(addresses, add, started);
        awaitRows(addresses, 3);
        // Province, city, district and street are joined with four spaces in the row.
        assertEquals("北京市    北京市    东城区    长安街1号", text(row(addresses, "赵六"), R.id.mDetailAddress));
        assertEquals("13711112222", stored("赵六").getString("phone"));

        // The edit form opens prefilled; only the street is changed, so the region stays that of
        // the address as first added.
        tap(row(addresses, "张三").findViewById(R.id.btn_Edit));
        AddAddressActivity edit = openedForResult(addresses, AddAddressActivity.class);
        started = edit.getIntent();
        assertEquals("张三", text(edit, R.id.et_Consignee));
        type(edit, R.id.et_DetailAddress, "深南大道2号");
        tap(edit, R.id.btn_Save);
        await("saved", edit::isFinishing);
        returnResult(addresses, edit, started);
        assertEquals("广东省    深圳市    南山区    深南大道2号", text(row(addresses, "张三"), R.id.mDetailAddress));
        assertEquals("深南大道2号", stored("张三").getString("addr"));
    }

    /** Editing the default address without touching its box keeps it the default. */
    @Test
    public void editingTheDefaultKeepsIt() {
        addAddress("张三", true);
        addAddress("李四", false);
        AddressManageActivity addresses = openAddresses();
        tap(awaitRows(addresses, 2).get(0).findViewById(R.id.btn_Edit));
        AddAddressActivity edit = openedForResult(addresses, AddAddressActivity.class);
        Intent started = edit.getIntent();
        // The default box arrives checked and is left alone, so after saving chk stays 1 and the
        // row stays first and checked.
        assertTrue(((CheckBox) edit.findViewById(R.id.btn_SetDefault)).isChecked());
        type(edit, R.id.et_Consignee, "张三丰");
        tap(edit, R.id.btn_Save);
        await("saved", edit::isFinishing);
        returnResult(addresses, edit, started);
        assertEquals(1, stored("张三丰").getIntValue("chk"));
        View row = rows(addresses.getWindow().getDecorView()).get(0);
        assertEquals("张三丰", text(row, R.id.mName));
        assertTrue(checked(row));
    }

    /** Name, an 11-digit phone, region and street are needed before anything is sent. */
    @Test
    public void addressChecks() {
        AddressManageActivity addresses = openAddresses();
        awaitRows(addresses, 0);
        tap(addresses, R.id.btn_AddAddress);
        AddAddressActivity add = openedForResult(addresses, AddAddressActivity.class);
        // Each saveGives fills one more field and expects the next message, so the checks run in
        // this order: name, phone, phone format, region, street.
        saveGives(add, "收货人姓名不能为空！");
        type(add, R.id.et_Consignee, "赵六");
        saveGives(add, "收货人电话不能为空！");
        // Ten digits fail the format check.
        type(add, R.id.et_Telephone, "1371111222");
        saveGives(add, "收货人电话号码格式错误");
        type(add, R.id.et_Telephone, "13711112222");
        saveGives(add, "收货人所在地区不能为空！");
        pickRegion(add);
        saveGives(add, "收货人详细地址不能为空！");
        assertFalse(add.isFinishing());
        // The server list is still null, so no refused save reached the server.
        assertNull(call("Member.Address.List"));
    }

    private static void saveGives(AddAddressActivity add, String toast) {
        tap(add, R.id.btn_Save);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static BindAreaActivity openBindArea() {
        MainActivity main = logIn();
        tap(main, R.id.ll_mine);
        tap(main, R.id.mLayout_Location);
        return opened(BindAreaActivity.class);
    }

    @Test
    public void bindEstate() {
        BindAreaActivity bind = openBindArea();
        // The four fields start from the user's bound estate.
        assertEquals("广东省 深圳市 南山区 海景花园", text(bind, R.id.mProvince) + " " + text(bind, R.id.mCity) + " "
                + text(bind, R.id.mArea) + " " + text(bind, R.id.mVillage));
        pick(bind, R.id.mProvince, "浙江省");
        // Picking a different province clears city, district and estate.
        assertEquals("", text(bind, R.id.mCity) + text(bind, R.id.mArea) + text(bind, R.id.mVillage));
        pick(bind, R.id.mCity, "杭州市");
        pick(bind, R.id.mArea, "西湖区");
        pick(bind, R.id.mVillage, "西溪花园");
        tap(bind, R.id.btn_Confirm);
        awaitToast("绑定小区成功");
        assertTrue(bind.isFinishing());
        // The new estate number and name are read back from the user record on the server.
        assertEquals("E3001", user().getString("eno"));
        assertEquals("西溪花园", user().getString("estate"));
    }

    /** The same choice keeps what lies below it; another clears it, and each level is asked for in turn. */
    @Test
    public void bindEstateChoices() {
        BindAreaActivity bind = openBindArea();
        // Re-picking the current province keeps the city below it, while a new city clears
        // district and estate.
        pick(bind, R.id.mProvince, "广东省");
        assertEquals("深圳市", text(bind, R.id.mCity));
        pick(bind, R.id.mCity, "广州市");
        assertEquals("", text(bind, R.id.mArea) + text(bind, R.id.mVillage));
        // Confirm names the first empty level: district first, then, once that is picked, estate.
        tap(bind, R.id.btn_Confirm);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        pick(bind, R.id.mArea, "天河区");
        tap(bind, R.id.btn_Confirm);
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        // Nothing was saved, so the user keeps eno E1001.
        assertEquals("E1001", user().getString("eno"));
    }
}
