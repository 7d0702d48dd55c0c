/*
 * Sets up a CusRecycleView with a BaseRecycleAdapter that reports 30 rows, each a stock
 * single-line item reading text1, and gives the grid no-op refresh and load-more listeners. It
 * also adds a no-data view and a loading view to a RelativeLayout and swaps them on tap: tapping
 * the visible one hides it and shows the other.
 */
package com.cyverio.housemillion.mvp.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.azhon.appupdate.utils.ScreenUtil
import com.cyverio.housemillion.R
import com.cyverio.housemillion.base.BaseRecycleAdapter
import com.cyverio.housemillion.widget.CusRecycleView

/**
 * Demo screen for BaseRecycleAdapter with CusRecycleView, showing 30 fixed rows.
 */
class CusActivity : AppCompatActivity() {

    /**
     * Holds the text1 TextView of the stock simple_list_item_1 layout.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        var test = view.findViewById<TextView>(android.R.id.text1)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cus)

        var adapter = BaseRecycleAdapter()

        adapter.setEmptyView(R.layout.include_refreshing)
        adapter.setFootView(R.layout.cus_loading_layout)
        adapter?.setCallBack(object :BaseRecycleAdapter.AdapterCallBack<VH>{
            override fun bindVh(parent: ViewGroup?): VH? {
                val viewVh = LayoutInflater.from(this@CusActivity).inflate(android.R.layout.simple_list_item_1, parent, false)
                var view = ImageView(this@CusActivity)
                var viewwith = ScreenUtil.getWith(this@CusActivity) / 2 - 0
                view.setLayoutParams(LinearLayout.LayoutParams(viewwith, LinearLayout.LayoutParams.MATCH_PARENT))
                return VH(viewVh)
            }

            override fun bindData(vh: VH?, position: Int) {
                // The position is not used, so every row shows the same text.
                vh?.test?.text="text1"
            }

            override fun onItemClickListener(position: Int) {

            }

        })


        findViewById<CusRecycleView>(R.id.recycle)?.layoutManager = LinearLayoutManager(this)
        findViewById<CusRecycleView>(R.id.recycle)?.adapter = adapter
        findViewById<CusRecycleView>(R.id.recycle)?.setEnableLoad(true)
        findViewById<CusRecycleView>(R.id.recycle)?.setLoadmoreListener {  }
        findViewById<CusRecycleView>(R.id.recycle)?.setRefreshListener {  }


        // The 30 rows come from this count alone, because bindData reads no list.
        adapter?.setSize(30)

        var v = LayoutInflater.from(this).inflate(R.layout.not_has_data, null)
        var vload = LayoutInflater.from(this).inflate(R.layout.cus_loading_layout, null)
        findViewById<RelativeLayout>(R.id.views).addView(v)
        findViewById<RelativeLayout>(R.id.views).addView(vload)


        // Only the final GONE takes effect, so the no-data view starts hidden.
        v.visibility = View.VISIBLE
        v.visibility = View.GONE

        // Tapping the loading view hides it and reveals the no-data view; the listener below
        // reverses the swap.
        vload.setOnClickListener {
            vload.visibility = View.GONE
            v.visibility = View.VISIBLE
        }
        v.setOnClickListener {
            vload.visibility = View.VISIBLE
            v.visibility = View.GONE
        }

    }
}
