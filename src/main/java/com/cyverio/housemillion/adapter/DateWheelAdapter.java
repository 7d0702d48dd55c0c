/*
 * Supplies String items to a wheel view, each drawn in the mTitle TextView of an item_list layout.
 */
package com.cyverio.housemillion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.cyverio.housemillion.R;

public class DateWheelAdapter extends BaseWheelAdapter<String> {
    private Context mContext;

    public DateWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // A new view is inflated only when the wheel offers none to reuse. Its ViewHolder is
        // stored as the tag, so reused views skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_list, null);
            holder.textView = (TextView) view.findViewById(R.id.mTitle);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // mList is the item list held by BaseWheelAdapter, and position indexes into it.
        holder.textView.setText(mList.get(position));
        return view;
    }

    static class ViewHolder {
        TextView textView;
    }
}
