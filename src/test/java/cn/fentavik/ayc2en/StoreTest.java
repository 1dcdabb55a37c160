/*
 * Checks purchases, prices and restores through the engine's store entry points. Which products
 * count as paid is set by each test's own additions to BillingClient.paid.
 */
package cn.fentavik.ayc2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.fentavik.Fentavik;

import org.junit.Before;
import org.junit.Test;

public class StoreTest extends LaunchedApp {
    @Before
    public void nothingPaid() {
        // The paid set is static and outlives each test, so it is emptied here. Without that, one
        // test's marks would deliver in the next.
        BillingClient.paid.clear();
    }

    @Test
    public void paidPurchaseIsDelivered() {
        // Marking 13 paid makes the purchase answer OK, so item 13 reaches the engine.
        BillingClient.paid.add("13");
        Fentavik.c2d_pay(13);
        assertEquals("[cpay: item 13 delivered]", engineLog().toString());
    }

    @Test
    public void unpaidPurchaseDeliversNothing() {
        Fentavik.c2d_pay(7);
        assertTrue(engineLog().isEmpty());
    }

    @Test
    public void priceComesFromTheStore() {
        assertEquals("$0.99", Fentavik.c2d_get_price(7));
        // 9 isn't in the store's catalogue, so its price is "".
        assertEquals("", Fentavik.c2d_get_price(9));
    }

    @Test
    public void restoreDeliversWhatIsOwned() {
        Fentavik.c2d_restore();
        // With nothing owned, a restore delivers nothing; it delivers once for each owned product.
        assertTrue(engineLog().isEmpty());
        BillingClient.paid.add("8");
        BillingClient.paid.add("19");
        Fentavik.c2d_restore();
        assertEquals(2, engineLog().size());
        assertTrue(engineLog().contains("cpay: item 8 delivered"));
        assertTrue(engineLog().contains("cpay: item 19 delivered"));
    }
}
