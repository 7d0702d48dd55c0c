/*
 * Supplies the rows of a wheel picker from a list of BindArea_DistrictModel items, showing each
 * item's area text in an inflated item_list row. The base adapter keeps the data in mList and
 * calls bindView once for each position it shows, and rows are reused through a holder stored as
 * the view's tag.
 */
package com.cyverio.housemillion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.model.BindArea_DistrictModel;

public class MyWheelAdapter extends BaseWheelAdapter<BindArea_DistrictModel> {

    private Context mContext;

    public MyWheelAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is saved as the tag. Otherwise the tag gives back the cached TextView, so
        // findViewById is not called again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list, null);
            holder.textView = (TextView) convertView.findViewById(R.id.mTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(mList.get(position).getArea());
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
