/*
 * Checks the detail request for one price post, and the visitor upload that raises the post's ask
 * count, including the signing of that upload. detail() and visit() each wait for exactly one
 * network delivery, so a later detail call sees the count left by an earlier visit.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.plugin.price.entity.OwnersPricesDetailResultEntity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The detail page's family: one post, and the signed visitor count. */
public class OwnersPricesDetailServantTest extends NetTestBase {

    private OwnersPricesDetailResultEntity detail(int priceId) throws Exception {
        Rec<OwnersPricesDetailResultEntity> rec = new Rec<OwnersPricesDetailResultEntity>();
        new OwnersPricesDetailServant().getRequestParams(priceId, "110100", 18, 2201, rec);
        return rec.one();
    }

    private int visit(UploadVisitorServant servant) throws Exception {
        Rec<Integer> rec = new Rec<Integer>();
        servant.getRequestParams(rec);
        return rec.one();
    }

    @Test
    public void postDetailAndAskCount() throws Exception {
        OwnersPricesDetailResultEntity d = detail(1);
        assertEquals(1, d.getId());
        assertEquals(2201, d.getPricemessage().getSpecid());
        assertEquals(5, d.getPricemessage().getDetailfee().size());
        assertEquals(101, d.getDealermessage().getDealereid());
        assertEquals("北京", d.getBoughtmessage().getBoughtaddress());
        // The count starts at 0 because the seed data is reset before each test.
        assertEquals(0, d.getAskcount());

        assertEquals(1, visit(new UploadVisitorServant(1001, 1, 3)));
        // One accepted visit raises the count from 0 to 1.
        assertEquals(1, detail(1).getAskcount());
    }

    @Test
    public void unknownPostDeliversNull() throws Exception {
        // An unknown id is delivered as a null entity, not as a failure.
        assertNull(detail(999));
    }

    @Test
    public void signedPostCarriesSignAndTamperingIsRefused() throws Exception {
        // getPostParams adds _timestamp and a 32-character _sign to the body sent.
        Map<String, String> sent = new UploadVisitorServant(1001, 1, 3).getPostParams();
        assertTrue(sent.containsKey("_timestamp"));
        assertEquals(32, sent.get("_sign").length());

        // The subclass changes carPriceUid after super has signed the params, so the sign no
        // longer matches the body.
        UploadVisitorServant tampered = new UploadVisitorServant(1001, 1, 3) {
            @Override
            public Map<String, String> getPostParams() {
                Map<String, String> params = super.getPostParams();
                params.put("carPriceUid", "2");
                return params;
            }
        };
        // The server refuses the altered post: the visit returns 0 and the count stays at 0.
        assertEquals(0, visit(tampered));
        assertEquals(0, detail(1).getAskcount());
    }
}
