/*
 * Shows goods items matching a search as a two-column grid, loaded 10 per page. init reads the
 * current province and city, loads page 1, and wires the keyboard search action and the back
 * button. getchgoodsitem requests page pageindex with the search text; a reply replaces the list
 * on page 1 or appends to it, then setBrandAadpter builds the adapter once and updates its size,
 * and complete stops any pending spinner. pageindex, isRefresh and isLoad are shared between the
 * grid listeners and the reply callbacks.
 */
package com.cyverio.housemillion.mvp.view.activity

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.azhon.appupdate.utils.ScreenUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.cyverio.housemillion.R
import com.cyverio.housemillion.base.BaseRecycleAdapter
import com.cyverio.housemillion.database.AppConfigManager
import com.cyverio.housemillion.fresco.FrescoUtil
import com.cyverio.housemillion.http.utils.HttpManager
import com.cyverio.housemillion.http.utils.MyObservableTransformer
import com.cyverio.housemillion.http.utils.MyObserver
import com.cyverio.housemillion.http.utils.openssl.entity.BaseResult
import com.cyverio.housemillion.mvp.model.bean.BrandListBean
import com.cyverio.housemillion.utils.Common
import com.cyverio.housemillion.utils.ToastUtil
import com.cyverio.housemillion.widget.CusRecycleView

class BranddiaplayActivity : AppCompatActivity(), View.OnClickListener {

    private var prov: String? = null
    private var city: String? = null
    /**
     * bindData and the item click index this list by adapter position, so its size must match the
     * count last passed to setSize.
     */
    private val  branddispalyList = kotlin.collections.ArrayList<BrandListBean>()
    private var adapter: BaseRecycleAdapter? = null
    /**
     * Starts at 1. A new search and pull-to-refresh set it back to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    private var pageindex=1
    /**
     * Set by the refresh and load-more listeners so complete knows which spinner to stop.
     */
    private var isRefresh = false
    private var isLoad = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.commonui_actionbar_left_image->{
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_branddiaplay)

