/*
 * Taps pages of the home header's top banner and checks the web screen each one opens. Page 2
 * opens a page by its plain address, and page 0 opens a topic. loadedUrl lets the screen's delayed
 * load run before reading what the web view loaded.
 */
package com.cyverio.housemillion.shop;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyverio.housemillion.R;
import com.cyverio.housemillion.mvp.view.activity.MainActivity;
import com.cyverio.housemillion.mvp.view.activity.WebViewActivity;
import com.cyverio.housemillion.mvp.view.fragment.HomepageFragment2;

import org.junit.Test;

import cn.bingoogolapple.bgabanner.BGABanner;

/** Web pages (WebViewActivity): by address, and by topic number through Goods.Item.TopicActivityUrl. */
public class WebPageTest extends ShopTest {

    @Test
    public void webPagesOpenByAddressAndByTopicNumber() {
        MainActivity main = logIn();
        RecyclerView home = fragment(main, HomepageFragment2.class).getView().findViewById(R.id.mRecyclerView);
        await("the home page", () -> home.getAdapter().getItemCount() > 10);
        View header = row(home, 0);
        BGABanner top = header.findViewById(R.id.mBanner);

        // tapBanner clears earlier started screens first, so next finds the screen this tap
        // opened.
        tapBanner(top, 2);
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals("商城公告", text(page, R.id.commonui_actionbar_title));
        assertEquals(server.baseUrl() + "page/news/1", loadedUrl(page, R.id.webview));

        tapBanner(top, 0);
        WebViewActivity topic = next(WebViewActivity.class);
        assertEquals("年货节坚果专题", text(topic, R.id.commonui_actionbar_title));
        // The topic's address comes from a server reply, so it is awaited rather than read once.
        await("the topic's address", () -> loadedUrl(topic, R.id.webview) != null);
        assertEquals(server.baseUrl() + "page/topic/1001", loadedUrl(topic, R.id.webview));
    }
}
