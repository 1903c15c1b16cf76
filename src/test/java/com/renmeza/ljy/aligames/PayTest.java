package com.renmeza.ljy.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soldador.sdk.utils.InnerConstants;
import com.soldador.sdk.utils.SpManager;
import com.unity3d.player.UnityPlayer;
import com.velnelor.dameiren.GameHost;
import com.velnelor.dameiren.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// In the channel stand-in's package: only tests may switch its billing to paid.
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * This role JSON reaches the channel log in the same field order, which is why the substring
     * checks below can match on it.
     */
    private static final String ROLE = "{\"roleID\":\"r1\",\"roleName\":\"勇者\",\"roleLevel\":\"12\",\"serverID\":3,"
            + "\"serverName\":\"三服\",\"moneyNum\":100,\"vip\":\"2\"}";

    @After
    public void tearDown() throws Exception {
        AligamesChannel.paid = false;
        InnerConstants.orderid = null;
        GameHost.reset();
    }

    /**
     * Pay's answer arrives through the looper and the background pool, so the last message is read
     * only after settle.
     */
    private static String pay(MainActivity activity) throws InterruptedException {
        activity.Pay("钻石", "p1", 1, 600, "http://127.0.0.1/notify", "ext1", ROLE);
        GameHost.settle();
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }

    @Test
    public void payTakesANewOrderAndBillingAnswersUnpaid() throws Exception {
        MainActivity activity = GameHost.play();
        GameHost.signIn(activity, "hal");
        // Code 11 is the unpaid answer and code 10 the paid one. The first order id is 14 digits,
        // and String.valueOf shows null in the failure message.
        assertEquals("[2001,{\"code\":11}]", pay(activity));
        String first = InnerConstants.orderid;
        assertTrue(String.valueOf(first), first != null && first.matches("\\d{14}"));
        assertTrue(GameHost.logs("ChannelStub").contains("\"productId\":\"p1\"") && GameHost.logs("ChannelStub").contains("\"orderID\":\"" + first + "\""));

        AligamesChannel.paid = true;
        assertEquals("[2001,{\"code\":10}]", pay(activity));
        // The second payment gets a new order id instead of reusing the first.
        assertNotEquals(first, InnerConstants.orderid);
    }

    @Test
    public void payWithNobodySignedIn() throws Exception {
        MainActivity activity = GameHost.play();
        // The rules ask for a real name before paying: the real-name dialog comes first.
        activity.Pay("钻石", "p1", 1, 600, "http://127.0.0.1/notify", "ext1", ROLE);
        GameHost.settle();
        assertTrue(GameHost.texts(GameHost.dialog()).contains("提交认证"));
        GameHost.dialog().dismiss();

        // With the real-name check off, Pay goes on to the sign-in check. It answers 11 without an
        // order id, and the channel never logs a pay call.
        SpManager.save("pay_realname_enabled", false);
        assertEquals("[2001,{\"code\":11}]", pay(activity));
        assertNull(InnerConstants.orderid);
        assertTrue(GameHost.logs("ChannelStub").indexOf("pay ") < 0);
    }

    @Test
    public void roleDataCarriesTheOrderIdAndTheLoadDuration() throws Exception {
        MainActivity activity = GameHost.play();
        GameHost.signIn(activity, "ivy");
        pay(activity);
        // Data type 104 carries the order id of the last payment.
        activity.submitExtraData(104, ROLE);
        GameHost.settle();
        assertTrue(GameHost.logs("ChannelStub").contains("\"dataType\":104,\"roleID\":\"r1\"")
                && GameHost.logs("ChannelStub").contains("\"orderId\":\"" + InnerConstants.orderid + "\""));

        for (String name : new String[]{"initTime", "onLoadedTime"}) {
            java.lang.reflect.Field field = MainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // The two times are 45500 apart and reach the channel as duration 45, so the half
            // second is dropped.
            field.set(null, name.equals("initTime") ? 1000000L : 1045500L);
        }
        activity.submitExtraData(101, ROLE);
        GameHost.settle();
        assertTrue(GameHost.logs("ChannelStub").contains("\"dataType\":101,\"roleID\":\"r1\",\"roleName\":\"勇者\",\"roleLevel\":\"12\",\"serverID\":3,\"serverName\":\"三服\",\"moneyNum\":100,\"vip\":\"2\",\"duration\":45}"));
    }
}