        init()
    }


    fun init() {

        prov = AppConfigManager.getInitedAppConfig().curprovince

        city= AppConfigManager.getInitedAppConfig().curcity

        getchgoodsitem()

        findViewById<EditText>(R.id.mSearch).setOnEditorActionListener(object:TextView.OnEditorActionListener{

            // Only the keyboard's search key starts a new search from page 1; returning false does
            // not mark the action as handled.
            override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                if (i==EditorInfo.IME_ACTION_SEARCH){
                    pageindex=1
                    getchgoodsitem()
                }
                return false
            }
        })

        findViewById<ImageView>(R.id.commonui_actionbar_left_image).setOnClickListener(this)



    }

    fun getchgoodsitem(){

        // Records the page this call asked for; a reply that arrives after pageindex has moved on,
        // such as after a new search, is ignored by both onSuccess and onFaild.
        val requestPage = pageindex
        HttpManager.retrofit
                .searchgoodsitem(findViewById<EditText>(R.id.mSearch).text.toString(),pageindex,10)
                .compose(MyObservableTransformer())
                .subscribe(object : MyObserver<BaseResult<Any>>(this) {
                    override fun onSuccess(t: BaseResult<Any>) {
                        if (requestPage != pageindex) return
                        // A first page replaces the old results, while later pages are appended.
                        if (pageindex==1) {
                            branddispalyList.clear()
                        }
                        val data:Any?=t.data



                        // Only a reply with code 0 and non-empty data is parsed, by writing data
                        // back to JSON and reading it as a BrandListBean list; otherwise a toast
                        // shows, but the grid is still refreshed.
                        if (t.data!=null&&t.code==0&& java.lang.String.valueOf(t.data).length>0){
                            val list = JSONObject.parseArray(JSONObject.toJSONString(data),
                                    BrandListBean::class.java) as ArrayList<BrandListBean>?
                            branddispalyList.addAll(list!!)

                            setBrandAadpter()
                            complete()
                        }else{
                            ToastUtil.showShort("暂无更多数据展示！")
                            setBrandAadpter()
                            complete()
                        }

                    }

                    // A failed request, such as a network error, is handled as a failed reply.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        onFaild("$e")
                    }

                    override fun onFaild(msg: String) {
                        if (requestPage != pageindex) return
                        // Undoes the load-more increment so the next scroll asks for the same page
                        // again; a failed page 3 leaves pageindex at 2, and page 1 is never
                        // lowered.
                        if (pageindex > 1) pageindex--
                        ToastUtil.showShort("暂无更多数据展示！")
                        complete()
                    }

                })

    }


    fun setBrandAadpter() {


        // The adapter and the grid's listeners are created once, on the first reply; later replies
        // only update the size.
        if (adapter == null) {
            adapter = BaseRecycleAdapter()

            adapter?.setEmptyView(R.layout.not_has_data)
            adapter?.setFootView(R.layout.cus_loading_layout)
            adapter?.setCallBack(object : BaseRecycleAdapter.AdapterCallBack<branddispalyVH> {
                override fun bindVh(parent: ViewGroup?): branddispalyVH? {

                    val viewVh = LayoutInflater.from(this@BranddiaplayActivity).inflate(R.layout.item_branddisplay, parent, false)

                    var view = viewVh.findViewById(R.id.mImage) as SimpleDraweeView


                    // The cell height is half the screen width minus four 5dp margins: on a 1080px
                    // screen at density 3, dip2px gives 15, so the margin is 60 and the height is
                    // 540 - 60 = 480px.
                    var margin = dip2px(this@BranddiaplayActivity,5f) * 4
                    var viewwith = ScreenUtil.getWith(this@BranddiaplayActivity) / 2 - margin
                    view.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewwith))
                    return branddispalyVH(viewVh)
                }

                override fun bindData(vh: branddispalyVH?, position: Int) {

                    vh?.tvtitle?.setText(branddispalyList.get(position).title)



                    FrescoUtil.display(vh?.mImage, branddispalyList.get(position).pic)
                }

                override fun onItemClickListener(position: Int) {
                    var bundle =Bundle()
                    bundle.putString("bid",branddispalyList.get(position).id)
                    Common.openActivity(this@BranddiaplayActivity, ProductListActivity::class.java, bundle, R.anim.push_right_in, R.anim.push_left_out)
                }

            })
            findViewById<CusRecycleView>(R.id.mRecyclerView_diaplay)?.layoutManager = GridLayoutManager(this, 2)
            findViewById<CusRecycleView>(R.id.mRecyclerView_diaplay)?.adapter = adapter
            findViewById<CusRecycleView>(R.id.mRecyclerView_diaplay)?.setEnableLoad(true)
            // Load-more asks for the next page and flags isLoad so complete ends the footer
            // spinner.
            findViewById<CusRecycleView>(R.id.mRecyclerView_diaplay)?.setLoadmoreListener { isLoad = true
                pageindex++
                getchgoodsitem()
            }

            findViewById<CusRecycleView>(R.id.mRecyclerView_diaplay)?.setEnableFresh(true)
            // Refresh restarts at page 1, so the reply clears the list before filling it.
            findViewById<CusRecycleView>(R.id.mRecyclerView_diaplay)?.setRefreshListener { isRefresh = true
                pageindex=1
                getchgoodsitem()
            }

        }

        // Runs on every reply, so the adapter reports as many rows as the list holds, including
        // zero after an empty first page.
        adapter?.setSize(branddispalyList.size)
    }

    /**
     * 结束刷新/加载更多状态
     */
    fun complete() {

        // Each flag is cleared before its spinner stops, so a later reply does not stop it twice.
        if (isRefresh) {
            isRefresh = false
            findViewById<CusRecycleView>(R.id.mRecyclerView_diaplay).finishRefresh()
        }
        if (isLoad) {
            isLoad = false
            findViewById<CusRecycleView>(R.id.mRecyclerView_diaplay).finishLoadMore()
        }
    }


    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel; 5dp at density
     * 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14.
     */
    public fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }


    /**
     * Looks up the title and image of one grid cell once, when its view is inflated, instead of on
     * every bind.
     */
    inner class branddispalyVH(view: View) : RecyclerView.ViewHolder(view) {
        var tvtitle = view.findViewById(R.id.tvtitle) as TextView?
        var mImage = view.findViewById(R.id.mImage) as SimpleDraweeView?
    }

}
