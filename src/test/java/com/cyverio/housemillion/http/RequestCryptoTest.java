package com.cyverio.housemillion.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.cyverio.housemillion.http.utils.openssl.utils.OpenSSlUtils;
import com.cyverio.housemillion.mvp.presenter.HttpsPresenter;
import com.cyverio.housemillion.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;



/**
 * The request encryption of HttpsPresenter (AES_cbc_encrypt with the MD5Util key and IV, then
 * android Base64.DEFAULT, which wraps lines) and OpenSSlUtils (the Kotlin requests and the reply
 * data) are one scheme: each reads what the other wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCryptoTest {

    private static final String JSON = "{\"phone\":\"13800000000\",\"pfm_type\":\"0\",\"password\":\"secret123\",\"um_token\":\"\",\"uname\":\"李四\"}";

    private static byte[] key() {
        return MD5Util.encode("YOUR_AES_KEY").toLowerCase().substring(0, 32).getBytes();
    }

    private static byte[] iv() {
        return MD5Util.encode("YOUR_AES_IV").toLowerCase().substring(0, 16).getBytes();
    }

    @Test
    public void presenterRequestIsReadByOpenSSlUtils() throws Exception {
        String data = Base64.encodeToString(HttpsPresenter.AES_cbc_encrypt(JSON.getBytes(), key(), iv()), Base64.DEFAULT);
        assertTrue("wrapped Base64", data.trim().contains("\n"));
        assertEquals(JSON, OpenSSlUtils.decrypt(data));
    }

    @Test
    public void openSSlUtilsTextIsReadAsPresenterReadsReplies() throws Exception {
        String data = OpenSSlUtils.encrypt(JSON);
        assertEquals(JSON, HttpsPresenter.AES_cbc_decrypt(Base64.decode(data, Base64.DEFAULT), key(), iv()));
    }
}
