/*
 * Drives two dealer accounts through the app's order and refund screens under Robolectric, against
 * the StubServer taken from the StandIn rule, and checks both what the screens show and what the
 * server accepts or refuses. Every test starts from twoDealers and switches sides with as(), which
 * logs out and signs in again through LoginActivity. Screens are reached the way a user reaches
 * them: the mine tab, an order list tab, a row, an operation button and its confirmation dialog.
 * Most helpers poll with await, because lists, detail loads and toasts arrive after asynchronous
 * work. Balances are checked through the mine tab's wallet text after each money movement.
 */
package com.daldario.dealer.ui.mine.order;

import static com.daldario.dealer.host.Backend.await;
import static com.daldario.dealer.host.Backend.send;
import static com.daldario.dealer.host.Backend.settle;
import static com.daldario.dealer.host.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.host.Backend;
import com.daldario.dealer.host.StandIn;
import com.daldario.dealer.http.HttpObject;
import com.daldario.dealer.http.RequestObject;
import com.daldario.dealer.model.AvailableFinanceModel;
import com.daldario.dealer.model.OrderDetailModel;
import com.daldario.dealer.ui.MainActivity;
import com.daldario.dealer.ui.login.LoginActivity;
import com.daldario.dealer.ui.service.ChatActivity;
import com.daldario.dealer.util.LocationHelper;
import com.daldario.dealer.util.MD5Utils;
import com.daldario.dealer.util.RefundDialogUtil;
import com.daldario.dealer.util.StaticLoadHelper;
import com.easemob.chat.EMChatManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.OrderEndpoints;
import backend.StubServer;
import backend.WalletEndpoints;

