/*
 * Checks where the net layer routes bad replies. A body that cannot be parsed ends in onFailure. A
 * JSON reply with a non-zero returncode is still delivered to onReceiveData, and the servant's
 * parser judges it.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.plugin.price.entity.DealerEntity;
import com.calbedor.plugin.price.entity.ImageResultEntity;
import com.calbedor.plugin.price.entity.PriceResultEntity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Net-layer rules: bad JSON and non-zero returncodes reach the right callback. */
public class NetRulesTest extends NetTestBase {

    @Test
    public void badJsonReachesOnFailureAsApiException() throws Exception {
        signIn(1001);
        // Uploads an HTML body as the invoice file, so the returned URL serves non-JSON text that
        // is then fetched through DealersServant.getData.
        File notJson = File.createTempFile("invoice", ".jpg");
        Files.write(notJson.toPath(), "<html>not json</html>".getBytes("UTF-8"));
        Rec<ImageResultEntity> upload = new Rec<ImageResultEntity>();
        new UploadInvoiceServant().uploadImages(notJson, "image/jpeg", upload);
        String url = upload.one().getImageUrl();

        Rec<List<DealerEntity>> rec = new Rec<List<DealerEntity>>();
        new DealersServant("110100", "2201").getData(url, rec);
        // The parse failure arrives with errorcode -20002, and failure() also checks that no data
        // was delivered.
        assertEquals(-20002, rec.failure().errorcode);
    }

    @Test
    public void nonZeroReturncodeIsTheParsersCall() throws Exception {
        // User 9999 makes the server answer returncode 2010. The entity still arrives, without a
        // price list, instead of a failure.
        signIn(9999);
        Rec<PriceResultEntity> rec = new Rec<PriceResultEntity>();
        new OwnerPriceServant().getPriceList(rec);
        PriceResultEntity result = rec.one();
        assertEquals(2010, result.getReturncode());
        assertNull(result.getPriceEntities());
    }
}
