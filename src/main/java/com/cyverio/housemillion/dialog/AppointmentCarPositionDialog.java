/*
 * Shows a centred dialog that collects a name, phone, optional remark and a date chosen on three
 * wheels, then passes them to an OnConfirmClick listener. The constructor inflates and binds the
 * layout, fills the year wheel with 100 years starting at the current one, the month wheel with 1
 * to 12 and the day wheel with the current month's length, and selects today. Listeners on the
 * year and month wheels rebuild the day list, and all three wheels snap a past date in the current
 * year forward to today. onCreate sizes the window, and onViewClicked checks the input and formats
 * the chosen date.
 */
package com.cyverio.housemillion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wx.wheelview.widget.WheelView;
import com.cyverio.housemillion.MyApplication;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.adapter.DateWheelAdapter;
import com.cyverio.housemillion.utils.Common;
import com.cyverio.housemillion.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppointmentCarPositionDialog extends Dialog {


    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.et_Name)
    EditText etName;
    @BindView(R.id.et_Phone)
    EditText etPhone;
    @BindView(R.id.et_Remark)
    EditText etRemark;

    @BindView(R.id.btn_Cancel)
    TextView btnCancel;
    @BindView(R.id.btn_Confirm)
    TextView btnConfirm;
    @BindView(R.id.mYear)
    WheelView start_year;
    @BindView(R.id.mMonth)
    WheelView start_month;
    @BindView(R.id.mDay)
    WheelView start_day;

    private Context            mContext;
    private OnConfirmClick     mOnConfirmClick;
    /**
     * Chosen date as text: the constructor sets today's zero-padded date, and Confirm overwrites
     * it with the wheel values.
     */
    private String time = "";

    private int    dialogWidth;

    /**
     * The title feature must be requested before setContentView, and ButterKnife.bind must follow
     * it, because the binding finds views in the window's decor view.
     */
    public AppointmentCarPositionDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_appointment_carposition, null);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(dialogView);
        ButterKnife.bind(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Calendar.MONTH is 0-based, hence the +1; month 6 is padded to "06" and day 5 to "05".
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        String month = (mMonth+1)<10? "0"+(mMonth+1):""+(mMonth+1);
        String day = mDay<10? "0"+mDay:""+mDay;
        time = mYear+"-"+month+"-"+day;

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#1A1A1A");
        style.textColor = Color.parseColor("#ABABAB");

        start_year.setStyle(style);
        start_month.setStyle(style);
        start_day.setStyle(style);

        // 获取当前时间
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = sDateFormat.format(new Date());
        // The yyyy-MM-dd string gives a 1-based month and day, so currentMonth-1 and currentDay-1
        // turn them into wheel positions.
        final String[] split = date.split("-");
        final int currentYear = Integer.parseInt(split[0]);
        final int currentMonth = Integer.parseInt(split[1]);
        final int currentDay = Integer.parseInt(split[2]);

        start_year.setWheelAdapter(new DateWheelAdapter(context)); // 文本数据源
        // Position 0 is the current year, so the listeners add the position to currentYear to get
        // the shown year and treat position 0 as this year.
        start_year.setWheelData(getYearData(currentYear)); // 数据集合
        start_year.setSelection(0);
        start_year.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Refills the day wheel for the shown year and month; month position+1 gives the
                // month number, so year position 4 with month position 1 asks getLastDay for
                // February four years ahead.
                start_day.setWheelData(getDayData(getLastDay(currentYear+start_year.getCurrentPosition(),start_month.getCurrentPosition()+1)));
                // Only the current year can hold past dates: an earlier month snaps back to the
                // current month, and in the current month an earlier day snaps to today.
                if(position==0){
                    if(start_month.getCurrentPosition()<currentMonth){
                        if(start_month.getCurrentPosition()==currentMonth-1){
                            if(start_day.getCurrentPosition()<currentDay-1){
                                start_day.setSelection(currentDay-1);
                            }
                        }else {
                            start_month.setSelection(currentMonth-1);
                        }
                    }
                }

            }
        });



        start_month.setWheelAdapter(new DateWheelAdapter(context)); // 文本数据源
        start_month.setWheelData(getMonthData()); // 数据集合
        start_month.setSelection(currentMonth-1);
        start_month.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                start_day.setWheelData(getDayData(getLastDay(currentYear+start_year.getCurrentPosition(),start_month.getCurrentPosition()+1)));
                // Same past-date check, driven by the new month position: with today in month 6,
                // picking month 4 (position 3) moves the month back to position 5.
                if(start_year.getCurrentPosition()==0){
                    if(position<currentMonth){
                        if(position==currentMonth-1){
                            if(start_day.getCurrentPosition()<currentDay-1){
                                start_day.setSelection(currentDay-1);
                            }
                        }else {
                            start_month.setSelection(currentMonth-1);
                        }
                    }
                }
            }
        });

        start_day.setWheelAdapter(new DateWheelAdapter(context)); // 文本数据源
        // The initial list passes the 1-based current month straight to getLastDay, which numbers
        // months the same way.
        start_day.setWheelData(getDayData(getLastDay(currentYear,currentMonth))); // 数据集合
        start_day.setSelection(currentDay-1);

        start_day.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // With today the 15th, choosing day 10 (position 9, below 14) in the current month
                // and year moves the day to position 14.
                if(start_year.getCurrentPosition()==0){
                    if(start_month.getCurrentPosition()<currentMonth){
                        if(start_month.getCurrentPosition()==currentMonth-1){
                            if(start_day.getCurrentPosition()<currentDay-1){
                                start_day.setSelection(currentDay-1);
                            }
                        }else {
                            start_month.setSelection(currentMonth-1);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the screen width minus the dp_62 dimension in pixels; with centre gravity that
        // margin is split across both sides.
        lp.width = display.getWidth()- MyApplication.mContext.getResources().getDimensionPixelSize(R.dimen.dp_62);
        dialogWindow.setAttributes(lp);
    }


    private ArrayList<String> getYearData(int year) {
        ArrayList<String> data = new ArrayList<>();
        // Fixed span of 100 entries, from year to year+99.
        for (int i = 0; i < 100; i++) {
              data.add(String.valueOf(i+year));
        }
        return data;
    }

    private ArrayList<String> getMonthData() {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
                data.add(String.valueOf(i));
        }
        return data;
    }
    private ArrayList<String> getDayData(int max) {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            data.add(String.valueOf(i));
        }
        return data;
    }

    /**
     * A year divisible by 100 is leap only if it is also divisible by 400; any other year is leap
     * when divisible by 4.
     */
    private boolean isLeapYear(int Y) {
        if ((Y % 100 == 0 && Y % 400 == 0) ||
                (Y % 100 != 0 && Y % 4 == 0)) {
            return true;
        }
        return false;
    }

    /**
     * month is 1-based: February follows the leap rule, months 1, 3, 5, 7, 8, 10 and 12 have 31
     * days and the rest have 30.
     */
    private int getLastDay(int year, int month) {
        if (month == 2) {
            return isLeapYear(year) ? 29 : 28;
        } else {
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                return 31;
            } else {
                return 30;
            }
        }
    }


    @OnClick({R.id.btn_Cancel, R.id.btn_Confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_Cancel:
                dismiss();
                break;
            case R.id.btn_Confirm:
                // Without a listener, Confirm does nothing and the dialog stays open.
                if (mOnConfirmClick != null){
                    // Name and phone are required; an empty one shows a toast and returns with the
                    // dialog still open, while the remark may be empty.
                    if(Common.empty(etName.getText().toString())){
                        ToastUtil.showShort("请输入您的姓名");
                        return;
                    }
                    if(Common.empty(etPhone.getText().toString())){
                        ToastUtil.showShort("请输入您的电话");
                        return;
                    }

                    Object year = start_year.getSelectionItem();
                    Object month = start_month.getSelectionItem();
                    Object day = start_day.getSelectionItem();
                    int y = Integer.valueOf(String.valueOf(year));
                    int m = Integer.valueOf(String.valueOf(month));
                    int d = Integer.valueOf(String.valueOf(day));
                    // Joins the wheel items as shown, so month 3 and day 5 give "-3-5" with no
                    // zero padding, unlike the constructor's value.
                    time = start_year.getSelectionItem()+"-"+start_month.getSelectionItem()+"-"+start_day.getSelectionItem();
                    // The listener receives the raw field texts and the date, then the dialog
                    // closes.
                    mOnConfirmClick.onConfirmClick(view,etName.getText().toString(),etPhone.getText().toString(),etRemark.getText().toString(),time);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Sets the layout's own title view, since the constructor turns off the window's title bar.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setConfirmText(String confirmText){
        btnConfirm.setText(confirmText);
    }

    /**
     * Must be set before Confirm is tapped, or onViewClicked ignores Confirm.
     */
    public void setOnConfirmClick(OnConfirmClick mOnConfirmClick) {
        this.mOnConfirmClick = mOnConfirmClick;
    }


    public interface OnConfirmClick {
        void onConfirmClick(View view, String name, String phone, String remark, String time);
    }
}