/**
 * Orders and refunds, with two dealers each signed in through the login screen: the seller has a
 * car on sale (31), the buyer pays earnest money for it from the balance (542, the trade jobs'
 * cashier). Each side reaches its orders from the mine tab (the sell and buy order lists, 55 and
 * 57, by tab) or a push link, opens an order (60, 61) and does what its state offers: the seller
 * confirms (63), refuses (64) or deletes (62), the buyer cancels (65), confirms the pickup (67) or
 * deletes (66); the buyer asks for a refund with a reason from the synced lists (432, 433) and
 * edits it (1004, 1007, 1005), the seller refuses it with a reason (1000) or agrees (1003, 1006),
 * and both follow the negotiation (1001). Money going back returns to the balance or the deposit
 * quota it was paid from. Each side chats with the other from the order (the chat stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Login names of the two accounts. as() signs each in with the password abc123, and the chat
     * assertions expect the chat user to be "dealer" followed by the same number.
     */
    private static final String SELLER = "13700000031";
    private static final String BUYER = "13700000032";

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Only the setup and the quota test use it directly; everything else reaches it through
     * Backend.send or the screens.
     */
    private StubServer server;

    /** The seller publishes a car; the buyer, with a pay password and 2000 in the wallet, is signed in. */
    @Before
    public void twoDealers() {
        server = standIn.server();
        // Setup signs in with Backend.signIn; the tests themselves switch accounts through the
        // login screen instead.
        Backend.signIn(server, SELLER);
        // order() later buys carID 1, and the assertions about this seller's orders expect that to
        // be this car.
        RequestObject<?> publish = new RequestObject<>(null, false);
        publish.setAction(31);
        publish.addParam("brandID", "1");
        publish.addParam("modelID", "11");
        publish.addParam("styleID", "111");
        publish.addParam("firstRegDate", "1420070400000");
        publish.addParam("price", "120000.0");
        // Code 1 is what every accepted request returns in this file; refused() expects 0 for a
        // refusal.
        assertEquals(1, send(18, publish).getCode());
        Backend.signIn(server, BUYER);
        // Sets the buyer's pay password to 123456. order() sends the MD5 of the same value, so the
        // two must change together.
        assertEquals(1, send(20, request(51, "loginPwd", "abc123", "payPwd", "123456", "repeatPayPwd", "123456")).getCode());
        // This is the 2000 every buyer balance assertion starts from. For example, orders of 500
        // and 300 leave 1200, and cancelling the 300 one shows 1500.
        WalletEndpoints.transferReceived(server, BUYER, 2000);
    }

    /**
     * LocationHelper outlives the test's application; a fix a test gave it goes with it. The screens
     * settle (ButterKnife re-arms its taps on the next frame).
     */
    @After
    public void forgetTheLocation() {
        // Drops the singleton so the next test's LocationHelper.getInstance builds a new one;
        // commitWithALocation does the same before use.
        ReflectionHelpers.setStaticField(LocationHelper.class, "sInstance", null);
        // Runs pending main-thread work left by the last screens before the next test starts.
        settle();
    }

    // 1. Sell orders

    @Test
    public void theSellerConfirmsTheBuyersOrderAndTheBuyerSeesItWaitingForPickup() {
        // Order 1 is paid with 500 from the balance and is waiting for the seller.
        order(500);
        as(SELLER);
        SellOrderActivity sells = open(R.id.item_sell, SellOrderActivity.class);
        // Tab type 1 is the pickup list. It holds orders waiting for the seller as well as orders
        // waiting for pickup.
        ListView pickup = tab(sells, R.id.btn_order_pickup, 1);
        // The list fills after an asynchronous load, so its row count is polled rather than read
        // once.
        await(() -> rows(pickup) == 1);
        // The seller's list shows the buyer in txt_buyer_name; the buyer's list below shows the
        // seller in the same view.
        assertEquals(BUYER, row(pickup, 0, R.id.txt_buyer_name));
        assertEquals("待卖家确认", row(pickup, 0, R.id.txt_order_state));
        SellOrderDetailActivity detail = openDetail(sells, pickup, 0, SellOrderDetailActivity.class);
        assertEquals("待卖家确认", text(detail, R.id.tv_order_status));
        assertEquals(BUYER, text(detail, R.id.tv_buyer));
        assertEquals("500.00元", text(detail, R.id.tv_pay_deposit));
        // This state shows two buttons: btn_one confirms and btn_two refuses, as the next test
        // uses.
        assertEquals(Arrays.asList("可交易", "不可交易"), operates(detail));

        operate(detail, R.id.btn_one, "交易成功");
        // A new list screen is opened rather than reusing sells, so the order's state is loaded
        // again after the change.
        ListView confirmed = tab(open(R.id.item_sell, SellOrderActivity.class), R.id.btn_order_pickup, 1);
        await(() -> rows(confirmed) == 1 && "等待买家提车".equals(row(confirmed, 0, R.id.txt_order_state)));

        as(BUYER);
        ListView bought = tab(open(R.id.item_buy, BuyerOrderActivity.class), R.id.btn_order_pickup, 1);
        await(() -> rows(bought) == 1);
        assertEquals(SELLER, row(bought, 0, R.id.txt_buyer_name));
        assertEquals("等待买家提车", row(bought, 0, R.id.txt_order_state));
    }

    @Test
    public void aRefusedOrderPaysTheBuyerBackAndTheSellerDeletesItFromTheirListOnly() {
        order(500);
        as(SELLER);
        SellOrderActivity sells = open(R.id.item_sell, SellOrderActivity.class);
        ListView all = tab(sells, R.id.btn_order_all, 3);
        await(() -> rows(all) == 1);
        SellOrderDetailActivity detail = openDetail(sells, all, 0, SellOrderDetailActivity.class);
        // Refusing through btn_two closes the detail. Reopening the same row shows the new state,
        // with delete as the only operation.
        operate(detail, R.id.btn_two, "否决交易成功");
        detail = openDetail(sells, all, 0, SellOrderDetailActivity.class);
        assertEquals("卖家取消交易", text(detail, R.id.tv_order_status));
        assertEquals(Collections.singletonList("删除订单"), operates(detail));
        // Deleting empties the seller's all tab, while the buyer's list below still holds the
        // order, so deletion affects one side only.
        operate(detail, R.id.btn_one, "订单删除成功");
        ListView left = tab(open(R.id.item_sell, SellOrderActivity.class), R.id.btn_order_all, 3);
        await(() -> rows(left) == 0);

        as(BUYER);
        // The buyer is back to the full 2000, because the refused 500 returned to the balance it
        // came from.
        mineTabShows(R.id.tv_wallet_message, "余额¥2000.00");
        ListView bought = tab(open(R.id.item_buy, BuyerOrderActivity.class), R.id.btn_order_all, 3);
        await(() -> rows(bought) == 1);
        assertEquals("卖家取消交易", row(bought, 0, R.id.txt_order_state));
    }

    // 2. Buy orders

    @Test
    public void theBuyerCancelsAnUnconfirmedOrderAndConfirmsThePickupOfAConfirmedOne() {
        order(500);
        // Two orders now exist: order 1 of 500 and order 2 of 300, so the buyer's balance drops to
        // 1200.
        order(300);
        as(SELLER);
        // The seller confirms order 1 by request rather than through the screens; only the buyer's
        // side is driven here.
        assertEquals(1, send(20, request(63, "orderID", "1")).getCode());
        as(BUYER);
        // the seller's confirmation comes as a push; its link opens the order
        Robolectric.buildActivity(MainActivity.class).setup();
        // started captures the Intent the push click launches. That Intent then builds the buyer's
        // detail for order 1, the order the link names.
        Intent pushed = started(() -> clickPush("app://www.dealer.example/mine/order/buyer/detail?orderID=1"));
        BuyOrderDetailActivity confirmed = Robolectric.buildActivity(BuyOrderDetailActivity.class, pushed).setup().get();
        await(() -> "等待买家提车".equals(text(confirmed, R.id.tv_order_status)));
        assertEquals(SELLER, text(confirmed, R.id.tv_buyer));
        // A confirmed order offers the buyer two operations, confirming the pickup and a refund;
        // btn_one confirms the pickup.
        assertEquals(Arrays.asList("确认提车", "申请退款"), operates(confirmed));
        operate(confirmed, R.id.btn_one, "交易成功");

        BuyerOrderActivity buys = open(R.id.item_buy, BuyerOrderActivity.class);
        // Order 2 is still waiting for the seller, so once order 1 is done it is the only pickup
        // row.
        ListView pickup = tab(buys, R.id.btn_order_pickup, 1);
        await(() -> rows(pickup) == 1);
        BuyOrderDetailActivity waiting = openDetail(buys, pickup, 0, BuyOrderDetailActivity.class);
        assertEquals("300.00元", text(waiting, R.id.tv_pay_deposit));
        assertEquals(Collections.singletonList("取消订单"), operates(waiting));
        // Cancelling returns the 300: 2000 − 500 − 300 + 300 = 1500. The 500 went to the seller on
        // the confirmed pickup.
        operate(waiting, R.id.btn_one, "订单取消成功");
        mineTabShows(R.id.tv_wallet_message, "余额¥1500.00");

        ListView all = tab(open(R.id.item_buy, BuyerOrderActivity.class), R.id.btn_order_all, 3);
        // Both orders remain under the all tab, and row 0 is the closed order 2. Deleting it
        // leaves order 1 as the only row.
        await(() -> rows(all) == 2);
        assertEquals("订单已关闭", row(all, 0, R.id.txt_order_state));
        operate(openDetail(buys, all, 0, BuyOrderDetailActivity.class), R.id.btn_one, "订单删除成功");
        ListView left = tab(open(R.id.item_buy, BuyerOrderActivity.class), R.id.btn_order_all, 3);
        await(() -> rows(left) == 1);
        assertEquals("交易成功", row(left, 0, R.id.txt_order_state));

        as(SELLER);
        // The seller still lists both orders, so the buyer's deletion did not reach this side. The
        // seller also holds the 500 of the completed order.
        ListView sold = tab(open(R.id.item_sell, SellOrderActivity.class), R.id.btn_order_all, 3);
        await(() -> rows(sold) == 2);
        assertEquals("订单已关闭", row(sold, 0, R.id.txt_order_state));
        assertEquals("交易成功", row(sold, 1, R.id.txt_order_state));
        mineTabShows(R.id.tv_wallet_message, "余额¥500.00");
    }

    // 3. The buyer's refund

    @Test
    public void theBuyerAsksForARefundEditsItAndFollowsTheNegotiation() {
        order(500);
        confirmedBySeller(1);
        // The apply form's reasons dialog reads the synced lists, so they must be loaded before
        // the form opens.
        syncRefundReasons();
        BuyerOrderActivity buys = open(R.id.item_buy, BuyerOrderActivity.class);
        ListView pickup = tab(buys, R.id.btn_order_pickup, 1);
        await(() -> rows(pickup) == 1);
        BuyOrderDetailActivity detail = openDetail(buys, pickup, 0, BuyOrderDetailActivity.class);
        // On a confirmed order btn_two is the refund, and the form caps the amount at the 500
        // paid.
        BuyerRefundApplyActivity apply = next(detail, R.id.btn_two, BuyerRefundApplyActivity.class);
        assertEquals("（最多500.00）元", text(apply, R.id.tv_most_refund_money));
        // Committing without a reason is stopped on the form, which shows a toast.
        tap(apply.findViewById(R.id.btn_commit_refund_apply));
        assertEquals("退款原因不能为空", toast());
        // Picks row 1 of the reasons dialog.
        chooseReason(apply, 1);
        assertEquals("车辆手续不全", text(apply, R.id.tv_refund_reason));
        ((EditText) apply.findViewById(R.id.refund_money_edit)).setText("600");
        // 600 exceeds the 500 cap, so the form refuses it with a toast.
        tap(apply.findViewById(R.id.btn_commit_refund_apply));
        assertEquals("抱歉,不可以超过最多退款金额。如有问题请联系卖家协商。", toast());
        ((EditText) apply.findViewById(R.id.refund_money_edit)).setText("300");
        ((EditText) apply.findViewById(R.id.refund_instruction_edit)).setText("手续缺登记证书");
        // Committing needs a GPS fix; commitWithALocation supplies one and waits for the form to
        // close.
        commitWithALocation(apply, "提交成功");
        // A successful apply also finishes the order detail behind the form.
        assertTrue(detail.isFinishing());

        // Tab type 2 is the refund list.
        ListView refunds = tab(open(R.id.item_buy, BuyerOrderActivity.class), R.id.btn_order_refund, 2);
        await(() -> rows(refunds) == 1);
        assertEquals("等待卖家处理退款申请", row(refunds, 0, R.id.txt_order_state));
        BuyerRefundDetailActivity refund = openDetail(buys, refunds, 0, BuyerRefundDetailActivity.class);
        assertEquals("车辆手续不全", text(refund, R.id.tv_refund_reason));
        assertEquals("300.00元", text(refund, R.id.tv_refund_amount));
        // Until the seller acts, the reject-reason view shows a waiting hint from resources
        // instead of a reason.
        assertEquals(refund.getString(R.string.wait_seller_deal_with_refund_hint), text(refund, R.id.tv_refund_reject_reason));
        // Editing reuses the apply form, which opens pre-filled with the chosen reason.
        BuyerRefundApplyActivity edit = next(refund, R.id.btn_modify_refund, BuyerRefundApplyActivity.class);
        assertEquals("车辆手续不全", text(edit, R.id.tv_refund_reason));
        ((EditText) edit.findViewById(R.id.refund_money_edit)).setText("200");
        commitWithALocation(edit, "修改成功");

        refund = openDetail(buys, refunds, 0, BuyerRefundDetailActivity.class);
        assertEquals("200.00元", text(refund, R.id.tv_refund_amount));
        // The negotiation list loads on its own, newest step first. Row 0 is the edit, with the
        // buyer shown as 我; row 1 is the original apply, which still carries its 300.
        NegotiateDetailActivity steps = next(refund, R.id.ll_negotiation, NegotiateDetailActivity.class);
        ListView negotiation = (ListView) steps.findViewById(R.id.listView);
        await(() -> negotiation.getAdapter() != null && rows(negotiation) == 2);
        assertEquals("我", row(negotiation, 0, R.id.tv_name));
        assertEquals("买家修改退款申请", row(negotiation, 0, R.id.tv_event));
        assertEquals("买家发起退款申请", row(negotiation, 1, R.id.tv_event));
        assertTrue(row(negotiation, 1, R.id.tv_reason).contains("退款金额：300.00元"));
    }

    // 4. The seller handles the refund

    @Test
    public void theSellerRefusesARefundWithAReasonThenAgreesToTheEditedOneAndTheBuyerIsPaidBack() {
        order(500);
        confirmedBySeller(1);
        // The buyer applies for 300 by request, using reason 1 of type 0, which is the reason text
        // the seller's screen then shows.
        assertEquals(1, send(20, refundRequest(1004, "300")).getCode());

        as(SELLER);
        SellerApplyCheckActivity check = refundToHandle();
        assertEquals("退款原因：车辆实况与描述不符", text(check, R.id.seller_apply_reason_tv));
        assertEquals("300.00", text(check, R.id.tv_money_num));
        RejectReasonActivity reject = next(check, R.id.btn_right_unag, RejectReasonActivity.class);
        // The refusal is confirmed with the reason left empty, so a toast asks for the reason and
        // no screen opens.
        tap(reject.findViewById(R.id.btn_refuse_refund));
        confirm();
        await(() -> "请填写拒绝理由".equals(toast()));
        ((EditText) reject.findViewById(R.id.reason_edit)).setText("车况与描述一致");
        // With a reason filled in, the same button and its confirmation open the seller's refund
        // detail for the refused refund.
        SellerRefundDetailActivity refused = loaded(next(reject, R.id.btn_refuse_refund, SellerRefundDetailActivity.class, true));
        assertEquals("处理成功", toast());
        assertEquals("卖家拒绝退款", text(refused, R.id.tv_status));
        assertEquals("车况与描述一致", text(refused, R.id.tv_refund_reject_reason));

        as(BUYER);
        ListView refunds = tab(open(R.id.item_buy, BuyerOrderActivity.class), R.id.btn_order_refund, 2);
        await(() -> rows(refunds) == 1);
        assertEquals("卖家拒绝退款", row(refunds, 0, R.id.txt_order_state));
        // The buyer edits the refund down to 200 (1007), which puts it before the seller again.
        assertEquals(1, send(20, refundRequest(1007, "200")).getCode());

        as(SELLER);
        // btn_left_ag agrees after a confirmation and opens the finished refund.
        SellerRefundDetailActivity agreed = loaded(next(refundToHandle(), R.id.btn_left_ag, SellerRefundDetailActivity.class, true));
        assertEquals("退款成功", text(agreed, R.id.tv_status));
        assertEquals("退款：200.00已退给买家", text(agreed, R.id.tv_success_messge));
        NegotiateDetailActivity steps = next(agreed, R.id.ll_negotiation, NegotiateDetailActivity.class);
        ListView negotiation = (ListView) steps.findViewById(R.id.listView);
        // There are four steps, newest first: the seller's agreement, the buyer's edit, the
        // refusal with its reason, and the original apply.
        await(() -> negotiation.getAdapter() != null && rows(negotiation) == 4);
        assertEquals("我", row(negotiation, 0, R.id.tv_name));
        assertEquals("卖家同意退款", row(negotiation, 0, R.id.tv_event));
        assertEquals("买家", row(negotiation, 1, R.id.tv_name));
        assertEquals("拒绝理由：车况与描述一致", row(negotiation, 2, R.id.tv_reason));
        // The seller keeps 500 − 200 = 300 of the earnest money.
        mineTabShows(R.id.tv_wallet_message, "余额¥300.00");

        as(BUYER);
        // The buyer ends with 2000 − 500 + 200 = 1700.
        mineTabShows(R.id.tv_wallet_message, "余额¥1700.00");
        ListView done = tab(open(R.id.item_buy, BuyerOrderActivity.class), R.id.btn_order_refund, 2);
        await(() -> rows(done) == 1);
        assertEquals("退款成功", row(done, 0, R.id.txt_order_state));
    }

    // 5. Chat with the other side

    @Test
    public void eachSideChatsWithTheOtherFromTheOrder() {
        order(500);
        as(BUYER);
        BuyerOrderActivity buys = open(R.id.item_buy, BuyerOrderActivity.class);
        ListView bought = tab(buys, R.id.btn_order_pickup, 1);
        await(() -> rows(bought) == 1);
        // fl_send_message on the detail opens a chat titled with the other side's login name.
        ChatActivity chat = next(openDetail(buys, bought, 0, BuyOrderDetailActivity.class), R.id.fl_send_message, ChatActivity.class);
        assertEquals(SELLER, text(chat, R.id.ivTitle));
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText("车还在吗");
        tap(chat.findViewById(R.id.btn_chat_send));
        // Conversations are keyed by the other side's chat user, "dealer" plus the login name, and
        // the last message is the one just sent.
        assertEquals("车还在吗", EMChatManager.getInstance().getConversation("dealer" + SELLER).getLastMessage().getText());

        as(SELLER);
        SellOrderActivity sells = open(R.id.item_sell, SellOrderActivity.class);
        ListView sold = tab(sells, R.id.btn_order_pickup, 1);
        await(() -> rows(sold) == 1);
        ChatActivity reply = next(openDetail(sells, sold, 0, SellOrderDetailActivity.class), R.id.fl_send_message, ChatActivity.class);
        assertEquals(BUYER, text(reply, R.id.ivTitle));
        ((EditText) reply.findViewById(R.id.et_chat_message)).setText("在的");
        tap(reply.findViewById(R.id.btn_chat_send));
        // The seller's reply lands in the conversation with the buyer and is sent from the
        // seller's chat user.
        assertEquals("dealer" + SELLER, EMChatManager.getInstance().getConversation("dealer" + BUYER).getLastMessage().getFrom());
    }

    // The order's state rules

    @Test
    public void eachStateLetsEachSideDoOnlyItsOwnSteps() {
        // The server gives this refusal message for any order step the current state does not
        // allow.
        String stale = "订单状态已变更，请刷新后重试";
        order(500);
        // On a fresh order the buyer is offered only operation 0, and the seller 1 and 2.
        assertOperates(new Integer[]{0}, new Integer[]{1, 2});
        // assertOperates leaves the seller signed in, and deleting an open order is refused.
        assertEquals(stale, refused(request(62, "orderID", "1")));
        as(BUYER);
        // Before the seller confirms, the buyer can neither confirm the pickup nor apply for a
        // refund.
        assertEquals(stale, refused(request(67, "orderID", "1")));
        assertEquals("当前订单状态不能申请退款", refused(refundRequest(1004, "100")));
        confirmedBySeller(1);
        assertEquals(stale, refused(request(65, "orderID", "1")));
        // 500.01 exceeds the 500 paid by one cent; 500 itself, the whole deposit, is accepted on
        // the next line.
        assertEquals("退款金额须大于0且不超过已付订金", refused(refundRequest(1004, "500.01")));
        assertEquals(1, send(20, refundRequest(1004, "500")).getCode());
        // With a refund pending, confirming the pickup is refused again.
        assertEquals(stale, refused(request(67, "orderID", "1")));
        assertOperates(new Integer[0], new Integer[]{3});
        // The seller, still signed in from assertOperates, refuses the refund. Agreeing to it
        // afterwards is refused because it is no longer pending.
        assertEquals(1, send(20, request(1000, "billID", "1", "desc", "车况与描述一致")).getCode());
        assertEquals("当前退款申请不能处理", refused(request(1003, "billID", "1")));
        assertOperates(new Integer[]{3}, new Integer[0]);
        as(BUYER);
        // After the refusal the buyer can confirm the pickup, but the refused refund can no longer
        // be edited.
        assertEquals(1, send(20, request(67, "orderID", "1")).getCode());
        assertEquals("当前退款申请不能修改", refused(refundRequest(1007, "100")));
        assertOperates(new Integer[]{1}, new Integer[]{0});

        // a step the other side took first: the seller's screen still offers it, the stand-in refuses it
        as(BUYER);
        // Order 2, for 300, is waiting for the seller.
        order(300);
        as(SELLER);
        SellOrderActivity sells = open(R.id.item_sell, SellOrderActivity.class);
        ListView pickup = tab(sells, R.id.btn_order_pickup, 1);
        await(() -> rows(pickup) == 1);
        // The seller's detail opens while the order is still open, so its buttons reflect the
        // state before the buyer's cancel.
        SellOrderDetailActivity offered = openDetail(sells, pickup, 0, SellOrderDetailActivity.class);
        as(BUYER);
        // The buyer cancels order 2 while the seller's screen is still open.
        assertEquals(1, send(20, request(65, "orderID", "2")).getCode());
        as(SELLER);
        // Confirming on the outdated screen brings the server's refusal as a toast, and the detail
        // stays open. operate(), by contrast, waits for the screen to finish.
        tap(offered.findViewById(R.id.btn_one));
        confirm();
        await(() -> stale.equals(toast()));
        assertFalse(offered.isFinishing());
    }

    @Test
    public void earnestMoneyPaidFromTheDepositQuotaGoesBackToTheQuota() {
        // Grants the buyer a quota of 3000 on top of the 2000 balance.
        OrderEndpoints.quotaGranted(server, BUYER, 3000);
        // paymentMode 1 takes the 800 from the quota.
        order(800, "1");
        as(SELLER);
        // The seller refuses (64), which sends the 800 back.
        assertEquals(1, send(20, request(64, "orderID", "1")).getCode());
        as(BUYER);
        RequestObject<AvailableFinanceModel> finance = new RequestObject<>(AvailableFinanceModel.class, false);
        finance.setAction(58);
        AvailableFinanceModel available = (AvailableFinanceModel) send(18, finance).getObject();
        // The quota is back at 3000 and the balance was never touched, so the money returned to
        // where it was paid from.
        assertEquals(3000, available.getAvailableQuota(), 0.001);
        assertEquals(2000, available.getAvailableBalance(), 0.001);
    }

    /** What the first order's detail offers each side (61 to the buyer, 60 to the seller); the seller stays signed in. */
    private static void assertOperates(Integer[] buyer, Integer[] seller) {
        // Each list is read while signed in as its own side, so the account switches between the
        // calls. Comparing lists checks order as well as contents.
        as(BUYER);
        assertEquals(Arrays.asList(buyer), Arrays.asList(detail(61, 1).getBuyerOperates()));
        as(SELLER);
        assertEquals(Arrays.asList(seller), Arrays.asList(detail(60, 1).getSellerOperates()));
    }

    private static OrderDetailModel detail(int action, int orderID) {
        // The request is typed with OrderDetailModel so the answer carries the parsed detail,
        // which the caller casts from getObject.
        RequestObject<OrderDetailModel> detail = new RequestObject<>(OrderDetailModel.class, false);
        detail.setAction(action);
        detail.addParam("orderID", String.valueOf(orderID));
        return (OrderDetailModel) send(20, detail).getObject();
    }

    /** The message of a request the stand-in refuses. */
    private static String refused(RequestObject<?> request) {
        // A refusal comes back with code 0, asserted here, and its message is returned for
        // comparison.
        HttpObject answer = send(20, request);
        assertEquals(0, answer.getCode());
        return answer.getMessage();
    }

    /** The buyer's refund of the first order as BuyerRefundApplyActivity sends it: on the spot, the first reason. */
    private static RequestObject<?> refundRequest(int action, String amount) {
        // gps is the fixed point 31.24,121.49, the same fix commitWithALocation simulates; desc is
        // left empty.
        return request(action, "orderID", "1", "gps", "31.24,121.49", "type", "0", "reason", "1", "amount", amount, "desc", "");
    }

    private static RequestObject<?> request(int action, String... params) {
        RequestObject<?> request = new RequestObject<>(null, false);
        request.setAction(action);
        // params are name/value pairs; an odd count makes params[i + 1] run past the end and
        // throw.
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        return request;
    }

    /** The buyer pays earnest money for the car from the balance, as the cashier sends it (542). */
    private static void order(double amount) {
        order(amount, "0");
    }

    /** The same from the balance (paymentMode 0) or the deposit quota (1). */
    private static void order(double amount, String paymentMode) {
        // The pickup is scheduled one day (86400000 ms) after now. amount goes as a Double's
        // string, so 500 becomes "500.0". payPwd is the lowercased MD5 of the pay password set in
        // twoDealers.
        assertEquals(1, send(18, request(542, "carID", "1", "provinceID", "310000", "cityID", "310100",
                "address", "上海市黄浦区外滩", "scheduleGetTime", String.valueOf(System.currentTimeMillis() + 86400000L),
                "amount", String.valueOf(amount), "gps", "31.24,121.49", "paymentMode", paymentMode,
                "payPwd", MD5Utils.GetMD5Code("123456").toLowerCase())).getCode());
    }

    /** The seller confirms the order (63); the buyer is signed in again. */
    private static void confirmedBySeller(int orderID) {
        as(SELLER);
        // Code 1 must come back. The buyer is signed in afterwards so callers continue as the
        // buyer.
        assertEquals(1, send(20, request(63, "orderID", String.valueOf(orderID))).getCode());
        as(BUYER);
    }

    /** The refund reasons as the splash screen syncs them (432, 433). */
    private static void syncRefundReasons() {
        // The sync completes asynchronously, hence the wait below.
        StaticLoadHelper.getInstance().checkUpate();
        // Waits until the type 1 list and the type 0 list both hold their expected first entries,
        // which shows both syncs have landed.
        await(() -> "卖家车辆已售".equals(RefundDialogUtil.newInstance().getDataByType(1).get(0).getDesc())
                && "车辆实况与描述不符".equals(RefundDialogUtil.newInstance().getDataByType(0).get(0).getDesc()));
    }

    /** Switches accounts as a person does: logs out (as the settings screen does), then in through the login screen. */
    private static void as(String mobile) {
        // Logging out first means the login screen never starts from a previous session.
        MyApplication.getInstance().logout(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(mobile);
        ((EditText) login.findViewById(R.id.pwd_name)).setText("abc123");
        tap(login.findViewById(R.id.btn_login));
        // The screen finishing and the chat login finish separately, so both are awaited before
        // the account is used.
        await(login::isFinishing);
        await(() -> ("dealer" + mobile).equals(EMChatManager.getInstance().getCurrentUser()));
    }

    /** From the mine tab's entry to the order list it opens. */
    private static <T extends Activity> T open(int entry, Class<T> type) {
        // GO_MINE_FRAGMENT makes MainActivity open on the mine tab, where the order entries live.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
        return next(main, entry, type);
    }

    /** Picks the list's tab and returns the list of the tab's fragment (EXTRA_ORDER_TYPE 1 to 3). */
    private static ListView tab(FragmentActivity orders, int tabId, int type) {
        // After the tap, the tab's fragment is found by its EXTRA_ORDER_TYPE argument; a fragment
        // without a view yet is skipped.
        tap(orders.findViewById(tabId));
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("EXTRA_ORDER_TYPE") == type && fragment.getView() != null) {
                return (ListView) fragment.getView().findViewById(R.id.invent_car_listview);
            }
        }
        // Having no matching fragment with a view means the tab did not show.
        throw new AssertionError("no tab " + type);
    }

    /** Taps the row; the screen it opens for a result must be of that class. */
    private static ShadowActivity.IntentForResult openRow(Activity orders, ListView list, int row, Class<? extends Activity> type) {
        // Drains earlier start requests so the one read below is the row's.
        while (shadowOf(orders).getNextStartedActivityForResult() != null) {
            continue;
        }
        // Passes the row index as both position and id, with no view.
        list.performItemClick(null, row, row);
        ShadowActivity.IntentForResult opened = shadowOf(orders).getNextStartedActivityForResult();
        // The row opens its screen for a result, and the class check fails a row that leads
        // elsewhere.
        assertEquals(type.getName(), opened.intent.getComponent().getClassName());
        return opened;
    }

    /** Taps the row and opens its screen once it has loaded. */
    private static <T extends Activity> T openDetail(Activity orders, ListView list, int row, Class<T> type) {
        // The captured Intent builds the screen, which is returned only once its loading view is
        // gone.
        return loaded(Robolectric.buildActivity(type, openRow(orders, list, row, type).intent).setup().get());
    }

    /** The words on the detail's operation buttons now showing. */
    private static List<String> operates(Activity detail) {
        List<String> words = new ArrayList<>();
        // Buttons count only when the ll_operates bar is visible and the button itself is visible,
        // in btn_one then btn_two order. An empty list means no operation is offered.
        if (detail.findViewById(R.id.ll_operates).getVisibility() == View.VISIBLE) {
            for (int id : new int[]{R.id.btn_one, R.id.btn_two}) {
                if (detail.findViewById(id).getVisibility() == View.VISIBLE) {
                    words.add(text(detail, id));
                }
            }
        }
        return words;
    }

    /** Taps the operation, confirms it and waits for the screen to close with the app's message. */
    private static void operate(Activity detail, int buttonId, String done) {
        // Each operation asks for confirmation first. On success the screen finishes and the toast
        // carries the app's message.
        tap(detail.findViewById(buttonId));
        confirm();
        await(detail::isFinishing);
        assertEquals(done, toast());
    }

    /** The seller's order waiting for the refund to be handled, and its 退款处理 screen. */
    private static SellerApplyCheckActivity refundToHandle() {
        // The seller's screen shows the reason text, so the lists are synced here too.
        syncRefundReasons();
        SellOrderActivity sells = open(R.id.item_sell, SellOrderActivity.class);
        ListView refunds = tab(sells, R.id.btn_order_refund, 2);
        await(() -> rows(refunds) == 1);
        SellOrderDetailActivity detail = openDetail(sells, refunds, 0, SellOrderDetailActivity.class);
        // A pending refund offers the seller only 退款处理, on btn_one.
        assertEquals(Collections.singletonList("退款处理"), operates(detail));
        return loaded(next(detail, R.id.btn_one, SellerApplyCheckActivity.class));
    }

    /** Picks the reason at that row in the refund reasons dialog. */
    private static void chooseReason(BuyerRefundApplyActivity apply, int row) {
        tap(apply.findViewById(R.id.ll_choose_reason));
        // The latest dialog is the reasons dialog the tap just opened.
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ListView) reasons.findViewById(R.id.lv_refound_reason)).performItemClick(null, row, row);
        tap(reasons.findViewById(R.id.btn_confirm));
    }

    /** Commits the refund form: GPS on, the device's fix comes, the request goes. */
    private static void commitWithALocation(BuyerRefundApplyActivity form, String done) {
        // Grants fine location, then drops the LocationHelper singleton so getInstance builds one
        // bound to this test's LocationManager, whose shadow can be driven.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ReflectionHelpers.setStaticField(LocationHelper.class, "sInstance", null);
        LocationManager manager = ReflectionHelpers.getField(LocationHelper.getInstance(), "mLocationManager");
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The tap comes first and the fix after it, the order the Javadoc gives: the request goes
        // once the fix arrives.
        tap(form.findViewById(R.id.btn_commit_refund_apply));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.24);
        fix.setLongitude(121.49);
        fix.setTime(System.currentTimeMillis());
        // Delivers the fix; the form then sends the request and closes.
        shadowOf(manager).simulateLocation(fix);
        await(form::isFinishing);
        assertEquals(done, toast());
    }

    /** A push the user clicks, whose link the app opens (NotificationHelper). */
    private static void clickPush(String url) {
        Map<String, String> extra = new HashMap<>();
        // The url is spliced in unescaped, so it must contain no quote or backslash for the data
        // to stay valid JSON.
        extra.put("data", "{\"eventType\":0,\"url\":\"" + url + "\"}");
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliverNotificationClick(new UMessage("通知", "", extra));
    }

    private static void confirm() {
        // Accepts the most recent AlertDialog, which is the confirmation the last tap opened.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens the mine tab and waits until the view shows the text. */
    private static void mineTabShows(int viewId, String text) {
        MainActivity mine = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("GO_MINE_FRAGMENT", true)).setup().get();
        // The wallet text fills after a load, so it is polled.
        await(() -> text.equals(text(mine, viewId)));
    }

    /** Clicks the view and opens the screen it starts, which must be of that class. */
    private static <T extends Activity> T next(Activity from, int viewId, Class<T> type) {
        return next(from, viewId, type, false);
    }

    /** The same, confirming the dialog the click asks first when confirmed. */
    private static <T extends Activity> T next(Activity from, int viewId, Class<T> type, boolean confirmed) {
        // started runs the click, plus the confirmation when asked, and returns the Intent it
        // launched.
        Intent open = started(() -> {
            tap(from.findViewById(viewId));
            if (confirmed) {
                confirm();
            }
        });
        // Fails when the click leads to a different screen.
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** The screen once its detail has loaded (its loading view is gone). */
    private static <T extends Activity> T loaded(T screen) {
        // Such screens hide their loading view once their data has arrived.
        await(() -> screen.findViewById(R.id.ll_base_loading).getVisibility() == View.GONE);
        return screen;
    }

    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, so its effects are visible on
        // return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's toast now showing, or null. */
    private static String toast() {
        // The app's toast is a dialog with tv_message; any other latest dialog gives null.
        View message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        return message == null ? null : ((TextView) message).getText().toString();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static int rows(ListView list) {
        // Header and footer views are subtracted so only data rows count. A list with no adapter
        // yet counts as 0, which await polls past.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String row(ListView list, int row, int viewId) {
        // Offsets the row by the header count. getView with no convertView builds a fresh row, so
        // the text comes from the adapter's current data.
        int position = list.getHeaderViewsCount() + row;
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(viewId)).getText().toString();
    }
}
