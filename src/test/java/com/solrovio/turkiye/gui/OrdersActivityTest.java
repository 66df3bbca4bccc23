/*
 * Checks the orders screen for a customer already logged in against the backend: the order text,
 * the contract dialog, and the return page link, plus the snackbars for a server failure and for
 * no network. Setup logs in through the AccountRun API and stores the account's Id in the login
 * preferences; the helpers for waiting, dumping screen text, tapping, and breaking the server or
 * network also come from AccountRun.
 */
package com.solrovio.turkiye.gui;

import static com.solrovio.turkiye.gui.account.AccountRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solrovio.turkiye.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.model.Account;

@RunWith(RobolectricTestRunner.class)
public class OrdersActivityTest {

    @Before
    public void loggedInAsTheSeededCustomer() throws Exception {
        backend.BackendServer.startOnce();
        Account account = new Account();
        account.email = "ayse@example.com";
        account.password = "gizli123";
        api().login(account, "Regular", "");
        // login fills account.id, and that value is what gets stored under Id.
        loginData().edit().putString("Id", account.id).commit();
    }

    @Test
    public void listsTheOrdersWithTheirContractAndReturnPage() {
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        waitForText(orders, "Sipariş No : S-20261205");
        String screen = screen(orders);
        for (String text : new String[]{"Sipariş No : S-20261101", "01.11.2026", "Teslim edildi", "Toplam : 18.499,00 TL",
                "Nirvana X400", "17.999,00 TL", "1 Adet", "Kablosuz fare", "450,00 TL", "2 Adet", "Toplam : 900,00 TL"}) {
            // Each text must end a line of the screen dump, so a value that is only the start of a
            // longer line does not pass.
            assertTrue(text, screen.contains(text + "\n"));
        }

        // The first child of the container is order S-20261101, which the contract text below
        // confirms.
        ViewGroup first = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.orders_container)).getChildAt(0);
        tap(first.findViewById(R.id.contract_item));
        Dialog contract = ShadowDialog.getLatestDialog();
        assertTrue(screen(orders).contains("Sipariş S-20261101 için alıcı ve satıcı arasındaki sözleşme."));
        tap(contract.findViewById(R.id.positive_item));
        assertFalse(contract.isShowing());

        tap(first.findViewById(R.id.return_item));
        Intent page = shadowOf(orders).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.shop.example/kolay-iade", page.getDataString());
    }

    @Test
    public void aServerFailureAndNoNetworkShowTheirSnackbars() {
        serverDown();
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        waitForText(orders, "Sunucu hatası, lütfen tekrar deneyiniz");

        offline();
        OrdersActivity offline = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        waitForText(offline, "İnternet bağlantısı yok");
        // When offline the screen has no orders container, only the snackbar.
        assertEquals(null, offline.findViewById(R.id.orders_container));
    }
}
